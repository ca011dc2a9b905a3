package modifier

import androidx.compose.ui.Modifier

/** The empty Modifier (Modifier.Companion). */
object EmptyModifier : Modifier by Modifier
