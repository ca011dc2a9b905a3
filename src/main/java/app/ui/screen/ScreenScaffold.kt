package app.ui.screen

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/** The app's theme around a screen: Material 3 colours, typography and shapes. */
@Composable
fun ScreenScaffold(content: @Composable () -> Unit) = MaterialTheme(content = content)
