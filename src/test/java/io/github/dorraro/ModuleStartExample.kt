/*
 * Runs the module end to end under Robolectric and checks the effects the test expects from its
 * hooks. It registers BridgeProvider, loads the hook entry once for an unrelated package and once
 * for the target package, and saves a config that hides the mall tab and fixes the overlay
 * palette. It then builds the main activity with a feed fragment, a tab host and a search widget,
 * and asserts what changed. BridgeProvider is the shared state: the config saved before loading
 * decides what acts, and intercepts, sessions and the timer are read back from it. The single test
 * runs its steps in sequence, and each step relies on the players, views and session that earlier
 * steps left behind.
 */
package io.github.dorraro

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bilibili.lib.homepage.widget.TabHost
import com.bilibili.pegasus.PegasusFragment
import de.robv.android.xposed.IXposedHookLoadPackage
import de.robv.android.xposed.XposedHelpers
import de.robv.android.xposed.callbacks.XC_LoadPackage
import io.github.dorraro.core.model.ModuleConfig
import io.github.dorraro.hook.HookAnchors
import io.github.dorraro.ipc.BridgeProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tv.danmaku.bili.BiliMainSearchActivity
import tv.danmaku.bili.MainActivityV2
import tv.danmaku.bili.widget.SwitchTextView
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * Module start (jobs 1 to 6): does the Xposed framework's part for tv.danmaku.bili (the entry class
 * named in assets/xposed_init), then drives the stand-in target app and prints what the hooks did.
 */
@RunWith(RobolectricTestRunner::class)
class ModuleStartExample {

    /**
     * Flattens a view tree depth-first, each parent before its children, so assertions can search
     * any descendant by type or tag. A view that is not a ViewGroup yields a one-element list.
     */
    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Empty fragments declared only for their class names; below, the first is attached as the
     * home container and the second as its live child.
     */
    private class HomeFragmentV2 : Fragment()
    private class LiveHomeFragment : Fragment()

