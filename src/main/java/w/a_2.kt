package w

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.ui.graphics.vector.ImageVector

/** The material icons' getters, and the caches of the icons built in place. */
object a_2 {
    /** Icons.Filled.Share, once built. */
    @JvmField var r: ImageVector? = null

    /** Icons.Filled.Settings, once built. */
    @JvmField var q: ImageVector? = null

    @JvmStatic fun v() = Icons.Filled.ContentCopy
    @JvmStatic fun F() = Icons.Filled.Refresh
    @JvmStatic fun C() = Icons.AutoMirrored.Filled.ExitToApp
    @JvmStatic fun z() = Icons.Filled.Lock
}
