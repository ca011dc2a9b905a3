package runtime

import androidx.compose.runtime.Composer

/** SkippableUpdater's composer, handed to the layout materializer. */
class NodeUpdater(@JvmField val composer: Composer)
