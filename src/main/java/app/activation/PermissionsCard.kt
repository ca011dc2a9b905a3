/*
 * Renders the permissions section as a padded column: a large title followed by one permissionRow
 * per permission, each fed its granted flag from the constructor. The column node follows the
 * usual emit sequence of group, node creation or reuse, measure policy, locals and key hash, then
 * children. The closing calls at the end unwind that sequence in reverse. Only the notifications
 * row depends on whether that permission is required at all.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class, ExperimentalComposeUiApi::class)

package app.activation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Wifi
import androidx.compose.ui.unit.dp
import app.ui.caravan.CaravanUiKt.permissionRow
import kotlin.jvm.internal.Lambda

/**
 * Permission list with a title and three cards. Microphone and Wi-Fi pass true as the fifth
 * permissionRow argument, while notifications pass false.
 */
@Suppress("UNUSED_PARAMETER")
internal class PermissionsCard(
    private val microphoneGranted: Boolean,
    private val wifiGranted: Boolean,
    private val notificationsRequired: Boolean,
    private val notificationsGranted: Boolean,
) : Lambda<Unit>(3),
    Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        // Skips only when changed masked with 0x51 equals 16 and the composer can skip; otherwise
        // the whole column is emitted again.
        if (changed and 0x51 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // 20 dp padding around the column, with 18 dp between the title and each row, all
            // aligned to the start.
            val columnModifier = Modifier.padding(20.dp)
            composer.startReplaceableGroup(-483455358)
            val columnPolicy = columnMeasurePolicy(Arrangement.spacedBy(18.dp), Alignment.Start, composer)
            composer.startReplaceableGroup(-1323940314)
            val columnHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val nodeFactory = ComposeUiNode.Constructor
            val columnContent = modifierMaterializerOf(columnModifier)
            // The applier must be an Applier before a node can be created or reused below.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is applied only on insertion or when it differs from the remembered
            // one.
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                composer.updateRememberedValue(columnHash)
                composer.apply(columnHash, setKeyHash)
            }
            columnContent(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            // The title uses the theme's titleLarge style read from LocalTypography.
            Text(
                "Permisos necesarios", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                composer.consume(LocalTypography).titleLarge, composer, 6, 0, 65534,
            )
            // Rows appear below the title in the order microphone, Wi-Fi, notifications.
            permissionRow(
                Icons.Filled.Mic,
                "Micr\u00f3fono",
                "Solo se activa mientras mantienes pulsado PTT.",
                microphoneGranted,
                true,
                composer,
                25008,
            )
            permissionRow(
                Icons.Filled.Wifi,
                "Wi-Fi cercano",
                "Descubre y conecta los veh\u00edculos por Wi-Fi Direct. Mant\u00e9n activada la Ubicaci\u00f3n del sistema; Android la exige para el descubrimiento en todas las versiones.",
                wifiGranted,
                true,
                composer,
                25008,
            )
            val notificationsIcon = Icons.Filled.Notifications
            val required = notificationsRequired
            // When notifications are not required, the description says so and the granted
            // argument is forced true; for example required = false with notificationsGranted =
            // false still passes true. When required, notificationsGranted passes through
            // unchanged.
            permissionRow(
                notificationsIcon,
                "Notificaciones",
                if (required) {
                    "Muestra el estado del servicio en primer plano. Es opcional."
                } else {
                    "Este Android no necesita permiso de notificaciones."
                },
                notificationsGranted || !required,
                false,
                composer,
                24624,
            )
            // Closes the column's children group, node and the two groups opened with it, in that
            // reverse order.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
