package com.velsafen.walkietalkie

import androidx.compose.runtime.Composable
import app.intercom.MainScreenContent

/** The activity's content: screen 0 (activation or main screen) inside ScreenScaffold. */
@Composable
fun MainScreen(activity: MainActivity) = MainScreenContent(activity, 1)()