    @Test
    fun moduleStart() {
        // Registers the provider under the module's authority first, so the calls to that
        // authority made later in the test reach it.
        Robolectric.setupContentProvider(BridgeProvider::class.java, ModuleConfig.PROVIDER_AUTHORITY)
        // An unrelated package, loaded with the same entry before the target, so the test can show
        // that nothing is applied to it.
        val other = XC_LoadPackage.LoadPackageParam().apply {
            packageName = "com.example.other"; processName = packageName; classLoader = javaClass.classLoader
        }
        HookEntry().handleLoadPackage(other)
        val player0 = IjkMediaPlayer()
        player0.start()
        player0.setVolume(1f, 1f)

        // The target package uses the test's own class loader, so the host classes compiled into
        // the test are the ones the hooks see.
        val lpparam = XC_LoadPackage.LoadPackageParam().apply {
            packageName = ModuleConfig.TARGET_PACKAGE; processName = packageName; classLoader = javaClass.classLoader
        }
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Saved before the entry loads: hideMallTab makes the mall tab go, and
        // adaptiveOverlayTheme false gives the fixed overlay colour checked below.
        BridgeProvider.saveConfig(app, ModuleConfig(hideMallTab = true, adaptiveOverlayTheme = false))
        // The framework finds the entry class named in the module's assets/xposed_init.
        val entry = app.assets.open("xposed_init").bufferedReader().readLine()
        // Reads the first line of xposed_init and instantiates that class reflectively, the way
        // the framework would, rather than calling HookEntry directly.
        assertEquals("io.github.dorraro.HookEntry", entry)
        (Class.forName(entry).getDeclaredConstructor().newInstance() as IXposedHookLoadPackage).handleLoadPackage(lpparam)

        // Created after the target load; the test expects it muted and stopped once the feed is
        // blocked.
        val player = IjkMediaPlayer()
        player.start()
        // setup() takes the activity through create, start and resume, so its content view exists
        // before views are added.
        val activity = Robolectric.buildActivity(MainActivityV2::class.java).setup().get()
        val feedView = FrameLayout(activity)
        val item = TextView(activity).apply { text = "feed item" }
        feedView.addView(item)
        activity.content.addView(feedView)
        val search = SwitchTextView(activity)
        activity.content.addView(search)
        val tabHost = TabHost(activity)
        activity.content.addView(tabHost)
        // Four id and label pairs; with hideMallTab on, the mall label is expected to end up GONE.
        tabHost.setTabs(listOf("home" to "首页", "dynamic" to "动态", "mall" to "会员购", "mine" to "我的").map { TabHost.Tab(it.first, it.second) })
        val feed = PegasusFragment()
        // The feed fragment gets a null parent and feedView as its view; resume and then draining
        // the main looper let any posted work finish before the checks.
        feed.attach(activity, null, feedView)
        feed.resume()
        shadowOf(Looper.getMainLooper()).idle()

        search.showNext("热搜：某个词")
        // Collected once and reused later for the tab clicks, so these are the same views the tab
        // host built.
        val tabViews = views(tabHost).filterIsInstance<TextView>()
        println("bottom tabs visible: " + tabViews.filter { it.visibility == View.VISIBLE }.map { it.text } + ", search bar shows: " + search.text)
        assertEquals(View.GONE, tabViews.first { it.text == "会员购" }.visibility)
        assertEquals("Search for videos you want to browse", search.text.toString())

        // The overlay is found only by its tag, anywhere under the feed's view.
        val overlay = views(feedView).firstOrNull { it.tag == HookAnchors.OVERLAY_TAG }
        val usage = BridgeProvider.readSummary(activity).today
        println("other package skipped, its player volume: ${player0.leftVolume}")
        println("overlay shown: ${overlay != null}, feed item visibility: ${item.visibility}")
        println("overlay texts: " + views(overlay ?: feedView).filterIsInstance<TextView>().map { it.text })
        println("player muted: volume ${player.leftVolume}, playing ${player.playing}")
        println("reported to BridgeProvider: intercepted ${usage.interceptedCount}, heartbeat ${BridgeProvider.readSummary(activity).heartbeat}")
        // The unrelated package's player keeps full volume, while the target's is muted and
        // stopped.
        assertEquals(1f, player0.leftVolume)
        assertNotNull(overlay)
        // "Follow App Theme" off locks the overlay to the dark palette.
        assertEquals(0xFF141218.toInt(), (overlay!!.background as ColorDrawable).color)
        // The blocked feed item is INVISIBLE, not GONE, while the overlay covers it.
        assertEquals(View.INVISIBLE, item.visibility)
        assertEquals(0f, player.leftVolume)
        assertFalse(player.playing)
        // One intercept: the single feed fragment that was blocked.
        assertEquals(1, usage.interceptedCount)

        // A live child of the home container: only its video surface is hidden.
        val home = HomeFragmentV2()
        // The home container is attached first, so the live fragment attached next has it as its
        // parent.
        home.attach(activity, null, FrameLayout(activity))
        val surface = SurfaceView(activity)
        val liveView = FrameLayout(activity).apply { addView(surface) }
        activity.content.addView(liveView)
        // Only the SurfaceView inside the live fragment's view is expected to become INVISIBLE.
        LiveHomeFragment().attach(activity, home, liveView)
        assertEquals(View.INVISIBLE, surface.visibility)
        // A destroyed feed view leaves the window's layout passes, and rejoins them when attached again.
        val oldView = FrameLayout(activity)
        val oldItem = TextView(activity).also { oldView.addView(it) }
        activity.content.addView(oldView)
        PegasusFragment().attach(activity, null, oldView)
        // After removal the item is set visible and a layout pass runs; it stays VISIBLE, so the
        // detached view is left alone.
        activity.content.removeView(oldView)
        oldItem.visibility = View.VISIBLE
        activity.content.requestLayout()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, oldItem.visibility)
        // Adding the same view back makes the item INVISIBLE again without a new attach.
        activity.content.addView(oldView)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.INVISIBLE, oldItem.visibility)

        // Leaving the home tab unmutes the player.
        tabViews.first { it.text == "动态" }.performClick()
        // The home tab was left, so the volume is back to 1.
        println("after switching to the dynamic tab: player volume ${player.leftVolume}")
        assertEquals(1f, player.leftVolume)
        // Returns to the home tab, so the browse steps below act on the home feed.
        tabViews.first { it.text == "首页" }.performClick()

        // Browse: the overlay's button opens the duration picker; Start opens a session.
        views(overlay).filterIsInstance<Button>().first { it.isEnabled }.performClick()
        // The duration picker is the latest dialog; its last Button is clicked as Start.
        val picker = ShadowDialog.getLatestDialog()
        views(picker.window!!.decorView).filterIsInstance<Button>().last().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Once the session opens, the overlay is removed, the feed item and the live surface are
        // visible again, and one session is counted.
        val afterStart = BridgeProvider.readSummary(activity).today
        println("after Start: overlay shown ${views(feedView).any { it.tag == HookAnchors.OVERLAY_TAG }}, " +
            "feed item visibility ${item.visibility}, sessions ${afterStart.sessionsCount}, timer ${BridgeProvider.readTimer(activity)}")
        assertFalse(views(feedView).any { it.tag == HookAnchors.OVERLAY_TAG })
        assertEquals(View.VISIBLE, item.visibility)
        assertEquals(1, afterStart.sessionsCount)
        assertEquals(View.VISIBLE, surface.visibility)
        // settled false means the session is still open.
        assertTrue(!BridgeProvider.readTimer(activity).settled)

        // The host's next word and the search page's hint are hidden too.
        search.showNext("热搜：跨年晚会")
        // A separate search page whose SearchView hint is set by hand, to see whether it is
        // replaced as well.
        val page = Robolectric.buildActivity(BiliMainSearchActivity::class.java).setup()
        page.get().searchView.setQueryHint("搜索：新年番剧")
        // Reads the SearchView's private mQueryHint field by reflection, so the check sees the
        // hint that is stored, not what is drawn.
        val hint = { XposedHelpers.getObjectField(page.get().searchView, "mQueryHint").toString() }
        println("while hiding: search bar shows ${search.text}, search page hint ${hint()}")
        assertEquals("Search for videos you want to browse", search.text.toString())
        assertEquals("Search for videos you want to browse", hint())
        // Hiding stops: the next sync shows the last real word and hint again.
        BridgeProvider.saveConfig(app, BridgeProvider.readConfig(app).copy(hideSearchHint = false))
        // Pausing and resuming the search page and resuming the feed give the hooks lifecycle
        // calls in which to pick up the changed config before the looper is drained.
        page.pause().resume()
        feed.resume()
        shadowOf(Looper.getMainLooper()).idle()
        println("after hiding stops: search bar shows ${search.text}, search page hint ${hint()}")
        assertEquals("热搜：跨年晚会", search.text.toString())
        assertEquals("搜索：新年番剧", hint())
    }
}
