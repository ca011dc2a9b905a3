package measure

/** A layout's MeasurePolicy. */
typealias MeasureRule = androidx.compose.ui.layout.MeasurePolicy
