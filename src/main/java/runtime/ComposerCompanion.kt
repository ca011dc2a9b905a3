package runtime

import androidx.compose.runtime.Composer

/** Composer.Companion as the screens read it: the empty slot marker. */
object ComposerCompanion {
    @JvmField val EMPTY: Any = Composer.Empty
}
