/*
 * Drives SettingsActivity under Robolectric. Each step finds a view in the decor view tree by
 * label, content description or type, clicks it, then checks what BridgeProvider stores or what
 * the screen shows. The first test walks through the rules tab, the time picker and its cancel
 * path, and the quote editor. It then has a second activity read the saved config, switches the
 * language and checks the toast for a missing host. The other two tests report a timer,
 * settlements and a heartbeat through ContentResolver.call and check that the home and Insights
 * tabs render them. Lookups match visible labels, so changing a string in AppStrings EN or ZH
 * means changing these literals too.
 */
package io.github.dorraro

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Switch
import android.widget.TextView
import android.os.Bundle
import io.github.dorraro.core.i18n.AppStrings
import io.github.dorraro.core.model.AppLanguage
import io.github.dorraro.core.model.ModuleConfig
import io.github.dorraro.core.model.TimerSnapshot
import io.github.dorraro.ipc.BridgeContract
import io.github.dorraro.ipc.BridgeProvider
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The settings app's tabs, saved edits, language switch, and stored usage shown. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    /**
     * Depth-first flattening of a view tree, parents first, used for every lookup below.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Includes Buttons and Switches, since both extend TextView, so labels on controls count as
     * shown texts.
     */
    private fun texts(a: SettingsActivity) = views(a.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * first() throws when no Button has the label, which fails the test at the lookup instead of
     * later.
     */
    private fun button(a: SettingsActivity, label: String) =
        views(a.window.decorView).filterIsInstance<Button>().first { it.text.toString() == label }

    @Test
    fun homeOpensAndRuleChangeIsSavedAndReadBack() {
        // setup() runs create, start and resume, so the home tab is already shown.
        val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        val activity = controller.get()
        println("HOME: " + texts(activity))
        button(activity, "Rules").performClick()
        println("RULES: " + texts(activity).take(40))
        // Switches are told apart by content description, since several share the screen.
        val permanent = views(activity.window.decorView).filterIsInstance<Switch>().first { it.contentDescription == "Permanent Block" }
        permanent.performClick()
        // The config is read straight after the click, so the switch saves at once without Apply.
        assertFalse(BridgeProvider.readConfig(activity).timerEnabled)
        // The curfew time picker: hour 23 + 1 wraps to 0, OK saves 00:00 as the start.
        views(activity.window.decorView).filterIsInstance<TextView>().first { it.text == "Start · 23:00" }.performClick()
        // The hour row is the parent of its "h: 23" label, so the "+" searched within it is that
        // row's button and not the minute row's.
        val hourRow = views(activity.window.decorView).filterIsInstance<TextView>().first { it.text == "h: 23" }.parent as ViewGroup
        views(hourRow).filterIsInstance<Button>().first { it.text == "+" }.performClick()
        button(activity, "OK").performClick()
        // 23 plus one wraps to hour 0 and OK stores it, giving minute-of-day 0.
        assertEquals(0, BridgeProvider.readConfig(activity).curfewStartMinute)
        // A cancelled edit is dropped: the picker opens again on the stored time.
        views(activity.window.decorView).filterIsInstance<TextView>().first { it.text == "End · 07:00" }.performClick()
        // The stored end is 07:00, so the minute row opens at 0 before "-" is pressed.
        val minuteRow = views(activity.window.decorView).filterIsInstance<TextView>().first { it.text == "min: 0" }.parent as ViewGroup
        views(minuteRow).filterIsInstance<Button>().first { it.text == "-" }.performClick()
        button(activity, "Cancel").performClick()
        views(activity.window.decorView).filterIsInstance<TextView>().first { it.text == "End · 07:00" }.performClick()
        // After Cancel, the picker opens on the stored time again.
        assertTrue(texts(activity).contains("min: 0"))
        button(activity, "Cancel").performClick()
        // The quote editor shows once the hint is on; Apply saves the typed quote.
        views(activity.window.decorView).filterIsInstance<Switch>().first { it.contentDescription == "Show Interception Hint in Overlay" }.performClick()
        // Typed one character at a time, the field keeps its view, focus and cursor.
        val field = views(activity.window.decorView).filterIsInstance<EditText>().single()
        // Each character is inserted at the current cursor; if the field were rebuilt, focus or
        // the cursor would be lost, and the three checks after the loop catch that.
        field.requestFocus()
        field.text.clear()
        for (c in "Just search") field.text.insert(field.selectionEnd, c.toString())
        assertTrue(views(activity.window.decorView).contains(field))
        assertTrue(field.isFocused)
        // 11 is the length of "Just search", so the cursor ended after the last typed character.
        assertEquals(11, field.selectionEnd)
        // Every section scrolls into reach above the bottom navigation.
        val scroll = views(activity.window.decorView).filterIsInstance<ScrollView>().single()
        // The field sits inside the one ScrollView, while the Rules navigation button does not, so
        // the navigation stays fixed.
        assertTrue(views(scroll).contains(field))
        assertFalse(views(scroll).contains(button(activity, "Rules")))
        button(activity, "Apply").performClick()
        assertEquals("Just search", BridgeProvider.readConfig(activity).customQuote)
        ShadowLooper.idleMainLooper()
        // A fresh activity reads the stored config, which shows the earlier edits persisted beyond
        // the first instance.
        val again = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertFalse(BridgeProvider.readConfig(again).timerEnabled)
        assertTrue(texts(again).isNotEmpty())
        // 5 fits a stored version that starts at 1, as BridgeProviderTest shows, and rises once
        // for each of the four saving actions above: the switch, the picker's OK, the hint switch
        // and Apply. The cancelled picker adds nothing.
        assertEquals(5L, BridgeProvider.readConfig(again).configVersion)

        // Switching the language relabels the screen.
        button(again, "Insights").performClick()
        // The button label carries the current language setting.
        button(again, "UI Language · Follow System").performClick()
        button(again, "Chinese").performClick()
        assertEquals(AppLanguage.ZH, BridgeProvider.readConfig(again).language)
        // The Chinese rules label replaces the English one, so the whole screen is relabelled, not
        // just the setting.
        assertTrue(texts(again).contains("规则"))
        assertFalse(texts(again).contains("Rules"))
        // The host is not installed here: the toast says so in the chosen language.
        button(again, "专注").performClick()
        // The label comes from AppStrings.ZH, so the lookup follows that string if it changes.
        button(again, AppStrings.ZH.openHostButton).performClick()
        assertEquals(AppStrings.ZH.toastHostNotFound, ShadowToast.getTextOfLatestToast())
    }

    /** The home tab re-reads the timer and usage that the module reports, each second. */
    @Test
    fun homeTabFollowsReportedSession() {
        val app = RuntimeEnvironment.getApplication()
        // Registered so that the contentResolver.call reports below reach the provider the
        // activity reads.
        Robolectric.setupContentProvider(BridgeProvider::class.java, ModuleConfig.PROVIDER_AUTHORITY)
        val c = BridgeContract.INSTANCE
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // A ten-minute open session: its end is 600,000 ms after now on both the wall and elapsed
        // clocks, and it is not settled.
        val now = System.currentTimeMillis()
        val elapsed = android.os.SystemClock.elapsedRealtime()
        val open = TimerSnapshot(now, elapsed, now + 600_000L, elapsed + 600_000L, 0L, 0L, 10, false)
        app.contentResolver.call(c.getAUTHORITY_URI(), BridgeContract.METHOD_REPORT_SESSION_START, null, c.timerToBundle(open))
        // Advancing the main looper by one second lets the home tab's periodic refresh pick up the
        // reported start.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(texts(activity).contains("Sessions: 1"))
        button(activity, "End Browsing Early").performClick()
        // The early-end button only records a request time in the config; the session is still
        // open until the module settles it.
        assertTrue(BridgeProvider.readConfig(activity).forceLockRequestedAtMs > 0L)
        // The module settles the session; the next tick shows the lock again.
        val settle = c.timerToBundle(open.copy(settled = true)).apply { putInt(BridgeContract.KEY_ACTUAL_MIN, 1) }
        app.contentResolver.call(c.getAUTHORITY_URI(), BridgeContract.METHOD_REPORT_SESSION_SETTLE, null, settle)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Once the session is settled, the early-end button is gone and the browsed minute shows.
        assertFalse(texts(activity).contains("End Browsing Early"))
        assertTrue(texts(activity).contains("Browsing: 1 min"))
    }

    /** Insights show the stored daily records, sessions and heartbeat. */
    @Test
    fun insightsShowStoredUsage() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(BridgeProvider::class.java, ModuleConfig.PROVIDER_AUTHORITY)
        val c = BridgeContract.INSTANCE
        // A settled snapshot with 10 planned minutes, plus 7 actual minutes and the ended-early
        // flag.
        val settle = c.timerToBundle(TimerSnapshot(System.currentTimeMillis(), 1L, 1L, 1L, 0L, 0L, 10, true)).apply {
            putInt(BridgeContract.KEY_ACTUAL_MIN, 7)
            putBoolean(BridgeContract.KEY_ENDED_EARLY, true)
        }
        app.contentResolver.call(c.getAUTHORITY_URI(), BridgeContract.METHOD_REPORT_SESSION_SETTLE, null, settle)
        app.contentResolver.call(c.getAUTHORITY_URI(), BridgeContract.METHOD_REPORT_HEARTBEAT, null,
            Bundle().apply { putString(BridgeContract.KEY_HOST_VERSION_NAME, "8.1.0"); putLong(BridgeContract.KEY_HOST_VERSION_CODE, 8010000L) })
        // The activity is built only after the reports, so its first render already reads them.
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        button(activity, "Insights").performClick()
        val shown = texts(activity)
        println("INSIGHTS: " + shown)
        assertTrue(shown.contains("Today"))
        // The tab's title follows the English UI.
        assertFalse(shown.contains("洞察"))
        // Seven browsed minutes from the settle; no intercept was reported, so the count is 0.
        assertTrue(shown.contains("Browsed 7 min · Intercepted 0 items"))
        // Actual minutes over the snapshot's 10 planned minutes.
        assertTrue(shown.contains("7 min / 10 min"))
        assertTrue(shown.any { it.contains("Ended Early") })
        // The heartbeat's version name and code both appear, the code in parentheses.
        assertTrue(shown.contains("Host Bilibili: 8.1.0 (8010000)"))
    }
}
