package border

import androidx.compose.foundation.BorderStroke

/** A BorderStroke as the screens pass it. */
class StrokeSpec(@JvmField val stroke: BorderStroke)
