package assets

import android.content.res.Resources
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DirectionsCar
import androidx.compose.material.icons.filled.Hearing
import androidx.compose.material.icons.filled.Hub
import androidx.compose.material.icons.filled.LinkOff
import androidx.compose.material.icons.filled.LocationOff
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.NotificationsOff
import androidx.compose.material.icons.filled.Pending
import androidx.compose.material.icons.filled.WifiOff
import androidx.compose.ui.unit.sp
import androidx.core.content.res.FontResourcesParserCompat
import androidx.compose.ui.graphics.vector.ImageVector

/** The screens' icons and text units, and the font certificates of a resource. */
object CaravanAssets {
    /** Built on first use by the screens and kept here. */
    @JvmField var volumeUpIcon: ImageVector? = null

    /** Built on first use by the screens and kept here. */
    @JvmField var micOffIcon: ImageVector? = null

    @JvmStatic fun hubIcon() = Icons.Filled.Hub

    @JvmStatic fun clientIcon() = Icons.Filled.DirectionsCar

    @JvmStatic fun micIcon() = Icons.Filled.Mic

    @JvmStatic fun hearingIcon() = Icons.Filled.Hearing

    @JvmStatic fun linkOffIcon() = Icons.Filled.LinkOff

    @JvmStatic fun wifiOffIcon() = Icons.Filled.WifiOff

    @JvmStatic fun locationOffIcon() = Icons.Filled.LocationOff

    @JvmStatic fun notificationsOffIcon() = Icons.Filled.NotificationsOff

    @JvmStatic fun pendingIcon() = Icons.Filled.Pending

    /** value.sp, packed, for letter spacing. */
    @JvmStatic fun emSpacing(value: Double) = packed(value.sp)

    /** value.sp, packed, for letter spacing. */
    @JvmStatic fun emSpacingInt(value: Int) = packed(value.sp)

    /** FontResourcesParserCompat.readCerts: the certificate sets in the array resource certsId. */
    @JvmStatic
    fun readCertificates(resources: Resources, certsId: Int): List<List<ByteArray>> =
        FontResourcesParserCompat.readCerts(resources, certsId)

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    private fun packed(unit: androidx.compose.ui.unit.TextUnit) = unit.packedValue
}
