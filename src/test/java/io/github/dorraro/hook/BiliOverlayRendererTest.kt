/*
 * Builds an overlay on an Application context, clicks its browse button, and expects a failure
 * toast and a session started with the config's default 10 minutes.
 */
package io.github.dorraro.hook

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import io.github.dorraro.core.i18n.AppStrings
import io.github.dorraro.core.model.AppLanguage
import io.github.dorraro.core.model.BlockReason
import io.github.dorraro.core.model.GateDecision
import io.github.dorraro.core.model.ModuleConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The duration picker's error path: without an Activity to show it in, the browse button fails open. */
@RunWith(RobolectricTestRunner::class)
class BiliOverlayRendererTest {

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun browseWithoutActivityToastsAndStartsDefaultSession() {
        val block = GateDecision.Block(BlockReason.READY_TO_BROWSE)
        var started: Int? = null
        // The first lambda supplies the block, the second records the minutes started, the third
        // does nothing, and the fourth returns null.
        val renderer = BiliOverlayRenderer({ block }, { minutes, _ -> started = minutes }, {}, { null })
        // The root uses the Application context, not an Activity.
        val root = FrameLayout(RuntimeEnvironment.getApplication())
        val config = ModuleConfig(defaultSessionMinutes = 10, language = AppLanguage.EN)
        renderer.ensureOverlay(root, config, block)
        // The first enabled Button in the overlay is the browse button.
        views(root).filterIsInstance<Button>().first { it.isEnabled }.performClick()
        assertEquals(AppStrings.EN.toastDialogFailed, ShadowToast.getTextOfLatestToast())
        assertEquals(10, started)
    }
}
