/*
 * Maps a numeric action id to one UI action on the main activity, run when the instance is invoked
 * as a plain () -> Unit callback. Ids 0 to 6 exit the app, share diagnostics, request permissions
 * or open a system settings screen, and any other id starts the intercom. A failure to launch
 * another activity is caught and shown through setStatus instead of being thrown.
 */
package app.intercom

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.velsafen.walkietalkie.IntercomService
import com.velsafen.walkietalkie.MainActivity

internal class ActivityAction(
    private val actionId: Int,
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> {
                // released is set before any teardown step, so a second exit tap finds it true and
                // skips the whole block.
                if (!activity.released) {
                    activity.released = true
                    val s = activity.getService()
                    // The event goes to the service only while one is bound, and it is handed over
                    // before releaseService runs.
                    if (s != null) {
                        s.runOnMainThread(GroupEventTask(8, s))
                    }
                    activity.releaseService()
                    try {
                        activity.stopService(Intent(activity, IntercomService::class.java))
                    } catch (t: Throwable) {
                        // Se ignora: la app se cierra igualmente.
                    }
                    // The activity finishes and its task is removed even if stopping the service
                    // threw.
                    activity.finishAndRemoveTask()
                }
            }

            1 -> {
                // If building the report fails, there is still text to share: a fallback string
                // that embeds the exception message.
                val report = try {
                    DiagnosticLog.buildReport(activity, activity.uiState.value)
                } catch (t: Throwable) {
                    "No se pudo construir el diagnóstico: ${t.message}"
                }
                val send = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, "Diagnóstico Caravaneando")
                    putExtra(Intent.EXTRA_TEXT, report)
                }
                try {
                    activity.startActivity(Intent.createChooser(send, "Compartir diagnóstico"))
                } catch (t: Throwable) {
                    activity.setStatus("No se pudo abrir el menú para compartir el diagnóstico.")
                }
            }

            2 -> {
                activity.requestMissingPermissions()
            }

            3 -> {
                // The package: URI points at this app's own details page. If no activity handles
                // an intent, startActivity throws ActivityNotFoundException, and the catch reports
                // that.
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:${activity.packageName}"),
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    activity.startActivity(intent)
                } catch (t: Throwable) {
                    activity.setStatus("No se pudieron abrir los ajustes de la app.")
                }
            }

            4 -> {
                try {
                    activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                } catch (t: Throwable) {
                    activity.setStatus("No se pudieron abrir los ajustes de ubicación.")
                }
            }

            5 -> {
                try {
                    activity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                } catch (t: Throwable) {
                    activity.setStatus("No se pudieron abrir los ajustes de Wi-Fi.")
                }
            }

            6 -> {
                // Below Android 13, or when the permission is already granted, this id does
                // nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    !activity.notificationPermission.value
                ) {
                    activity.permissionRequester.launch(
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    )
                }
            }

            else -> {
                // Any id outside 0 to 6 lands here, and the main screen passes 7.
                activity.startIntercom()
            }
        }
    }
}
