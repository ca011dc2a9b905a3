/*
 * Captures, for each screen function, the arguments and changed flags of its last call, so that it
 * can be run again with exactly those values. Each restart class keeps its values in fields. Its
 * invoke ignores the flags it receives and passes updateChangedFlags(changed or 1) instead; bit 0
 * is the force flag of Compose's changed-flags convention. Classes shared by several functions
 * choose their target by kind. UnlockEffect is the exception: it is a suspending block that hands
 * its coroutine scope to DelayedActivationEffect. The file-level Suppress lets this code reach the
 * runtime's internal updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.activation.DelayedActivationEffect
import app.intercom.DiscoveredPeerUi
import app.intercom.IntercomState
import app.ui.caravan.CaravanUiKt
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import lambdas.ComposableCalls

// The blocks each screen registers to run itself again with the same arguments, where app.activation
// has none.

/** The effect that reports the unlock once activationScreen shows it. */
class UnlockEffect(onUnlocked: () -> Unit, unlocked: MutableState<Boolean>, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    private val effect = DelayedActivationEffect(onUnlocked, unlocked)

    /**
     * Runs entirely in the caller's coroutine, so it suspends for exactly as long as the wrapped
     * effect does.
     */
    override suspend fun invoke(scope: CoroutineScope) = effect.invoke(scope)
}

/** confirmDialog's restart block, from its early return (kind 0) or its end (kind 1). */
class ConfirmDialogRestart(
    private val visible: Boolean,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * Both kinds restart confirmDialog in the same way, reusing visible and the two callbacks
     * exactly as they were when this block was built.
     */
    override fun invoke(composer: Composer, changedArg: Int) =
        CaravanUiKt.confirmDialog(visible, onDismiss, onConfirm, composer, updateChangedFlags(changed or 1))
}

/** logo's restart block. */
class LogoRestart(private val size: Float, private val changed: Int) : (Composer, Int) -> Unit {
    /**
     * Uses the same pattern with one argument: size is reused as captured, and changed 0b100, for
     * example, becomes 0b101 before updateChangedFlags sees it.
     */
    override fun invoke(composer: Composer, changedArg: Int) =
        CaravanUiKt.logo(size, composer, updateChangedFlags(changed or 1))
}

/** The restart block of headerRow (kind 0), statusCard (kind 1) and connectionBanner (kind 2). */
class StateCardRestart(private val state: IntercomState, private val changed: Int, private val kind: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedArg: Int) {
        val flags = updateChangedFlags(changed or 1)
        // Any kind other than 0 or 1 falls through to connectionBanner, so kind 2 and kind 7
        // restart the same function.
        when (kind) {
            0 -> CaravanUiKt.headerRow(state, composer, flags)
            1 -> CaravanUiKt.statusCard(state, composer, flags)
            else -> CaravanUiKt.connectionBanner(state, composer, flags)
        }
    }
}

/** mainScreen's restart block. */
class MainScreenRestart(
    private val state: IntercomState,
    private val serviceBound: Boolean,
    private val audioGranted: Boolean,
    private val locationGranted: Boolean,
    private val notificationsGranted: Boolean,
    private val notificationsRequired: Boolean,
    private val locationEnabled: Boolean,
    private val alertMessage: String?,
    private val onRequestPermissions: () -> Unit,
    private val onOpenAppSettings: () -> Unit,
    private val onOpenLocationSettings: () -> Unit,
    private val onOpenWifiSettings: () -> Unit,
    private val onRequestNotificationPermission: () -> Unit,
    private val onStartService: () -> Unit,
    private val onCreateCaravan: () -> Unit,
    private val onStartDiscovery: () -> Unit,
    private val onConnectPeer: (DiscoveredPeerUi) -> Unit,
    private val onLeaveNetwork: () -> Unit,
    private val onExitApp: () -> Unit,
    private val onRetryConnection: () -> Unit,
    private val onPressPtt: () -> Unit,
    private val onReleasePtt: () -> Unit,
    private val onDismissError: () -> Unit,
    private val onShareDiagnostics: () -> Unit,
    private val changed: Int,
    private val changed1: Int,
    private val changed2: Int,
) : (Composer, Int) -> Unit {
    /**
     * Only the first changed word gets or 1, because the force bit lives in bit 0 of that word;
     * changed1 and changed2 carry the bits of the later parameters and pass through
     * updateChangedFlags without it.
     */
    override fun invoke(composer: Composer, changedArg: Int) = CaravanUiKt.mainScreen(state, serviceBound, audioGranted,
        locationGranted, notificationsGranted, notificationsRequired, locationEnabled, alertMessage,
        onRequestPermissions, onOpenAppSettings, onOpenLocationSettings, onOpenWifiSettings,
        onRequestNotificationPermission, onStartService, onCreateCaravan, onStartDiscovery, onConnectPeer,
        onLeaveNetwork, onExitApp, onRetryConnection, onPressPtt, onReleasePtt, onDismissError, onShareDiagnostics,
        composer, updateChangedFlags(changed or 1), updateChangedFlags(changed1), updateChangedFlags(changed2))
}

/** dashboard's restart block. */
class DashboardRestart(
    private val state: IntercomState,
    private val notificationsGranted: Boolean,
    private val notificationsApplicable: Boolean,
    private val locationEnabled: Boolean,
    private val errorMessage: String?,
    private val onOpenLocationSettings: () -> Unit,
    private val onOpenWifiSettings: () -> Unit,
    private val onRequestNotificationPermission: () -> Unit,
    private val onCreateCaravan: () -> Unit,
    private val onStartDiscovery: () -> Unit,
    private val onConnectPeer: (DiscoveredPeerUi) -> Unit,
    private val onCancelDiscovery: () -> Unit,
    private val onLeaveNetwork: () -> Unit,
    private val onRetryConnection: () -> Unit,
    private val onPressPtt: () -> Unit,
    private val onReleasePtt: () -> Unit,
    private val onDismissError: () -> Unit,
    private val onShareDiagnostics: () -> Unit,
    private val modifier: Modifier,
    private val changed: Int,
    private val changed1: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * Works like mainScreen's restart, with two changed words. Defaults is passed back as
     * captured, so whichever parameters the first call left at their defaults stay defaulted on
     * restart.
     */
    override fun invoke(composer: Composer, changedArg: Int) = CaravanUiKt.dashboard(state, notificationsGranted,
        notificationsApplicable, locationEnabled, errorMessage, onOpenLocationSettings, onOpenWifiSettings,
        onRequestNotificationPermission, onCreateCaravan, onStartDiscovery, onConnectPeer, onCancelDiscovery,
        onLeaveNetwork, onRetryConnection, onPressPtt, onReleasePtt, onDismissError, onShareDiagnostics, modifier,
        composer, updateChangedFlags(changed or 1), updateChangedFlags(changed1), defaults)
}

/** The restart block of footer (kind 0) and bottomBar (kind 2); kind 1 is counterBadge's content. */
class IntKeyedLambda(private val value: Int, private val kind: Int) : (Composer, Int) -> Unit {
    /**
     * Value does double duty: for kinds 0 and 2 it is the changed flags of footer or bottomBar,
     * and for kind 1 it is the argument handed to CountText.
     */
    override fun invoke(composer: Composer, changedArg: Int) {
        when (kind) {
            0 -> CaravanUiKt.footer(composer, updateChangedFlags(value or 1))
            // Passes changed 0, with no force bit, unlike the two restart kinds.
            1 -> ComposableCalls.invoke(CountText, value, composer, 0)
            else -> CaravanUiKt.bottomBar(composer, updateChangedFlags(value or 1))
        }
    }
}
