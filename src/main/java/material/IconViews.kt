/*
 * Forwards to Material3 Icon with the tint as a packed Long and a nullable modifier; the default
 * tint is the LocalContentColor in effect where the icon is composed.
 */
@file:JvmName("IconViews")

package material

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/** Material3 Icon with a packed tint. */
@Composable
fun icon(
    icon: ImageVector,
    contentDescription: String?,
    modifier: Modifier? = Modifier,
    tint: Long = LocalContentColor.current.packed,
) {
    Icon(icon, contentDescription, modifier ?: Modifier, tint.color)
}
