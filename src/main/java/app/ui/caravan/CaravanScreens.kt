package app.ui.caravan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.intercom.DiscoveredPeerUi
import app.intercom.IntercomState

/**
 * The activation screen under the name and parameter names MainScreenContent calls it by;
 * supportPhone and modifier keep activationScreen's defaults (default bits 8 and 0x40).
 */
@Composable
fun ActivationScreen(
    androidId: String,
    expired: Boolean,
    clockRollback: Boolean,
    onActivate: (String) -> Any?,
    onUnlocked: () -> Unit,
) = CaravanUiKt.activationScreen(androidId, expired, clockRollback, null, onActivate, onUnlocked, null,
    currentComposer, 0, 0x48)

/** The main screen under the name and parameter names MainScreenContent calls it by. */
@Composable
fun IntroScreen(
    state: IntercomState,
    serviceBound: Boolean,
    audioPermissionGranted: Boolean,
    locationPermissionGranted: Boolean,
    notificationPermissionGranted: Boolean,
    notificationPermissionRequired: Boolean,
    locationEnabled: Boolean,
    alertMessage: String?,
    onRequestPermissions: () -> Unit,
    onOpenAppSettings: () -> Unit,
    onOpenLocationSettings: () -> Unit,
    onOpenWifiSettings: () -> Unit,
    onRequestNotificationPermission: () -> Unit,
    onStartService: () -> Unit,
    onCreateCaravan: () -> Unit,
    onStartDiscovery: () -> Unit,
    onConnectPeer: (DiscoveredPeerUi) -> Any?,
    onLeaveNetwork: () -> Unit,
    onExitApp: () -> Unit,
    onRetryConnection: () -> Unit,
    onPressPtt: () -> Unit,
    onReleasePtt: () -> Unit,
    onDismissError: () -> Unit,
    onShareDiagnostics: () -> Unit,
) = CaravanUiKt.mainScreen(state, serviceBound, audioPermissionGranted, locationPermissionGranted,
    notificationPermissionGranted, notificationPermissionRequired, locationEnabled, alertMessage,
    onRequestPermissions, onOpenAppSettings, onOpenLocationSettings, onOpenWifiSettings,
    onRequestNotificationPermission, onStartService, onCreateCaravan, onStartDiscovery, onConnectPeer,
    onLeaveNetwork, onExitApp, onRetryConnection, onPressPtt, onReleasePtt, onDismissError, onShareDiagnostics,
    currentComposer, 0, 0, 0)

