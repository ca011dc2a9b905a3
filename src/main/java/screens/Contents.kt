/*
 * Builds the screens' composable bodies as function objects. Each class captures its arguments,
 * and its invoke sets bit 0 of changed, then runs a private @Composable lambda through
 * ComposableCalls with the caller's composer and scope. Colors arrive as packed Long and are
 * turned back into Color with .color. The card, banner and button bodies lay out icons and texts
 * with fixed dp spacing. PeerCardContent and PttButtonContent hand all their work to DeviceCard
 * and PttStatusRow by delegation, while MainScaffoldContent chooses which full screen fills the
 * scaffold.
 */
package screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.activation.DeviceCard
import app.activation.PttStatusRow
import app.activation.UiContentLambda
import app.intercom.DiscoveredPeerUi
import app.intercom.IntercomState
import app.intercom.Role
import app.ui.caravan.CaravanUiKt
import lambdas.ComposableBlock
import lambdas.ComposableCalls
import material.color

/** The count shown in counterBadge. */
internal val CountText: @Composable (Int) -> Unit = { count ->
    Text(count.toString(), Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
        style = MaterialTheme.typography.titleMedium)
}

/** The confirm (kind 0, "SALIR") or dismiss (kind 1, "CANCELAR") button of the leave dialog. */
class DialogButtonContent(private val onClick: () -> Unit, private val kind: Int) : (Composer, Int) -> Unit {
    /**
     * Bit 0 is set on changed before the stored lambda runs with the composer the caller supplies;
     * the card and scaffold bodies below follow the same pattern.
     */
    override fun invoke(composer: Composer, changed: Int) = ComposableCalls.invoke(content, composer, changed or 1)

    /**
     * kind 0 picks the exit label and any other kind picks the cancel label. The chosen label,
     * wrapped in ComposableBlock, becomes the TextButton's row content.
     */
    private val content: @Composable () -> Unit = {
        val label = if (kind == 0) UiContentLambda.ExitTextButton else UiContentLambda.CancelButton
        TextButton(onClick, content = ComposableBlock(label).rowContent)
    }
}

/** statusCard's body: the state's icon in the accent color, a title and a message. */
class StatusCardContent(
    private val accent: Long,
    private val icon: ImageVector,
    private val title: String,
    private val message: String,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) =
        ComposableCalls.invoke(content, scope, composer, changed or 1)

    /**
     * The Row centers the 28 dp icon against the two-line Column, with a 14 dp gap. Only the title
     * takes the accent tint; the message uses onSurfaceVariant.
     */
    private val content: @Composable (ColumnScope) -> Unit = { scope ->
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, null, Modifier.size(28.dp), tint = accent.color)
            Spacer(Modifier.width(14.dp))
            Column {
                Text(title, style = MaterialTheme.typography.titleMedium, color = accent.color)
                Text(message, style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }
}

/** connectionBanner's body: the state's status message with its role in the accent color. */
class StatusBannerContent(private val kind: Int, private val accent: Long, private val state: IntercomState) :
    (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) =
        ComposableCalls.invoke(content, scope, composer, changed or 1)

    private val content: @Composable (ColumnScope) -> Unit = { scope ->
        val role = when {
            state.hubReady -> "HUB LISTO"
            state.role == Role.SEARCHING -> "SIN RED"
            state.role == Role.CONNECTING -> "CONECTANDO"
            state.role == Role.SERVER -> "HUB CENTRAL"
            state.role == Role.CLIENT -> "CLIENTE"
            else -> "RECONECTANDO"
        }
        Column(Modifier.padding(horizontal = 18.dp, vertical = 14.dp)) {
            // The bold role label sits above the status message, in the accent color.
            Text(role, style = MaterialTheme.typography.labelSmall, color = accent.color,
                fontWeight = FontWeight.Bold)
            Text(state.statusMessage, style = MaterialTheme.typography.bodyMedium)
            // The participant line appears only when peerCount is positive; for example, 3 shows
            // Participantes: 3, while 0 hides the line.
            if (state.peerCount > 0) {
                Text("Participantes: ${state.peerCount}", style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }
}

/** noticeCard's body: icon, title and message in the content color, and the action button. */
class NoticeCardContent(
    private val contentColor: Long,
    private val message: String,
    private val onAction: () -> Unit,
    private val icon: ImageVector,
    private val title: String,
    private val actionLabel: String,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) =
        ComposableCalls.invoke(content, scope, composer, changed or 1)

    /**
     * The Column spaces its children 8 dp apart: the icon and title row, the message, then the
     * button. Everything except the button takes contentColor.
     */
    private val content: @Composable (ColumnScope) -> Unit = { scope ->
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(icon, null, tint = contentColor.color)
                Spacer(Modifier.width(10.dp))
                Text(title, style = MaterialTheme.typography.titleMedium, color = contentColor.color)
            }
            Text(message, style = MaterialTheme.typography.bodySmall, color = contentColor.color)
            // The button keeps FilledTonalButton's own colors, shows actionLabel and runs onAction
            // when clicked.
            FilledTonalButton(onAction) { Text(actionLabel) }
        }
    }
}

