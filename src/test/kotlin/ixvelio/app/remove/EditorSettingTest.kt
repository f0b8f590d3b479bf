/*
 * Checks that the editor settings screen's Super erase switch starts off, is stored in
 * SnapEditPrefs when clicked, and shows as on when the screen is opened again. The switch is found
 * through the Compose semantics tree, not by view id. After each step the main looper runs for a
 * second so recomposition and the write can finish.
 */
package ixvelio.app.remove

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import ixvelio.app.remove.screen.setting.editor.EditorSettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import util.SnapEditPrefs

@RunWith(RobolectricTestRunner::class)
class EditorSettingTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() = AppHost.stop()

    @Test
    fun theSuperEraseSwitchIsStoredAndShownOnTheNextVisit() {
        val intent = Intent(app, EditorSettingActivity::class.java)
        val first = AppHost.follow(AppHost.start(intent), 1)
        assertTrue(AppHost.texts(first).contains("Super erase"))
        assertEquals(ToggleableState.Off, switchState(first))

        // Invokes the node's click action directly rather than sending a touch event.
        switchNode(first).config[SemanticsActions.OnClick].action!!.invoke()
        AppHost.follow(first, 1)
        assertTrue(SnapEditPrefs.getBooleanPref(app, "enable_super_erase", false))

        // A new activity from the same intent must read the stored value to show the switch on.
        val again = AppHost.follow(AppHost.start(intent), 1)
        assertEquals(ToggleableState.On, switchState(again))
    }

    private fun switchState(activity: Activity) = switchNode(activity).config[SemanticsProperties.ToggleableState]

    /**
     * Walks the views depth-first and, at each Compose root, searches its unmerged semantics tree
     * for the first node with a toggleable state. The !! fails the test if the screen has no such
     * node.
     */
    private fun switchNode(activity: Activity): SemanticsNode {
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.ToggleableState) != null) node
            else node.children.firstNotNullOfOrNull(::find)
        fun walk(view: View): SemanticsNode? = when {
            view is RootForTest -> find(view.semanticsOwner.unmergedRootSemanticsNode)
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { walk(view.getChildAt(it)) }
            else -> null
        }
        return walk(activity.window.decorView)!!
    }
}
