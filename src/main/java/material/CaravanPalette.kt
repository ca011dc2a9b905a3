/*
 * Re-exposes the Material theme to the screens as packed colors and wrapped text styles, each read
 * through a composition local. The file-level suppression lets it read Material's LocalColorScheme
 * and LocalTypography directly. ColorLocals and TypographyLocals compute their default from those
 * locals wherever nothing else is provided, so the screens follow the theme in force where they
 * are read. CaravanPalette copies one scheme's colors into Long fields, and the packed and color
 * extensions convert between the two forms.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package material

import androidx.compose.material3.CardColors
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Typography
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.graphics.Color
import typography.TextStyleSpec

/**
 * The Material color scheme as packed colors, under the roles the screens name. Roles without a
 * Material slot take the secondary (transmit), tertiary (receive) and their container slots.
 */
class CaravanPalette(scheme: ColorScheme) {
    /**
     * Every field is a copy taken when the palette is built, so a later change to the scheme
     * reaches the screens only through a new palette.
     */
    @JvmField val background = scheme.background.packed
    @JvmField val surface = scheme.surface.packed
    @JvmField val surfaceVariant = scheme.surfaceVariant.packed
    @JvmField val onSurface = scheme.onSurface.packed
    @JvmField val onSurfaceVariant = scheme.onSurfaceVariant.packed
    @JvmField val outline = scheme.outline.packed
    @JvmField val primary = scheme.primary.packed
    @JvmField val onPrimary = scheme.onPrimary.packed
    @JvmField val primaryContainer = scheme.primaryContainer.packed
    @JvmField val onPrimaryContainer = scheme.onPrimaryContainer.packed
    @JvmField val error = scheme.error.packed
    @JvmField val errorContainer = scheme.errorContainer.packed
    /**
     * success shares the secondary family with transmit, taking its container slot.
     */
    @JvmField val success = scheme.secondaryContainer.packed
    @JvmField val transmit = scheme.secondary.packed
    @JvmField val onTransmit = scheme.onSecondary.packed
    @JvmField val receive = scheme.tertiary.packed
    @JvmField val onReceive = scheme.onTertiary.packed
    /**
     * warningContainer and onWarningContainer take the tertiary container slots, next to receive
     * on tertiary.
     */
    @JvmField val warningContainer = scheme.tertiaryContainer.packed
    @JvmField val onWarningContainer = scheme.onTertiaryContainer.packed
}

/** Colors travel packed in a Long, as the compiled screens pass them. */
internal val Color.packed get() = value.toLong()

/**
 * The reverse of packed: toULong keeps every bit, so packing a Color and reading it back gives the
 * same Color.
 */
internal val Long.color get() = Color(toULong())

/** The Material typography styles the screens use. */
class TypographySet(typography: Typography) {
    // Each style is wrapped once, when the set is built.
    @JvmField val displaySmall = TextStyleSpec(typography.displaySmall)
    @JvmField val headlineSmall = TextStyleSpec(typography.headlineSmall)
    @JvmField val titleLarge = TextStyleSpec(typography.titleLarge)
    @JvmField val titleMedium = TextStyleSpec(typography.titleMedium)
    @JvmField val bodyMedium = TextStyleSpec(typography.bodyMedium)
    @JvmField val bodySmall = TextStyleSpec(typography.bodySmall)
    @JvmField val labelSmall = TextStyleSpec(typography.labelSmall)
}

/** MaterialTheme.colorScheme, read as a CaravanPalette. */
object ColorLocals {
    /**
     * The default is computed afresh wherever nothing is provided, from the color scheme current
     * at that point, so a nested theme gives its own palette.
     */
    @JvmField val colors = compositionLocalWithComputedDefaultOf { CaravanPalette(LocalColorScheme.currentValue) }
}

/** MaterialTheme.typography, read as a TypographySet. */
object TypographyLocals {
    /**
     * The default is computed in the same way, from the typography current where it is read.
     */
    @JvmField val typography = compositionLocalWithComputedDefaultOf { TypographySet(LocalTypography.currentValue) }
}

/** CardColors as the screens pass them. */
class CardColorSpec(@JvmField val colors: CardColors)
