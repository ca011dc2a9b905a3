package modifier

/** Modifier under the name the screens use. */
typealias UiModifier = androidx.compose.ui.Modifier
