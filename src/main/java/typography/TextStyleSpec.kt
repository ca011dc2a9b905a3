package typography

import androidx.compose.ui.text.TextStyle

/** A TextStyle as the screens pass it. */
class TextStyleSpec(@JvmField val style: TextStyle)
