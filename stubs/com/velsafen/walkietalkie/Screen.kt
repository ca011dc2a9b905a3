// Stand-in for the person at the phone, for runs under Robolectric: reads what the Compose screen of an
// activity shows (its semantics tree), taps, types and holds on it as a finger would, and photographs it.
package com.velsafen.walkietalkie

import android.app.Activity
import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

class Screen(private val activity: Activity) {
    companion object {
        /** Starts the app as the launcher does; frames are 16 ms apart, so endless animations let the looper rest. */
        fun launch(): ActivityController<MainActivity> {
            ShadowChoreographer.setPostFrameCallbackDelay(16)
            val service = Robolectric.buildService(IntercomService::class.java)
            val application = RuntimeEnvironment.getApplication()
            shadowOf(application).setComponentNameAndServiceForBindService(
                ComponentName(application, IntercomService::class.java), service.get().onBind(null))
            hosted = service
            return Robolectric.buildActivity(MainActivity::class.java).setup()
        }

        /** The service the app binds to, created once the app starts it, as Android would. */
        var hosted: ServiceController<IntercomService>? = null
    }

    private fun hostService() {
        val started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() ?: return
        val service = hosted ?: return
        if (started.component?.className != IntercomService::class.java.name) return
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        if (service.get().initialized) service.startCommand(0, 1) else service.create().startCommand(0, 1)
    }

    private val root: RootForTest
        get() = findRoot(activity.window.decorView) ?: error("no Compose content")

    private fun findRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRoot(view.getChildAt(it)) }
        else -> null
    }

    /** Lets the main thread run, frames included, for [millis] of virtual time. */
    fun idle(millis: Long = 100): Screen {
        hostService()
        val looper = shadowOf(Looper.getMainLooper())
        repeat((millis / 16 + 1).toInt()) { looper.idleFor(Duration.ofMillis(16)) }
        return this
    }

    private fun nodes(): List<SemanticsNode> = root.semanticsOwner.getAllSemanticsNodes(false)

    private fun textOf(node: SemanticsNode): String =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty() +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)))
            .joinToString(" ", transform = AnnotatedString::text)

    /** Every text on the screen, top to bottom. */
    fun texts(): List<String> = idle().nodes().map(::textOf).filter { it.isNotBlank() }

    fun shows(text: String): Boolean = texts().any { text in it }

    private fun node(text: String): SemanticsNode {
        val all = idle().nodes()
        val labelled = all.filter { text in textOf(it) }
        // A label usually sits inside the clickable node: climb to it.
        return labelled.firstNotNullOfOrNull { n -> generateSequence(n) { it.parent }.firstOrNull { it.config.contains(SemanticsActions.OnClick) } }
            ?: labelled.firstOrNull() ?: error("\"$text\" is not on the screen: ${texts()}")
    }

    fun isEnabled(text: String): Boolean = !node(text).config.contains(SemanticsProperties.Disabled)

    fun tap(text: String): Screen {
        val action = node(text).config.getOrNull(SemanticsActions.OnClick)?.action ?: error("\"$text\" is not clickable")
        action()
        return idle()
    }

    /** Types into the first text field on the screen. */
    fun type(text: String): Screen {
        val field = idle().nodes().first { it.config.contains(SemanticsActions.SetText) }
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        return idle()
    }

    private var finger = androidx.compose.ui.geometry.Offset.Zero

    private fun touch(action: Int): Screen {
        val time = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(time, time, action, finger.x, finger.y, 0)
        activity.window.decorView.dispatchTouchEvent(event)
        event.recycle()
        return idle()
    }

    /** Puts a finger down on [text] and keeps it there until [release]. */
    fun press(text: String): Screen {
        finger = node(text).boundsInWindow.center
        return touch(MotionEvent.ACTION_DOWN)
    }

    fun release(): Screen = touch(MotionEvent.ACTION_UP)

    /** Draws the window as the phone would show it and writes it as a PNG. */
    fun photo(file: File): File {
        val view = idle().activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
