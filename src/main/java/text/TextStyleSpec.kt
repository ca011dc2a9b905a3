package text

/** A TextStyle. */
typealias TextStyleSpec = androidx.compose.ui.text.TextStyle
