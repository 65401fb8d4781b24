package com.veldelix.analizmakinesi

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import org.robolectric.RuntimeEnvironment
import java.time.Duration

/** Reads and drives what an activity shows, as a person would: its texts and its clickable nodes. */
object Screen {
    /** Lets the main looper run until the screen has settled (navigation, effects, frames). */
    fun settle() {
        joinComposeToThisTest()
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
    }

    /** The application of the test that last used the screen. */
    private var application: Any? = null

    /**
     * Compose's main dispatcher is one per JVM and keeps the Choreographer of the test that first
     * used it, while Robolectric gives each test a new one and drops the main looper's queue
     * between tests: a callback the dispatcher had posted and still waited for is lost, and it
     * never posts again, so no screen of a later test recomposes (robolectric/robolectric#9043).
     * At each test's first use, the dispatcher takes this test's Choreographer and posts anew.
     */
    private fun joinComposeToThisTest() {
        val app = RuntimeEnvironment.getApplication()
        if (app === application) return
        application = app
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun set(target: Any, field: String, value: Any) = target.javaClass.getDeclaredField(field).apply { isAccessible = true }.set(target, value)
        val choreographer = Choreographer.getInstance()
        set(dispatcher, "choreographer", choreographer)
        set(dispatcher.frameClock, "choreographer", choreographer)
        set(dispatcher, "scheduledTrampolineDispatch", false)
        set(dispatcher, "scheduledFrameDispatch", false)
        dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
        settle()
    }

    /** Settles until [condition] holds, while background work finishes (at most 10 s). */
    fun waitUntil(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            if (condition()) return true
            Thread.sleep(20)
            settle()
        }
        return condition()
    }

    private fun nodes(activity: Activity): List<SemanticsNode> = nodesUnder(activity.window.decorView)

    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodesUnder(root: View): List<SemanticsNode> {
        joinComposeToThisTest()
        val out = mutableListOf<SemanticsNode>()
        fun walk(view: View) {
            // Robolectric draws nothing, and Compose lays out changed content on drawing: the lazy
            // lists' rows exist only once laid out, so the nodes are read after a layout pass.
            if (view is ViewRootForTest) out += view.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** The texts on screen, in the order of their screen's tree, from Compose nodes and from plain text views. */
    fun texts(activity: Activity): List<String> {
        val composeTexts = nodes(activity)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        val viewTexts = mutableListOf<String>()
        fun walk(view: View) {
            if (view is TextView && view.isShown) viewTexts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return composeTexts + viewTexts
    }

    /** The nodes of the dialog shown over the screen, or none. */
    private fun dialogNodes(): List<SemanticsNode> =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { nodesUnder(it.window!!.decorView) }.orEmpty()

    /** The texts of the dialog shown over the screen, or none. */
    fun dialogTexts(): List<String> = dialogNodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Types [text] into the text field labelled [label] (in the dialog shown, if any), then settles. */
    fun type(activity: Activity, label: String, text: String) {
        fun holds(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } || node.children.any(::holds)
        val field = (dialogNodes() + nodes(activity)).first { it.config.getOrNull(SemanticsActions.SetText) != null && holds(it) }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle()
    }

    /**
     * Clicks the clickable node that holds [text] or has it as description (the node or one of its
     * ancestors; in the dialog shown, if any), then settles.
     */
    fun click(activity: Activity, text: String) = act(activity, text, SemanticsActions.OnClick)

    /** Long-presses the node that holds [text], as [click] clicks it. */
    fun longClick(activity: Activity, text: String) = act(activity, text, SemanticsActions.OnLongClick)

    private fun act(activity: Activity, text: String, action: SemanticsPropertyKey<AccessibilityAction<() -> Boolean>>) {
        val node = (dialogNodes() + nodes(activity)).first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text)
        }
        var target: SemanticsNode? = node
        while (target != null && target.config.getOrNull(action) == null) target = target.parent
        checkNotNull(target) { "\"$text\" has no ${action.name}" }.config[action].action!!.invoke()
        settle()
    }
}
