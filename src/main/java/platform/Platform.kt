package platform

import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalClipboardManager

object AndroidLocals {
    @JvmField val context = LocalContext
}

object PlatformLocals {
    /** The clipboard the activation screen copies the device id to. */
    @JvmField val keyboardController = LocalClipboardManager

    /** The haptic feedback the PTT button gives on press. */
    @JvmField val viewConfiguration = LocalHapticFeedback
}
