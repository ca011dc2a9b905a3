/*
 * Reads theme values from a Composer passed in by hand. The palette and typography come from the
 * app's composition locals through consume, an internal Compose API that needs the opt-in. The
 * card colors are built from a packed container color and must be requested during composition.
 */
package material

import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.graphics.Color

/** MaterialTheme's colors and typography, and CardDefaults.cardColors. */
@OptIn(InternalComposeApi::class)
object ThemeAccess {
    @JvmStatic
    fun colors(composer: Composer): CaravanPalette = composer.consume(ColorLocals.colors)

    @JvmStatic
    fun typography(composer: Composer): TypographySet = composer.consume(TypographyLocals.typography)

    /** CardDefaults.cardColors(containerColor); the content color follows the container. */
    @JvmStatic
    @Composable
    fun cardColors(containerColor: Long): CardColorSpec =
        CardColorSpec(CardDefaults.cardColors(containerColor = Color(containerColor.toULong())))
}
