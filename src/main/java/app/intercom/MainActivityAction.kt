package app.intercom

import com.velsafen.walkietalkie.MainActivity

class MainActivityAction(private val activity: MainActivity, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val service = activity.boundService()
                if (service != null) {
                    service.runOnMainThread(ServiceAction(9, service))
                }
            }
            1 -> {
                if (!activity.stopSuppressed) {
                    val service = activity.boundService()
                    if (service != null) {
                        service.runOnMainThread(ServiceAction(3, service))
                    }
                }
            }
            2 -> {
                val service = activity.boundService()
                if (service != null) {
                    service.runOnMainThread(ServiceAction(6, service))
                }
            }
            3 -> {
                val service = activity.boundService()
                if (service != null) {
                    service.runOnMainThread(PttPressAction(service))
                }
            }
            4 -> {
                val service = activity.boundService()
                if (service != null) {
                    service.runOnMainThread(ServiceAction(4, service))
                }
            }
            5 -> {
                activity.setErrorMessage(null)
                val service = activity.boundService()
                if (service != null) {
                    service.runOnMainThread(ServiceAction(1, service))
                }
            }
            6 -> {
                activity.exitRequested.value = true
                if (activity.shouldStopService()) {
                    activity.stopServiceAndExit()
                } else {
                    activity.exitApp()
                }
            }
            else -> {
                val service = activity.boundService()
                if (service != null) {
                    service.runOnMainThread(StopSearchAction(service))
                }
            }
        }
    }
}
