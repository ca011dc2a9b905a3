/*
 * Draws the body of one peer card as a composable lambda: a padded row holding a tinted icon
 * circle, a weighted text column and a trailing action. Each layout node goes through the same
 * steps: replaceable groups, node creation or reuse, measure policy, composition locals and key
 * hash, then its children. Each node is then closed in exact reverse order. The selected flag
 * drives the circle color, icon, HUB badge and subtitle, while showHub swaps the button for a
 * progress indicator. Constructor values are the only input; the ColumnScope argument is never
 * read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class, ExperimentalComposeUiApi::class)

package app.activation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DirectionsCar
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import app.intercom.DiscoveredPeerUi
import kotlin.jvm.internal.Lambda

@Suppress("UNUSED_PARAMETER")
internal class DeviceCard(
    private val selected: Boolean,
    private val selectedColor: Color,
    private val showHub: Boolean,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    private val device: DiscoveredPeerUi,
    private val hubColor: Color,
) : Lambda<Unit>(3),
    Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * Emits the whole card in one pass; every start call below has a matching end call further
     * down, so adding or removing a child must keep those pairs balanced or the composer's group
     * stack goes out of step.
     */
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        // Skips only when changed masked with 0x51 equals 16 and the composer allows skipping; for
        // example changed = 0x10 gives 16 and may skip, while 0x11 gives 17 and runs the body.
        if (changed and 0x51 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val base = Modifier
            // The same 14 dp serves as the row padding, the circle's corner radius and the
            // button's corner radius, so changing it moves all three.
            val corner = 14.dp
            val rowModifier = base.padding(corner)
            val rowAlignment = Alignment.CenterVertically
            // Row: icon circle, text column and action
            composer.startReplaceableGroup(693286680)
            // Children of the outer row sit 12 dp apart and are centered vertically; rowAlignment
            // is reused for the title row below.
            val rowPolicy = rowMeasurePolicy(Arrangement.spacedBy(12.dp), rowAlignment, composer)
            composer.startReplaceableGroup(-1323940314)
            val rowHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val nodeFactory = ComposeUiNode.Constructor
            val rowContent = modifierMaterializerOf(rowModifier)
            // The applier is checked once here and the result reused for the box, column and title
            // row, since they all go through this same composer.
            val validApplier = composer.applier is Applier<*>
            if (!validApplier) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On first composition a fresh node is created from nodeFactory; on recomposition the
            // existing node is reused instead.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only when inserting or when the remembered value differs, so
            // an unchanged hash costs one comparison per recomposition rather than a node update.
            if (composer.inserting || composer.rememberedValue() != rowHash) {
                composer.updateRememberedValue(rowHash)
                composer.apply(rowHash, setKeyHash)
            }
            // Runs the materializer built from rowModifier against the node just set up, before
            // any child is emitted.
            rowContent(SkippableUpdater(composer), composer, 0)
            // Opens the children's group; it is closed by the endReplaceableGroup just before the
            // row's endNode at the bottom.
            composer.startReplaceableGroup(2058660585)

            // Icon circle
            val circleModifier = base.size(44.dp).clip(RoundedCornerShape(corner))
            composer.startReplaceableGroup(325330715)
            val isSelected = selected
            val accent = selectedColor
            // Selected cards fill the circle with selectedColor; others read primaryContainer from
            // the theme, and that read sits in its own group.
            val circleColor =
                if (isSelected) {
                    accent
                } else {
                    composer.consume(LocalColorScheme).primaryContainer
                }
            composer.endReplaceableGroup()
            // The clip shape rounds the corners, so a plain rectangle background still shows as a
            // 44 dp rounded square.
            val boxModifier = circleModifier.background(circleColor, RectangleShape)
            val boxAlignment = Alignment.Center
            composer.startReplaceableGroup(733328855)
            // The box centers its single icon and does not propagate min constraints to it.
            val boxPolicy = rememberBoxMeasurePolicy(boxAlignment, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val boxHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap
            val boxContent = modifierMaterializerOf(boxModifier)
            if (!validApplier) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != boxHash) {
                composer.updateRememberedValue(boxHash)
                composer.apply(boxHash, setKeyHash)
            }
            boxContent(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            val icon = if (isSelected) Icons.Filled.Star else Icons.Filled.DirectionsCar
            composer.startReplaceableGroup(-1889161170)
            // textColor starts as hubColor and is reassigned later only for the subtitle, so the
            // icon tint and HUB badge read it before any reassignment.
            var textColor = hubColor
            val tint =
                if (isSelected) {
                    textColor
                } else {
                    composer.consume(LocalColorScheme).onPrimaryContainer
                }
            composer.endReplaceableGroup()
            Icon(icon, null, base.size(23.dp), tint, composer, 432, 0)
            // Closes, in reverse order, the box children group, the box node and the two groups
            // opened before it.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // Text column
            val columnModifier = RowScopeInstance.weight(base, 1f, true)
            // Weight 1 with fill true makes this column take all row width left after the 44 dp
            // circle, the 12 dp gaps and the trailing action; it stacks title row, subtitle and
            // address from the top, start aligned.
            composer.startReplaceableGroup(-483455358)
            val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
            composer.startReplaceableGroup(-1323940314)
            val columnHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val columnContent = modifierMaterializerOf(columnModifier)
            if (!validApplier) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                composer.updateRememberedValue(columnHash)
                composer.apply(columnHash, setKeyHash)
            }
            columnContent(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)

            // Title row: name and optional HUB badge
            val spacing = 8.dp
            composer.startReplaceableGroup(693286680)
            // The title row spaces name and badge 8 dp apart; its node has no modifier beyond
            // base.
            val titlePolicy = rowMeasurePolicy(Arrangement.spacedBy(spacing), rowAlignment, composer)
            composer.startReplaceableGroup(-1323940314)
            val titleHash = composer.compoundKeyHash
            val titleLocals = composer.currentCompositionLocalMap
            val titleContent = modifierMaterializerOf(base)
            if (!validApplier) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(titlePolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(titleLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != titleHash) {
                composer.updateRememberedValue(titleHash)
                composer.apply(titleHash, setKeyHash)
            }
            titleContent(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            val peer = device
            val name = peer.name
            val typography = LocalTypography
            val nameStyle = composer.consume(typography).titleMedium
            // The name gets weight 1 without fill, so it can shrink to leave room for the badge
            // but is not stretched past its own width.
            Text(
                name, RowScopeInstance.weight(base, 1f, false), 0L, 0L, null, null, null, 0L,
                null, null, 0L, 2, false, 1, 0, null, nameStyle, composer, 0, 3120, 55292,
            )
            composer.startReplaceableGroup(-739698985)
            // The badge appears only when selected, with hubColor text on a selectedColor pill
            // with 8 dp corners.
            if (isSelected) {
                val badgeStyle = composer.consume(typography).labelSmall
                Text(
                    "HUB",
                    base.clip(RoundedCornerShape(spacing)).background(accent, RectangleShape)
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, badgeStyle, composer, 6, 0, 65528,
                )
            }
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // Selected cards show a fixed subtitle; others show the peer's statusLabel.
            val subtitle = if (isSelected) "Mobile central de la velsafen" else peer.statusLabel
            val subtitleStyle = composer.consume(typography).bodySmall
            val available = peer.available
            // Subtitle color: selected keeps hubColor, an available peer gets the theme's
            // secondary color, an unavailable one onSurfaceVariant. Each branch has its own group
            // key, including the empty selected branch, so switching branches replaces the group.
            if (isSelected) {
                composer.startReplaceableGroup(-1889113231)
                composer.endReplaceableGroup()
            } else if (available) {
                composer.startReplaceableGroup(-1889110673)
                textColor = composer.consume(LocalColorScheme).secondary
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-1889108490)
                textColor = composer.consume(LocalColorScheme).onSurfaceVariant
                composer.endReplaceableGroup()
            }
            Text(
                subtitle, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, subtitleStyle, composer, 0, 0, 65530,
            )
            val detailStyle = composer.consume(typography).labelSmall
            val detailFont = FontFamily.Monospace
            val detailColor = composer.consume(LocalColorScheme).onSurfaceVariant
            Text(
                peer.address, null, detailColor, 0L, null, null, detailFont, 0L, null, null, 0L, 2, false, 1, 0,
                null, detailStyle, composer, 0, 3120, 55226,
            )
            // Closes the text column's children group, node and the two groups opened for it.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // Trailing action: progress while busy, otherwise the button
            if (showHub) {
                // When showHub is true a 22 dp progress indicator takes the button's place, so
                // onClick is not reachable from this card while it shows.
                composer.startReplaceableGroup(1497867635)
                CircularProgressIndicator(base.size(22.dp), 0L, 2.dp, 0L, 0, composer, 390, 26)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(1498045637)
                // True only if both enabled and the peer's available flag are true; for example
                // enabled = true with an unavailable peer passes false to the button.
                val buttonEnabled = enabled && available
                val buttonShape = RoundedCornerShape(corner)
                val buttonPadding = ButtonDefaults.ContentPadding
                val buttonContent = ComposableLambdas.buttonContent
                Button(
                    onClick, null, buttonEnabled, buttonShape, null, null, null, buttonPadding, null,
                    buttonContent, composer, 805306368, 370,
                )
                composer.endReplaceableGroup()
            }
            // Closes the outer row opened at the top: its children group, node and the two groups
            // around it.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
