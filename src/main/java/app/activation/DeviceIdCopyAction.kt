package app.activation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

// Copies the device id to the clipboard and flags it as copied; a blank id is ignored.
@Suppress("FunctionName")
internal class DeviceIdCopyAction(
    private val deviceId: String,
    private val clipboard: ClipboardManager,
    private val copied: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // A blank id leaves both the clipboard and the copied flag untouched, so the hint text
        // does not change.
        if (!deviceId.isBlank()) {
            clipboard.setText(AnnotatedString(deviceId))
            copied.value = true
        }
    }
}
