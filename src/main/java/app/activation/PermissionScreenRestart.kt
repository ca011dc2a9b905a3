/*
 * Replays a permissionsScreen call when Compose restarts that screen's scope. The four grant
 * flags, both callbacks and the modifier are captured when the call is made, and invoke hands them
 * back unchanged with the restart's composer. A rerun therefore draws the same grant states the
 * first call saw, while anything the screen reads from Compose state is read again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.activation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.caravan.CaravanUiKt.permissionsScreen
import kotlin.jvm.internal.Lambda

@Suppress("UNUSED_PARAMETER")
internal class PermissionScreenRestart(
    private val micGranted: Boolean,
    private val nearbyGranted: Boolean,
    private val locationGranted: Boolean,
    private val notificationGranted: Boolean,
    private val onRequestPermissions: () -> Unit,
    private val onOpenAppSettings: () -> Unit,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Re-runs permissionsScreen with the composer passed in directly and the lowest flag bit forced.
        // defaultFlags is passed unchanged, so defaulted parameters stay as the first call chose
        // them.
        permissionsScreen(
            micGranted,
            nearbyGranted,
            locationGranted,
            notificationGranted,
            onRequestPermissions,
            onOpenAppSettings,
            modifier,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
    }
}
