// Stand-in for the phone that hosts the app: starts MainActivity under Robolectric (Android SDK 35 with native
// graphics), with the Wi-Fi Direct radio stand-in, prints what the screen shows and writes a PNG of it.
// Steps typed by the user come in the system property app.steps, separated by ';':
// "tap TEXT", "type TEXT", "press TEXT", "release", "allow" (the permission dialog), "wait MILLIS". The screen is printed after each step.
package com.velsafen.walkietalkie

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AppHost {
    @Test
    fun start() {
        val app = Screen.launch()
        val screen = Screen(app.get())
        show(screen, "start")
        for (step in System.getProperty("app.steps").orEmpty().split(';').map(String::trim).filter(String::isNotEmpty)) {
            val verb = step.substringBefore(' ')
            val arg = step.substringAfter(' ', "")
            when (verb) {
                "tap" -> screen.tap(arg)
                "type" -> screen.type(arg)
                "press" -> screen.press(arg)
                "release" -> screen.release()
                "allow" -> {
                    // The system's permission dialog: the user allows what the app asked for.
                    val request = shadowOf(app.get()).lastRequestedPermission
                    app.pause()
                    shadowOf(app.get().application).grantPermissions(*request.requestedPermissions)
                    app.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
                    app.resume()
                }
                "wait" -> screen.idle(arg.toLong())
                else -> error("unknown step: $step")
            }
            show(screen, step)
        }
        println("Screen written to " + screen.photo(File(System.getProperty("app.photo", "target/screen.png"))).absolutePath)
    }

    private fun show(screen: Screen, step: String) {
        println("--- $step")
        screen.texts().forEach { println("  $it") }
    }
}
