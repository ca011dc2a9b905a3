/*
 * Maps an integer kind to one UI action on MainActivity; most kinds post a task to the bound
 * service's main thread and do nothing when no service is bound. Kinds 0, 1, 2, 4 and 5 post
 * GroupEventTask with codes 9, 3, 6, 4 and 1. Kind 3 posts a push-to-talk press, and any value
 * outside 0 to 6 stops the search.
 */
package app.intercom

import com.velsafen.walkietalkie.MainActivity

class MainActivityAction(private val activity: MainActivity, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val service = activity.boundService()
                if (service != null) {
                    service.runOnMainThread(GroupEventTask(9, service))
                }
            }
            1 -> {
                // Kind 1 is also skipped once the activity reports released.
                if (!activity.released) {
                    val service = activity.boundService()
                    if (service != null) {
                        service.runOnMainThread(GroupEventTask(3, service))
                    }
                }
            }
            2 -> {
                val service = activity.boundService()
                if (service != null) {
                    service.runOnMainThread(GroupEventTask(6, service))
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
                    service.runOnMainThread(GroupEventTask(4, service))
                }
            }
            5 -> {
                // The status is cleared before the group event is posted, even when no service is
                // bound.
                activity.setStatus(null)
                val service = activity.boundService()
                if (service != null) {
                    service.runOnMainThread(GroupEventTask(1, service))
                }
            }
            6 -> {
                // Marks the app licensed first, then starts the intercom only if every required
                // permission is granted; otherwise it requests the missing ones and does not start
                // here.
                activity.licensed.value = true
                if (activity.hasRequiredPermissions()) {
                    activity.startIntercom()
                } else {
                    activity.requestMissingPermissions()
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
