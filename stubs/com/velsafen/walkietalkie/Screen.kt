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
import android.view.WindowManagerGlobal
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.io.File
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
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
            freshFrames()
            val service = Robolectric.buildService(IntercomService::class.java)
            val application = RuntimeEnvironment.getApplication()
            // The binder comes from onBind(null), so the service never sees an Intent here,
            // whereas Android passes onBind the Intent that was given to bindService.
            shadowOf(application).setComponentNameAndServiceForBindService(
                ComponentName(application, IntercomService::class.java), service.get().onBind(null))
            hosted = service
            return Robolectric.buildActivity(MainActivity::class.java).setup()
        }

        /**
         * Frames are 16 ms apart, and Compose's main-thread dispatcher, made once per run, starts this test
         * idle: Robolectric drops the previous test's queued frame and task, which the dispatcher would
         * otherwise wait for forever, so that no screen would follow its state after the first test.
         */
        fun freshFrames() {
            ShadowChoreographer.setPostFrameCallbackDelay(16)
            val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
            fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
            synchronized(field("lock").get(main)) {
                field("scheduledTrampolineDispatch").setBoolean(main, false)
                field("scheduledFrameDispatch").setBoolean(main, false)
                (field("toRunTrampolined").get(main) as ArrayDeque<*>).clear()
                (field("toRunOnFrame").get(main) as MutableList<*>).clear()
            }
        }

        /** The service the app binds to, created once the app starts it, as Android would. */
        var hosted: ServiceController<IntercomService>? = null
    }

    private fun hostService() {
        val started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() ?: return
        val service = hosted ?: return
        if (started.component?.className != IntercomService::class.java.name) return
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        // Every start is delivered with flags 0 and startId 1; Android gives each start request a
        // new startId.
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
        // State writes are sent to the screen here too: the coroutine Compose sends them from may be among
        // the tasks a previous test left behind (see freshFrames).
        repeat((millis / 16 + 1).toInt()) { Snapshot.sendApplyNotifications(); looper.idleFor(Duration.ofMillis(16)) }
        return this
    }

    /** The app's windows, its dialogs' after its own. */
    private fun nodes(): List<SemanticsNode> = WindowManagerGlobal.getInstance().let { windows ->
        windows.viewRootNames.mapNotNull { windows.getRootView(it)?.let(::findRoot) }
    }.ifEmpty { listOf(root) }.flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }

    private fun textOf(node: SemanticsNode): String =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty() +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)))
            .joinToString(" ", transform = AnnotatedString::text)

    /** Every text on the screen, top to bottom. */
    fun texts(): List<String> = idle().nodes().map(::textOf).filter { it.isNotBlank() }

    fun shows(text: String): Boolean = texts().any { text in it }

    /** The [nth] control labelled [text] (0: the first). */
    private fun node(text: String, nth: Int = 0): SemanticsNode {
        val all = idle().nodes()
        // An icon button is found by its description.
        val labelled = all.filter { text in textOf(it) || it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { d -> text in d } }
        // A label usually sits inside the clickable node: climb to it.
        return labelled.mapNotNull { n -> generateSequence(n) { it.parent }.firstOrNull { it.config.contains(SemanticsActions.OnClick) } }
            .distinctBy { it.id }.getOrNull(nth) ?: labelled.getOrNull(nth) ?: error("\"$text\" is not on the screen: ${texts()}")
    }

    fun isEnabled(text: String): Boolean = !node(text).config.contains(SemanticsProperties.Disabled)

    fun tap(text: String, nth: Int = 0): Screen {
        // The click action is called directly, so no touch events reach the view, unlike a
        // finger's tap, which goes through pointer input and any gesture handlers on the way.
        val action = node(text, nth).config.getOrNull(SemanticsActions.OnClick)?.action ?: error("\"$text\" is not clickable")
        action()
        return idle()
    }

    /** Types into the first text field on the screen. */
    fun type(text: String): Screen {
        val field = idle().nodes().first { it.config.contains(SemanticsActions.SetText) }
        // SetText replaces the field's whole text in one step, whereas typing by hand inserts each
        // character at the cursor.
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
