package resources

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.sp

/** The material icons the screens draw, and the sp unit. */
object AppResources {
    /** The key icon, built once by its first user. */
    @JvmField var keyIcon: ImageVector? = null

    @JvmStatic fun copyIcon() = Icons.Filled.ContentCopy
    @JvmStatic fun exitIcon() = Icons.AutoMirrored.Filled.ExitToApp
    @JvmStatic fun closeIcon() = Icons.Filled.Close
    @JvmStatic fun refreshIcon() = Icons.Filled.Refresh
    @JvmStatic fun sp(value: Double) = value.sp
}
