/*
 * Chooses what the main activity shows: an activation screen while the app is unlicensed, or else
 * the intro screen wired to the activity's permission, location and service state. Each callback
 * is a small action object that carries the activity and a numeric id. screenId picks between the
 * bare content and the same content wrapped in ScreenScaffold.
 */
package app.intercom

import android.os.Build
import androidx.compose.runtime.Composable
import app.ui.caravan.ActivationScreen
import app.ui.caravan.IntroScreen
import app.ui.screen.ScreenScaffold
import com.velsafen.walkietalkie.MainActivity

internal class MainScreenContent(
    private val activity: MainActivity,
    private val screenId: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke(): Unit = renderContent()

    @Composable
    private fun renderContent() = when (screenId) {
        0 -> {
            if (!activity.isLicensed()) {
                // A null deviceId is passed as an empty string. The expired and clock-rollback
                // flags each query TrialManager on their own, and for any one status at most one
                // of them is true.
                ActivationScreen(
                    androidId = activity.deviceId ?: "",
                    expired = TrialManager.getLicenseStatus(activity) == LicenseStatus.EXPIRED,
                    clockRollback = TrialManager.getLicenseStatus(activity) ==
                        LicenseStatus.CLOCK_ROLLBACK,
                    onActivate = LicenseHandler(activity, 1),
                    onUnlocked = MainActivityAction(activity, 6),
                )
            } else {
                // ActivityAction ids: 2 to 6 handle permissions and settings, 7 starts the
                // service, 0 exits and 1 shares diagnostics. A status message from the activity
                // takes precedence over the service's error text. Notifications are marked
                // required only on Android 13 or later.
                IntroScreen(
                    state = activity.uiState.value,
                    serviceBound = activity.serviceBound,
                    audioPermissionGranted = activity.audioPermission.value,
                    locationPermissionGranted = activity.nearbyPermission.value,
                    notificationPermissionGranted = activity.notificationPermission.value,
                    notificationPermissionRequired = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU,
                    locationEnabled = activity.locationEnabled.value,
                    alertMessage = activity.statusMessage.value
                        ?: activity.uiState.value.errorMessage,
                    onRequestPermissions = ActivityAction(2, activity),
                    onOpenAppSettings = ActivityAction(3, activity),
                    onOpenLocationSettings = ActivityAction(4, activity),
                    onOpenWifiSettings = ActivityAction(5, activity),
                    onRequestNotificationPermission = ActivityAction(6, activity),
                    onStartService = ActivityAction(7, activity),
                    onCreateCaravan = MainActivityAction(activity, 7),
                    onStartDiscovery = MainActivityAction(activity, 0),
                    onConnectPeer = LicenseHandler(activity, 0),
                    onLeaveNetwork = MainActivityAction(activity, 1),
                    onExitApp = ActivityAction(0, activity),
                    onRetryConnection = MainActivityAction(activity, 2),
                    onPressPtt = MainActivityAction(activity, 3),
                    onReleasePtt = MainActivityAction(activity, 4),
                    onDismissError = MainActivityAction(activity, 5),
                    onShareDiagnostics = ActivityAction(1, activity),
                )
            }
        }
        else -> ScreenScaffold { MainScreenContent(activity, 0)() }
    }
}
