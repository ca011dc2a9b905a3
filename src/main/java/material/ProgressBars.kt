/*
 * Draws an indeterminate circular progress indicator from packed colors, a stroke width given as a
 * Float of dp and the stroke cap given as its raw Int. Each value is rebuilt into its Compose type
 * before the call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("ProgressBars")

package material

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

/** Material3 CircularProgressIndicator (indeterminate) with packed colors. */
@Composable
fun circular(
    modifier: Modifier? = Modifier,
    color: Long = ProgressIndicatorDefaults.circularColor.packed,
    strokeWidth: Float = ProgressIndicatorDefaults.CircularStrokeWidth.value,
    trackColor: Long = ProgressIndicatorDefaults.circularIndeterminateTrackColor.packed,
    strokeCap: Int = ProgressIndicatorDefaults.CircularIndeterminateStrokeCap.value,
) {
    // StrokeCap(strokeCap) rebuilds the value class from its raw Int, which relies on the
    // file-level suppression. A null modifier becomes the empty Modifier.
    CircularProgressIndicator(modifier ?: Modifier, color.color, strokeWidth.dp, trackColor.color,
        StrokeCap(strokeCap))
}
