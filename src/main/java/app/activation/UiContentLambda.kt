/*
 * Draws the inner content of fifteen shared slot lambdas, each a UiContentLambda instance with a
 * fixed index. invoke casts its three untyped arguments to a scope, a Composer and an Int, then
 * passes them to drawCardContent for indices 8 and 11 or to drawButtonContent for all others.
 * Every branch first tests the changed bits against composer.skipping so an unchanged pass can end
 * early, then emits icons, spacers and Spanish label texts. The two card branches open a Row or
 * Column node directly through the Composer, and on the normal path they close every opened group
 * and node in reverse order. Three vector icons are built on first draw and kept in companion
 * fields that all instances share.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class, ExperimentalComposeUiApi::class)

package app.activation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import graphics.ColorValue
import graphics.SolidFill
import kotlin.jvm.internal.Lambda
import vector.VectorIconBuilder

/**
 * Content of the app's buttons and info cards. [index] selects which one is drawn:
 * 8 and 11 are card bodies, every other value is a button body.
 */
class UiContentLambda(val index: Int) :
    (Any?, Any?, Any?) -> Unit,
    Lambda<Unit>(3) {

    /**
     * Draws the two info cards. Index 8 is a Row with an icon and a text; any other index that
     * reaches here, in practice 11, is a Column with two texts. Both use the theme color read
     * through LocalColorScheme rather than a fixed color.
     */
    fun drawCardContent(scope: ColumnScope, composer: Composer, changed: Int) {
        // Modifier here is the empty starting modifier, so in each card branch the padding chained
        // onto it is the only modifier the node receives.
        val modifier = Modifier
        when (index) {
            8 -> {
                // 0x51 keeps bits 0, 4 and 6. The result equals 16 only when bit 4 is set and bits
                // 0 and 6 are clear. Only then is composer.skipping consulted, and if it is true
                // the whole body returns early after skipToGroupEnd(). Every branch repeats this check
                // before drawing.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    // skipToGroupEnd leaves the nodes emitted on the previous pass in place, so
                    // the card keeps showing its last content instead of going blank.
                    composer.skipToGroupEnd()
                    return
                }
                // The 16 dp padding applies on all four sides, while spacedBy only inserts space
                // between children: the lock icon and the text end up 12 dp apart, not 12 dp from
                // the edge.
                val padded = modifier.padding(16.dp)
                val spacedBy = Arrangement.spacedBy(12.dp)
                // Row layout, emitted inline
                composer.startReplaceableGroup(693286680)
                // Top alignment lines up the icon with the first line of the text when the text
                // wraps onto several lines.
                val rowMeasure = rowMeasurePolicy(spacedBy, Alignment.Top, composer)
                composer.startReplaceableGroup(-1323940314)
                // Both values read here are written into the node further down, the local map
                // through SetResolvedCompositionLocals and the hash through SetCompositeKeyHash.
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                // The constructor is used only while composer.inserting is true; on later passes
                // the existing node is reused and the factory is not called.
                val factory = ComposeUiNode.Constructor
                // The returned materializer runs once the node exists, receiving a
                // SkippableUpdater, and applies the padded modifier to that node.
                val materialized = modifierMaterializerOf(padded)
                // Layout continues only when composer.applier is an Applier. Any other value ends
                // the draw with an exception.
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                    throw NullPointerException()
                }
                // startReusableNode and endNode bracket this node, and the Updater calls and the
                // children emitted between them attach to it.
                composer.startReusableNode()
                // On the first composition a new node is created; on later passes useNode picks up
                // the node already in this slot, so the same Row instance persists across
                // recompositions.
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                // Updater.set applies its block only while inserting or when the value differs
                // from the stored one, so an unchanged measure policy or locals map costs no node
                // update.
                Updater<ComposeUiNode>(composer).set(rowMeasure, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written on the first pass, while inserting, or when the stored
                // value no longer matches compoundKeyHash. Unchanged hashes are not rewritten.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, setCompositeKeyHash)
                }
                materialized(SkippableUpdater(composer), composer, 0)
                // This innermost group holds the children, and it must close before endNode so the
                // icon and text stay inside the Row.
                composer.startReplaceableGroup(2058660585)
                val icon = Icons.Filled.Lock
                val colorsLocal = LocalColorScheme
                // The icon and the text both take onPrimaryContainer from the current color
                // scheme, so a theme change recolors both on the next pass that is not skipped.
                Icon(icon, null, null, composer.consume(colorsLocal).onPrimaryContainer, composer, 48, 4)
                // bodySmall is read from LocalTypography on every pass that reaches here, so a new
                // theme typography takes effect on the next recomposition.
                val bodyStyle = composer.consume(LocalTypography).bodySmall
                Text("El audio viaja directamente entre los teléfonos. La app no envía voz a ningún servidor de Internet.",
                    null, composer.consume(colorsLocal).onPrimaryContainer, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    bodyStyle, composer, 6, 0, 65530)
                // The closing order mirrors the opening order: children group, node, then the two
                // outer groups. A missing or reordered end call would leave the composer's group
                // stack unbalanced.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
            else -> {
                // The check runs before any padding, spacing or measure policy is built, so a
                // skipped pass creates none of them.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The padding is 18 dp with 10 dp between the two texts, both a little larger than
                // the 16 and 12 used by card 8.
                val padded = modifier.padding(18.dp)
                val spacedBy = Arrangement.spacedBy(10.dp)
                // Column layout, emitted inline
                composer.startReplaceableGroup(-483455358)
                // Start alignment puts both texts on the left edge in left-to-right layouts and on
                // the right edge in right-to-left ones.
                val columnMeasure = columnMeasurePolicy(spacedBy, Alignment.Start, composer)
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val materialized = modifierMaterializerOf(padded)
                // This is the same applier check as in the Row branch. The node setup below
                // follows it step by step, with the Column measure policy in place of the Row one.
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                Updater<ComposeUiNode>(composer).set(columnMeasure, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, setCompositeKeyHash)
                }
                materialized(SkippableUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                // Each text consumes the typography and color locals separately; both get
                // bodySmall and onSurfaceVariant, so the two lines look the same.
                val typographyLocal = LocalTypography
                val firstStyle = composer.consume(typographyLocal).bodySmall
                val colorsLocal = LocalColorScheme
                Text("El servicio mantiene la red y el audio activos con la pantalla apagada.", null,
                    composer.consume(colorsLocal).onSurfaceVariant, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, firstStyle,
                    composer, 6, 0, 65530)
                // bodySmall is read a second time instead of reusing firstStyle; within one pass
                // both reads return the same value.
                val secondStyle = composer.consume(typographyLocal).bodySmall
                Text("Si acabas de conceder los permisos, el servicio arranca automáticamente.", null,
                    composer.consume(colorsLocal).onSurfaceVariant, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, secondStyle,
                    composer, 6, 0, 65530)
                // The closing steps follow the same reverse order as in the Row branch.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
        }
    }

    /**
     * Draws one button label inside a RowScope. Most branches place a sized icon, a fixed-width
     * Spacer and a Text in that order, and the enclosing Row lays them out side by side. invoke
     * never routes indices 8 and 11 here, so those values need no branch in this when.
     */
    fun drawButtonContent(scope: RowScope, composer: Composer, changed: Int) {
        val modifier = Modifier
        when (index) {
            // Each index maps to exactly one label. Adding a button means adding a branch here and
            // a companion instance that carries the same index.
            0 -> {
                // Every branch repeats the skip test at its top, so it runs before any icon lookup
                // or cached-icon build.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // An 18 dp icon with an 8 dp gap. Branches 2 and 3 use a 6 dp gap instead, and
                // branches 12 and 13 use a 20 dp icon.
                Icon(Icons.Filled.ContentCopy, null, modifier.size(18.dp), 0L, composer, 432, 8)
                Spacer(Modifier.width(8.dp), composer, 0)
                Text("Copiar al portapapeles", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            }
            1 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val typographyLocal = LocalTypography
                // This label has no icon. It is styled with labelLarge from the theme typography,
                // so it reads LocalTypography on every pass that is not skipped.
                Text("Pedir Licencia por WhatsApp", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer.consume(typographyLocal).labelLarge, composer, 6, 0, 65534)
            }
            2 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // This is the same Refresh icon that index 12 uses, but here it is 18 dp with a 6
                // dp gap instead of 20 dp with a 10 dp gap.
                Icon(Icons.Filled.Refresh, null, modifier.size(18.dp), 0L, composer, 432, 8)
                Spacer(Modifier.width(6.dp), composer, 0)
                Text("REINTENTAR", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            }
            3 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The AutoMirrored variant flips horizontally in right-to-left layouts. Index 5
                // shows the same icon but with an 8 dp gap and a different label.
                Icon(Icons.AutoMirrored.Filled.ExitToApp, null, modifier.size(18.dp), 0L, composer, 432, 8)
                Spacer(Modifier.width(6.dp), composer, 0)
                Text("SALIR", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            }
            4 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Share icon, built once and cached
                var shareIcon = shareIconCache
                if (shareIcon == null) {
                    // All path coordinates below lie between 0 and 24, matching the four 24.0f
                    // values given here.
                    val builder = VectorIconBuilder("Filled.Share", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    // The fill is fixed to black when the vector is built and stays stored inside
                    // the cached vector.
                    val fill = SolidFill(ColorValue.black)
                    val pathBuilder = PathBuilder()
                    pathBuilder.moveTo(18.0f, 16.08f)
                    // Relative commands offset from the current point. For example, starting at
                    // 18, 16.08, this curve ends at 18 - 1.96 = 16.04 and 16.08 + 0.77 = 16.85.
                    pathBuilder.curveToRelative(-0.76f, 0.0f, -1.44f, 0.3f, -1.96f, 0.77f)
                    pathBuilder.lineTo(8.91f, 12.7f)
                    pathBuilder.curveToRelative(0.05f, -0.23f, 0.09f, -0.46f, 0.09f, -0.7f)
                    // A reflective curve mirrors the previous curve's second control point, so
                    // only one control point and the end point are given.
                    pathBuilder.reflectiveCurveToRelative(-0.04f, -0.47f, -0.09f, -0.7f)
                    pathBuilder.lineToRelative(7.05f, -4.11f)
                    pathBuilder.curveToRelative(0.54f, 0.5f, 1.25f, 0.81f, 2.04f, 0.81f)
                    pathBuilder.curveToRelative(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f)
                    pathBuilder.reflectiveCurveToRelative(-1.34f, -3.0f, -3.0f, -3.0f)
                    pathBuilder.reflectiveCurveToRelative(-3.0f, 1.34f, -3.0f, 3.0f)
                    pathBuilder.curveToRelative(0.0f, 0.24f, 0.04f, 0.47f, 0.09f, 0.7f)
                    pathBuilder.lineTo(8.04f, 9.81f)
                    pathBuilder.curveTo(7.5f, 9.31f, 6.79f, 9.0f, 6.0f, 9.0f)
                    pathBuilder.curveToRelative(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f)
                    pathBuilder.reflectiveCurveToRelative(1.34f, 3.0f, 3.0f, 3.0f)
                    pathBuilder.curveToRelative(0.79f, 0.0f, 1.5f, -0.31f, 2.04f, -0.81f)
                    pathBuilder.lineToRelative(7.12f, 4.16f)
                    pathBuilder.curveToRelative(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f)
                    pathBuilder.curveToRelative(0.0f, 1.61f, 1.31f, 2.92f, 2.92f, 2.92f)
                    pathBuilder.curveToRelative(1.61f, 0.0f, 2.92f, -1.31f, 2.92f, -2.92f)
                    pathBuilder.reflectiveCurveToRelative(-1.31f, -2.92f, -2.92f, -2.92f)
                    // close joins the outline back to its start point 18, 16.08, which makes the
                    // path a single filled shape.
                    pathBuilder.close()
                    // The nodes are copied into a new ArrayList before being passed on, so the
                    // builder holds its own list rather than the PathBuilder's.
                    VectorIconBuilder.addPath(builder, ArrayList(pathBuilder.nodes), fill)
                    shareIcon = builder.build()
                    // The cache is set only after build returns. If building throws, the cache
                    // stays null and the next draw tries again.
                    shareIconCache = shareIcon
                }
                Icon(shareIcon, null, modifier.size(18.dp), 0L, composer, 432, 8)
                Spacer(Modifier.width(8.dp), composer, 0)
                Text("COMPARTIR DIAGNÓSTICO", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            }
            5 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                Icon(Icons.AutoMirrored.Filled.ExitToApp, null, modifier.size(18.dp), 0L, composer, 432, 8)
                Spacer(Modifier.width(8.dp), composer, 0)
                Text("SALIR DE LA RED", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            }
            6 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Branches 6 and 7 are label-only: plain text with no icon and no style argument.
                Text("SALIR", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            }
            7 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                Text("CANCELAR", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            }
            9 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val typographyLocal = LocalTypography
                // Like index 1, this passes labelLarge from the theme typography instead of
                // leaving the style null.
                Text("CONCEDER PERMISOS", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer.consume(typographyLocal).labelLarge, composer, 6, 0, 65534)
            }
            10 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Settings icon, built once and cached
                var settingsIcon = settingsIconCache
                if (settingsIcon == null) {
                    // This uses the same 24-unit setup as the share icon, but the path has two
                    // closed subpaths.
                    val builder = VectorIconBuilder("Filled.Settings", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fill = SolidFill(ColorValue.black)
                    val pathBuilder = PathBuilder()
                    // The first subpath traces the outer outline and returns explicitly to its
                    // start point 19.14, 12.94 before close.
                    pathBuilder.moveTo(19.14f, 12.94f)
                    pathBuilder.curveToRelative(0.04f, -0.3f, 0.06f, -0.61f, 0.06f, -0.94f)
                    pathBuilder.curveToRelative(0.0f, -0.32f, -0.02f, -0.64f, -0.07f, -0.94f)
                    pathBuilder.lineToRelative(2.03f, -1.58f)
                    pathBuilder.curveToRelative(0.18f, -0.14f, 0.23f, -0.41f, 0.12f, -0.61f)
                    pathBuilder.lineToRelative(-1.92f, -3.32f)
                    pathBuilder.curveToRelative(-0.12f, -0.22f, -0.37f, -0.29f, -0.59f, -0.22f)
                    pathBuilder.lineToRelative(-2.39f, 0.96f)
                    pathBuilder.curveToRelative(-0.5f, -0.38f, -1.03f, -0.7f, -1.62f, -0.94f)
                    pathBuilder.lineTo(14.4f, 2.81f)
                    pathBuilder.curveToRelative(-0.04f, -0.24f, -0.24f, -0.41f, -0.48f, -0.41f)
                    pathBuilder.horizontalLineToRelative(-3.84f)
                    pathBuilder.curveToRelative(-0.24f, 0.0f, -0.43f, 0.17f, -0.47f, 0.41f)
                    pathBuilder.lineTo(9.25f, 5.35f)
                    pathBuilder.curveTo(8.66f, 5.59f, 8.12f, 5.92f, 7.63f, 6.29f)
                    pathBuilder.lineTo(5.24f, 5.33f)
                    pathBuilder.curveToRelative(-0.22f, -0.08f, -0.47f, 0.0f, -0.59f, 0.22f)
                    pathBuilder.lineTo(2.74f, 8.87f)
                    pathBuilder.curveTo(2.62f, 9.08f, 2.66f, 9.34f, 2.86f, 9.48f)
                    pathBuilder.lineToRelative(2.03f, 1.58f)
                    pathBuilder.curveTo(4.84f, 11.36f, 4.8f, 11.69f, 4.8f, 12.0f)
                    pathBuilder.reflectiveCurveToRelative(0.02f, 0.64f, 0.07f, 0.94f)
                    pathBuilder.lineToRelative(-2.03f, 1.58f)
                    pathBuilder.curveToRelative(-0.18f, 0.14f, -0.23f, 0.41f, -0.12f, 0.61f)
                    pathBuilder.lineToRelative(1.92f, 3.32f)
                    pathBuilder.curveToRelative(0.12f, 0.22f, 0.37f, 0.29f, 0.59f, 0.22f)
                    pathBuilder.lineToRelative(2.39f, -0.96f)
                    pathBuilder.curveToRelative(0.5f, 0.38f, 1.03f, 0.7f, 1.62f, 0.94f)
                    pathBuilder.lineToRelative(0.36f, 2.54f)
                    pathBuilder.curveToRelative(0.05f, 0.24f, 0.24f, 0.41f, 0.48f, 0.41f)
                    pathBuilder.horizontalLineToRelative(3.84f)
                    pathBuilder.curveToRelative(0.24f, 0.0f, 0.44f, -0.17f, 0.47f, -0.41f)
                    pathBuilder.lineToRelative(0.36f, -2.54f)
                    pathBuilder.curveToRelative(0.59f, -0.24f, 1.13f, -0.56f, 1.62f, -0.94f)
                    pathBuilder.lineToRelative(2.39f, 0.96f)
                    pathBuilder.curveToRelative(0.22f, 0.08f, 0.47f, 0.0f, 0.59f, -0.22f)
                    pathBuilder.lineToRelative(1.92f, -3.32f)
                    pathBuilder.curveToRelative(0.12f, -0.22f, 0.07f, -0.47f, -0.12f, -0.61f)
                    pathBuilder.lineTo(19.14f, 12.94f)
                    pathBuilder.close()
                    // The second subpath is a circle of radius 3.6 around 12, 12, drawn as four
                    // curves. It starts at its bottom point, 12 + 3.6 = 15.6, and passes through
                    // 8.4, 12, then 12, 8.4, then 15.6, 12 before returning to the start.
                    pathBuilder.moveTo(12.0f, 15.6f)
                    pathBuilder.curveToRelative(-1.98f, 0.0f, -3.6f, -1.62f, -3.6f, -3.6f)
                    pathBuilder.reflectiveCurveToRelative(1.62f, -3.6f, 3.6f, -3.6f)
                    pathBuilder.reflectiveCurveToRelative(3.6f, 1.62f, 3.6f, 3.6f)
                    pathBuilder.reflectiveCurveTo(13.98f, 15.6f, 12.0f, 15.6f)
                    pathBuilder.close()
                    VectorIconBuilder.addPath(builder, ArrayList(pathBuilder.nodes), fill)
                    settingsIcon = builder.build()
                    // As with the share icon, the cache is filled only after a successful build.
                    settingsIconCache = settingsIcon
                }
                Icon(settingsIcon, null, modifier.size(18.dp), 0L, composer, 432, 8)
                Spacer(Modifier.width(8.dp), composer, 0)
                Text("Abrir ajustes de la aplicación", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            }
            12 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // This button is drawn larger: a 20 icon and a 10 gap, with the label in the
                // theme's labelLarge style.
                Icon(Icons.Filled.Refresh, null, modifier.size(20.dp), 0L, composer, 432, 8)
                Spacer(Modifier.width(10.dp), composer, 0)
                val typographyLocal = LocalTypography
                // labelLarge here matches buttons 1 and 9, the other branches that pass a theme
                // style.
                Text("INICIAR SERVICIO", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer.consume(typographyLocal).labelLarge, composer, 6, 0, 65534)
            }
            13 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Add icon, built once and cached
                var addIcon = addIconCache
                if (addIcon == null) {
                    val builder = VectorIconBuilder("Filled.Add", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fill = SolidFill(ColorValue.black)
                    val pathBuilder = PathBuilder()
                    // A plus sign with bars 2 units thick: the horizontal bar spans x 5 to 19
                    // between y 11 and 13, and the vertical bar spans y 5 to 19 between x 11 and
                    // 13. It is traced as one outline with twelve corners, starting and ending at
                    // 19, 13.
                    pathBuilder.moveTo(19.0f, 13.0f)
                    pathBuilder.horizontalLineToRelative(-6.0f)
                    pathBuilder.verticalLineToRelative(6.0f)
                    pathBuilder.horizontalLineToRelative(-2.0f)
                    pathBuilder.verticalLineToRelative(-6.0f)
                    pathBuilder.horizontalLineTo(5.0f)
                    pathBuilder.verticalLineToRelative(-2.0f)
                    pathBuilder.horizontalLineToRelative(6.0f)
                    pathBuilder.verticalLineTo(5.0f)
                    pathBuilder.horizontalLineToRelative(2.0f)
                    pathBuilder.verticalLineToRelative(6.0f)
                    pathBuilder.horizontalLineToRelative(6.0f)
                    pathBuilder.verticalLineToRelative(2.0f)
                    pathBuilder.close()
                    VectorIconBuilder.addPath(builder, ArrayList(pathBuilder.nodes), fill)
                    addIcon = builder.build()
                    addIconCache = addIcon
                }
                // A 20 dp icon, as in index 12, but with the 8 dp gap most buttons use.
                Icon(addIcon, null, modifier.size(20.dp), 0L, composer, 432, 8)
                Spacer(Modifier.width(8.dp), composer, 0)
                Text("CREAR VELSAFEN (HUB)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            }
            else -> {
                // Index 14 and any index without a branch of its own end up here; ConnectButton is
                // drawn only through this default case.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                Text("Conectar", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            }
        }
    }

    /**
     * The first argument's type depends on the index: 8 and 11 need a ColumnScope, every other index
     * needs a RowScope, or the cast throws ClassCastException. The third argument must be a non-null
     * Number, or the cast throws.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Unit {
        // The index alone picks the target method, and no argument is checked before casting. The
        // composer cast throws just as the scope cast does if the caller passes something else,
        // and changed arrives boxed and is unboxed through Number.toInt.
        when (index) {
            8, 11 -> drawCardContent(scope as ColumnScope, composer as Composer, (changed as Number).toInt())
            else -> drawButtonContent(scope as RowScope, composer as Composer, (changed as Number).toInt())
        }
    }

    /**
     * Shared instances, one per index. Each name must keep the index its branch draws. The card
     * instances, AudioPrivacyCard and ServiceStatusCard, must be invoked with a ColumnScope, and
     * all the others with a RowScope.
     */
    companion object {
        /**
         * These instances are created once, when the companion initializes, and carry no state
         * beyond their index. Passing the same one as slot content on every pass gives Compose an
         * identical reference each time.
         */
        val CopyClipboardButton = UiContentLambda(0)
        val RequestLicenseButton = UiContentLambda(1)
        val RetryButton = UiContentLambda(2)
        val ExitButton = UiContentLambda(3)
        val ShareDiagnosticButton = UiContentLambda(4)
        val LeaveNetworkButton = UiContentLambda(5)
        val ExitTextButton = UiContentLambda(6)
        val CancelButton = UiContentLambda(7)
        val AudioPrivacyCard = UiContentLambda(8)
        val GrantPermissionsButton = UiContentLambda(9)
        val AppSettingsButton = UiContentLambda(10)
        val ServiceStatusCard = UiContentLambda(11)
        val StartServiceButton = UiContentLambda(12)
        val CreateCaravanButton = UiContentLambda(13)
        val ConnectButton = UiContentLambda(14)

        /** Icons.Filled.Share, once built. */
        private var shareIconCache: ImageVector? = null

        /** Icons.Filled.Settings, once built. */
        private var settingsIconCache: ImageVector? = null

        /** Icons.Filled.Add, once built. */
        private var addIconCache: ImageVector? = null
    }
}
