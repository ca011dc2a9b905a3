/*
 * Keeps the main activity's reference to the bound service in step with the binding. On connect it
 * stores the service, restarts the state collector and may resume a pending group step. Each way
 * of losing the binding calls shutdownIntercom with its own message.
 */
package app.intercom

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.lifecycleScope
import com.velsafen.walkietalkie.MainActivity
import kotlinx.coroutines.launch

class IntercomServiceConnection(
    private val activity: MainActivity,
) : ServiceConnection {
    override fun onBindingDied(name: ComponentName?) {
        activity.shutdownIntercom("El enlace con el servicio se perdió. Pulsa para reconectarlo.")
    }

    override fun onNullBinding(name: ComponentName?) {
        activity.shutdownIntercom("El servicio de velsafen no pudo iniciarse.")
    }

    override fun onServiceConnected(
        name: ComponentName?,
        binder: IBinder?,
    ) {
        // A null binder, or one of another type, returns early and leaves serviceState and
        // connectJob unchanged.
        val b = binder as? ServiceBinder ?: return
        val service = b.service
        activity.serviceState.value = service
        // Cancelling first keeps a single collector, so a reconnect does not add a second one.
        activity.connectJob?.cancel()
        activity.connectJob = activity.lifecycleScope.launch(block = ServiceStateCollector(service, activity))
        // This only runs with location on. SEARCHING posts event 9, CONNECTING with hubReady posts
        // event 5, and any other role posts nothing.
        if (activity.locationEnabled.value) {
            // Vuelve a lanzar la acción pendiente según el estado del servicio.
            val s = service.uiState.value
            if (s.role == Role.SEARCHING) {
                service.runOnMainThread(GroupEventTask(9, service))
            } else if (s.role == Role.CONNECTING && s.hubReady) {
                service.runOnMainThread(GroupEventTask(5, service))
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        activity.shutdownIntercom("El servicio de velsafen se desconectó. Pulsa para iniciarlo de nuevo.")
    }
}
