package io.github.dorraro

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Switch
import android.widget.TextView
import io.github.dorraro.ipc.BridgeProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Job 7: the settings app opens on the home tab, edits are saved and read back. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(a: SettingsActivity) = views(a.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }

    private fun button(a: SettingsActivity, label: String) =
        views(a.window.decorView).filterIsInstance<Button>().first { it.text.toString() == label }

    @Test
    fun homeOpensAndRuleChangeIsSavedAndReadBack() {
        val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        val activity = controller.get()
        println("HOME: " + texts(activity))
        button(activity, "Rules").performClick()
        println("RULES: " + texts(activity).take(40))
        val permanent = views(activity.window.decorView).filterIsInstance<Switch>().first { it.contentDescription == "Permanent Block" }
        permanent.performClick()
        assertFalse(BridgeProvider.readConfig(activity).timerEnabled)
        ShadowLooper.idleMainLooper()
        val again = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertFalse(BridgeProvider.readConfig(again).timerEnabled)
        assertTrue(texts(again).isNotEmpty())
        assertEquals(2L, BridgeProvider.readConfig(again).configVersion)
    }
}
