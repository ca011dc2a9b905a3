@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.activation

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.updateChangedFlags
import app.ui.caravan.ActivationContent

// Restart entry point: calls ActivationContent again with the captured arguments.
@Suppress("FunctionName")
internal class ActivationScreenWrapper(
    private val deviceId: String,
    private val isLicensed: Boolean,
    private val isUnlocked: Boolean,
    private val isChecking: String,
    private val onDeviceIdChange: (String) -> Any?,
    private val onAction: () -> Unit,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 is set on the captured flags before they reach updateChangedFlags, for example 0b0110 becomes
        // 0b0111.
        val s = updateChangedFlags(changedFlags or 1)
        // Calls ActivationContent again with the captured arguments and this restart's composer;
        // defaultFlags pass through unchanged.
        ActivationContent(
            deviceId = deviceId,
            isLicensed = isLicensed,
            isUnlocked = isUnlocked,
            isChecking = isChecking,
            onDeviceIdChange = onDeviceIdChange,
            onAction = onAction,
            modifier = modifier,
            composer = composer,
            changed = s,
            default = defaultFlags,
        )
    }
}
