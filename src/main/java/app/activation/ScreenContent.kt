/*
 * Draws a fixed set of composable bodies for the activation and exit screens. Each instance picks
 * its body by the index it was built with. Compose calls an instance as a two-argument function
 * with a Composer and change flags. invoke casts both values and passes them to Content, which
 * branches on index to draw a bottom bar, a label, an icon, a footer column or the whole main
 * screen. Every branch first checks whether the composer may skip it. The only mutable shared
 * state is the cached key icon in the companion, which the first draw of index 5 fills and later
 * draws reuse.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class, ExperimentalComposeUiApi::class)

package app.activation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.intercom.IntercomState
import app.intercom.Role
import app.ui.caravan.CaravanUiKt.bottomBar
import app.ui.caravan.CaravanUiKt.mainScreen
import graphics.ColorValue
import graphics.SolidFill
import kotlin.jvm.internal.Lambda
import vector.VectorIconBuilder

/**
 * Lambda<Any>(2) reports arity 2, which matches the two-parameter function type the class also
 * implements. index is fixed at construction and chooses the branch in both Content and invoke.
 */
class ScreenContent(@JvmField val index: Int) : Lambda<Any>(2), (Any?, Any?) -> Any {
    /**
     * Draws the branch for index into the current composition. Index 13, or any value outside 0 to
     * 12, falls to the else branch and draws the refresh icon.
     */
    fun Content(composer: Composer, changed: Int) {
        when (index) {
            0 -> {
                // Nothing changed: let the composer skip this group
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                bottomBar(composer, 0)
                return
            }
            1 -> {
                // Masking with 0xb keeps bits 0, 1 and 3, and only the result 2 together with a
                // skipping composer skips the group. For example, changed = 6 gives 6 and 0xb = 2,
                // so it skips, while changed = 3 gives 3 and the body is drawn again.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Draws the literal label ANDROID_ID. Nothing here reads state, so the label only
                // changes when the whole branch is drawn again.
                Text(
                    "ANDROID_ID",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    6,
                    0,
                    131070
                )
                return
            }
            2 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The content description is the text accessibility services announce for the copy
                // icon. The fixed label comes from the text argument.
                Icon(
                    Icons.Filled.ContentCopy,
                    "Copiar al portapapeles",
                    null,
                    0L,
                    composer,
                    48,
                    12
                )
                return
            }
            3 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                Text(
                    "Código de activación",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    6,
                    0,
                    131070
                )
                return
            }
            4 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Index 4 only draws the fixed sample text "Ej. 3BC19". It reads no input and
                // holds no state.
                Text(
                    "Ej. 3BC19",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    6,
                    0,
                    131070
                )
                return
            }
            5 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The key icon is built once and cached
                var keyIcon: ImageVector? = keyIconCache
                // keyIconCache is null only until index 5 is first drawn. After that this block is
                // skipped and the same ImageVector is reused in every later composition.
                if (keyIcon == null) {
                    // The name given to the builder is "Filled.Key", and every path coordinate
                    // below stays between 0 and 24.
                    val builder = VectorIconBuilder("Filled.Key", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fill = SolidFill(ColorValue.black)
                    val path = PathBuilder()
                    // Outer outline: from (21,10) left to (12.65,10), then curves through (7,6),
                    // (1,12) and (7,18) around the centre (7,12) with radius 6, and ends at
                    // (12.65,14).
                    path.moveTo(21.0f, 10.0f)
                    path.horizontalLineToRelative(-8.35f)
                    path.curveTo(11.83f, 7.67f, 9.61f, 6.0f, 7.0f, 6.0f)
                    path.curveToRelative(-3.31f, 0.0f, -6.0f, 2.69f, -6.0f, 6.0f)
                    path.reflectiveCurveToRelative(2.69f, 6.0f, 6.0f, 6.0f)
                    path.curveToRelative(2.61f, 0.0f, 4.83f, -1.67f, 5.65f, -4.0f)
                    // The shaft runs right from (13,14) over the teeth at (15,16), (17,14) and
                    // (19,16) to (23,11.96), then back to the start (21,10), where close() seals
                    // the outline.
                    path.horizontalLineTo(13.0f)
                    path.lineToRelative(2.0f, 2.0f)
                    path.lineToRelative(2.0f, -2.0f)
                    path.lineToRelative(2.0f, 2.0f)
                    path.lineToRelative(4.0f, -4.04f)
                    path.lineTo(21.0f, 10.0f)
                    path.close()
                    // Second subpath: a circle of radius 3 around (7,12) through (7,15), (4,12),
                    // (7,9) and (10,12). It is traced the opposite way round from the outer head
                    // curve.
                    path.moveTo(7.0f, 15.0f)
                    path.curveToRelative(-1.65f, 0.0f, -3.0f, -1.35f, -3.0f, -3.0f)
                    path.curveToRelative(0.0f, -1.65f, 1.35f, -3.0f, 3.0f, -3.0f)
                    path.reflectiveCurveToRelative(3.0f, 1.35f, 3.0f, 3.0f)
                    path.curveTo(10.0f, 13.65f, 8.65f, 15.0f, 7.0f, 15.0f)
                    path.close()
                    // path.nodes is copied into a new ArrayList, then added to the builder with a
                    // solid black fill.
                    VectorIconBuilder.addPath(builder, ArrayList(path.nodes), fill)
                    keyIcon = builder.build()
                    // Storing the built vector here makes every later draw of index 5 take the
                    // cached path.
                    keyIconCache = keyIcon
                }
                // With a null content description, accessibility services treat the key icon as
                // decorative.
                Icon(
                    keyIcon,
                    null,
                    null,
                    0L,
                    composer,
                    48,
                    12
                )
                return
            }
            6 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Index 6 draws the same bottom bar as index 0, with the same zero flags.
                bottomBar(composer, 0)
                return
            }
            7 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Because the exit icon is auto-mirrored, it flips horizontally in right-to-left
                // layouts.
                Icon(
                    Icons.AutoMirrored.Filled.ExitToApp,
                    null,
                    null,
                    0L,
                    composer,
                    48,
                    12
                )
                return
            }
            8 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                Text(
                    "Salir y cerrar Caravaneando",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    6,
                    0,
                    131070
                )
                return
            }
            9 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The two literals are joined with + into one string. The first part lists what
                // exiting stops, and the second asks for confirmation.
                Text(
                    "Se detendrá el micrófono, se desconectará la red Wi-Fi Direct, se quitará la notificación y se cerrará la app por completo. " +
                            "¿Quieres salir?",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    6,
                    0,
                    131070
                )
                return
            }
            10 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val closeIcon: ImageVector = Icons.Filled.Close
                val colorLocal = LocalColorScheme
                // composer.consume reads the nearest provided color scheme, so the close icon is
                // tinted with its onErrorContainer color. The text argument is the icon's
                // accessibility label.
                Icon(
                    closeIcon,
                    "Cerrar aviso",
                    null,
                    composer.consume(colorLocal).onErrorContainer,
                    composer,
                    48,
                    4
                )
                return
            }
            11 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The same full-width modifier is used for the column, with padding added, and for
                // the divider, with a 1 dp height. Both therefore span the available width.
                val fill = Modifier.fillMaxWidth()
                val spacing = 8f
                // This gives 20 dp at each side and 8 dp above and below. The same 8 dp feeds
                // spacedBy, so the divider and the footer text sit 8 dp apart, centred
                // horizontally.
                val paddedModifier: Modifier = fill.padding(horizontal = 20.dp, vertical = spacing.dp)
                val alignment: Alignment.Horizontal = Alignment.CenterHorizontally
                val arrangement = Arrangement.spacedBy(spacing.dp)
                // Column layout: measure policy, then the layout node itself
                composer.startReplaceableGroup(-483455358)
                // The measure policy is built from the arrangement and alignment before the node
                // is emitted. It is set on the node further down.
                val measurePolicy: MeasurePolicy = columnMeasurePolicy(arrangement, alignment, composer)
                // The two outer groups opened here are closed in reverse order by the last two
                // endReplaceGroup calls. A mismatch would unbalance the composer's group stack.
                composer.startReplaceableGroup(-1323940314)
                val hash = composer.compoundKeyHash
                val locals: CompositionLocalMap = composer.currentCompositionLocalMap
                val nodeFactory = ComposeUiNode.Constructor
                // The materializer captures the padded modifier. It is applied to the node only
                // after the node exists, through content below.
                val content = modifierMaterializerOf(paddedModifier)
                // Column nodes need an Applier. With any other applier the error is reported
                // first, and then a NullPointerException is thrown.
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                // inserting is true on the first composition, when a new node is built from
                // ComposeUiNode.Constructor. On recomposition the existing node is taken with
                // useNode instead.
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                // Updater.set pushes the measure policy and then the resolved composition locals
                // into the node that was just created or reused.
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written to the node only on insertion or when it differs from
                // the remembered one. An unchanged hash is not applied again on recomposition.
                if (composer.inserting || composer.rememberedValue() != hash) {
                    composer.updateRememberedValue(hash)
                    composer.apply(hash, setKeyHash)
                }
                // The column's modifier is materialized into the node before any child is emitted
                // inside the inner group.
                content(SkippableUpdater(composer), composer, 0)
                composer.startReplaceGroup(2058660585)
                val lineModifier: Modifier = fill.height(1.dp)
                val colorLocal = LocalColorScheme
                // The divider is a 1 dp full-width line in the scheme's outline color at 60
                // percent alpha, drawn with a rectangle shape.
                Spacer(
                    lineModifier.background(composer.consume(colorLocal).outline.copy(alpha = 0.6f), RectangleShape),
                    composer,
                    0
                )
                val footerStyle: TextStyle = composer.consume(LocalTypography).labelSmall
                // The footer text uses the onSurfaceVariant color from the same consumed scheme,
                // the labelSmall style, 0.6.sp and centred alignment.
                Text(
                    "Demo Studio v1.1.9",
                    null,
                    composer.consume(colorLocal).onSurfaceVariant,
                    0L,
                    null,
                    null,
                    null,
                    0.6.sp,
                    null,
                    TextAlign.Center,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    footerStyle,
                    composer,
                    12582918,
                    0,
                    64890
                )
                // Groups close from the inside out: the children's group, then the node, then the
                // two outer groups.
                composer.endReplaceGroup()
                composer.endNode()
                composer.endReplaceGroup()
                composer.endReplaceGroup()
                return
            }
            12 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Draws the whole main screen from a fixed IntercomState: running as server with 3
                // peers, discovering and with a microphone available. Every StringStateProvider
                // passed here has an index from 2 to 16, so invoking any of them returns Unit and
                // changes nothing.
                mainScreen(IntercomState(running = true, role = Role.SERVER, statusMessage = "Servidor (Hub Central) activo. Esperando vehículos.", peerCount = 3, discovering = true, micAvailable = true, vehicleName = "Vehículo Toyota"), true, true, true, true, true, true, null, StringStateProvider.instance9, StringStateProvider.instance10, StringStateProvider.instance11, StringStateProvider.instance12, StringStateProvider.instance13, StringStateProvider.instance14, StringStateProvider.instance15, StringStateProvider.instance16, ActivationInputLambda.FOR_BUTTON_STATE, StringStateProvider.instance2, StringStateProvider.instance3, StringStateProvider.instance4, StringStateProvider.instance5, StringStateProvider.instance6, StringStateProvider.instance7, StringStateProvider.instance8, composer, 920350136, 920350134, 3510)
                return
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The else branch covers index 13 and any other value outside 0 to 12. It draws
                // the refresh icon with its accessibility description.
                Icon(
                    Icons.Filled.Refresh,
                    "Buscar vehículos de nuevo",
                    null,
                    0L,
                    composer,
                    48,
                    12
                )
                return
            }
        }
    }

    /**
     * Returns Unit after drawing, as the Any return type of the two-argument function requires.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any {
        // Every index follows the same path: cast the composer, unbox the change flags and render
        // through Content. A composer that is not a Composer, or a changedArg that is not a
        // Number, throws ClassCastException.
        when (index) {
            0 -> {
                Content(composerArg as Composer, (changedArg as Number).toInt())
                return Unit
            }
            1 -> {
                Content(composerArg as Composer, (changedArg as Number).toInt())
                return Unit
            }
            2 -> {
                Content(composerArg as Composer, (changedArg as Number).toInt())
                return Unit
            }
            3 -> {
                Content(composerArg as Composer, (changedArg as Number).toInt())
                return Unit
            }
            4 -> {
                Content(composerArg as Composer, (changedArg as Number).toInt())
                return Unit
            }
            5 -> {
                Content(composerArg as Composer, (changedArg as Number).toInt())
                return Unit
            }
            6 -> {
                Content(composerArg as Composer, (changedArg as Number).toInt())
                return Unit
            }
            7 -> {
                Content(composerArg as Composer, (changedArg as Number).toInt())
                return Unit
            }
            8 -> {
                Content(composerArg as Composer, (changedArg as Number).toInt())
                return Unit
            }
            9 -> {
                Content(composerArg as Composer, (changedArg as Number).toInt())
                return Unit
            }
            10 -> {
                Content(composerArg as Composer, (changedArg as Number).toInt())
                return Unit
            }
            11 -> {
                Content(composerArg as Composer, (changedArg as Number).toInt())
                return Unit
            }
            12 -> {
                Content(composerArg as Composer, (changedArg as Number).toInt())
                return Unit
            }
            else -> {
                Content(composerArg as Composer, (changedArg as Number).toInt())
                return Unit
            }
        }
    }

    /**
     * There is no instance12 here. Index 13 lands in the else branch, so instance13 draws the
     * refresh icon.
     */
    companion object {
        @JvmField val instance0 = ScreenContent(0)
        @JvmField val instance1 = ScreenContent(1)
        @JvmField val instance2 = ScreenContent(2)
        @JvmField val instance3 = ScreenContent(3)
        @JvmField val instance4 = ScreenContent(4)
        @JvmField val instance5 = ScreenContent(5)
        @JvmField val instance6 = ScreenContent(6)
        @JvmField val instance7 = ScreenContent(7)
        @JvmField val instance8 = ScreenContent(8)
        @JvmField val instance9 = ScreenContent(9)
        @JvmField val instance10 = ScreenContent(10)
        @JvmField val instance11 = ScreenContent(11)
        @JvmField val instance13 = ScreenContent(13)

        /** Icons.Filled.Key, once built. */
        private var keyIconCache: ImageVector? = null
    }
}
