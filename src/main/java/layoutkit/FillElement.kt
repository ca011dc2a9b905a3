package layoutkit

import androidx.compose.ui.Modifier

/** A fill-size modifier (fillMaxWidth, fillMaxSize) as the screens hold it. */
class FillElement(modifier: Modifier) : Modifier by modifier
