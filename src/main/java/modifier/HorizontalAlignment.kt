package modifier

/** Alignment.Horizontal. */
typealias HorizontalAlignment = androidx.compose.ui.Alignment.Horizontal