/** peerCard's body. */
class PeerCardContent(active: Boolean, highlight: Long, connecting: Boolean, onClick: () -> Unit, enabled: Boolean,
    peer: DiscoveredPeerUi, onHighlight: Long) : (ColumnScope, Composer, Int) -> Unit by DeviceCard(active,
    highlight.color, connecting, onClick, enabled, peer, onHighlight.color)

/** The icon and label inside the PTT button. */
class PttButtonContent(icon: ImageVector, color: Long, label: String, transmitting: Boolean, busy: Boolean,
    micAvailable: Boolean) : (Composer, Int) -> Unit by PttStatusRow(icon, color.color, label, transmitting, busy,
    micAvailable)

/**
 * mainScreen's scaffold body. Without the microphone and nearby-devices permissions it shows the
 * permission screen; with them but no bound service, the service screen; otherwise the dashboard.
 * Leaving the caravan from the dashboard exits the app (its dialog says so); cancelling a join
 * leaves the network.
 */
class MainScaffoldContent(
    private val serviceBound: Boolean,
    private val audioGranted: Boolean,
    private val nearbyGranted: Boolean,
    private val notificationsGranted: Boolean,
    private val notificationsRequired: Boolean,
    private val onRequestPermissions: () -> Unit,
    private val onOpenAppSettings: () -> Unit,
    private val state: IntercomState,
    private val alertMessage: String?,
    private val onStartService: () -> Unit,
    private val onDismissError: () -> Unit,
    private val locationEnabled: Boolean,
    private val onOpenLocationSettings: () -> Unit,
    private val onOpenWifiSettings: () -> Unit,
    private val onRequestNotificationPermission: () -> Unit,
    private val onCreateCaravan: () -> Unit,
    private val onStartDiscovery: () -> Unit,
    private val onConnectPeer: (DiscoveredPeerUi) -> Unit,
    private val onLeaveNetwork: () -> Unit,
    private val onExitApp: () -> Unit,
    private val onRetryConnection: () -> Unit,
    private val onPressPtt: () -> Unit,
    private val onReleasePtt: () -> Unit,
    private val onShareDiagnostics: () -> Unit,
) : (PaddingValues, Composer, Int) -> Unit {
    // padding is handed on to content along with the composer, with bit 0 set on changed.
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) =
        ComposableCalls.invoke(content, padding, composer, changed or 1)

    // The scaffold's padding becomes the one modifier every branch receives, so each screen is
    // laid out inside the bars.
    private val content: @Composable (PaddingValues) -> Unit = { padding ->
        val composer = currentComposer
        val modifier = Modifier.padding(padding)
        when {
            // Checks run in order. A missing microphone or nearby-devices permission wins even
            // when the service is bound: audioGranted true, nearbyGranted false and serviceBound
            // true still shows permissionsScreen. Notification permission never chooses a branch;
            // it is only passed on.
            !audioGranted || !nearbyGranted -> {
                // Each branch opens a replace group with its own key, 0, 1 or 2. Switching
                // branches therefore replaces the previous screen's slots instead of reusing them
                // for a different composable.
                composer.startReplaceGroup(0)
                CaravanUiKt.permissionsScreen(audioGranted, nearbyGranted, notificationsGranted, notificationsRequired,
                    onRequestPermissions, onOpenAppSettings, modifier, composer, 0, 0)
                // The group is closed in the same branch that opened it, so the groups that follow
                // do not nest inside it.
                composer.endReplaceGroup()
            }
            // This branch is reached only with both permissions granted. An unbound service shows
            // serviceScreen with alertMessage, which may be null.
            !serviceBound -> {
                composer.startReplaceGroup(1)
                CaravanUiKt.serviceScreen(state, alertMessage, onStartService, onDismissError, modifier, composer, 0, 0)
                composer.endReplaceGroup()
            }
            else -> {
                composer.startReplaceGroup(2)
                // The dashboard receives the whole state and every callback. Like the other two
                // calls, it is passed modifier, the current composer and zeros for its remaining
                // Int arguments.
                CaravanUiKt.dashboard(state, notificationsGranted, notificationsRequired, locationEnabled, alertMessage,
                    onOpenLocationSettings, onOpenWifiSettings, onRequestNotificationPermission, onCreateCaravan,
                    onStartDiscovery, onConnectPeer, onLeaveNetwork, onExitApp, onRetryConnection, onPressPtt,
                    onReleasePtt, onDismissError, onShareDiagnostics, modifier, composer, 0, 0, 0)
                composer.endReplaceGroup()
            }
        }
    }
}
