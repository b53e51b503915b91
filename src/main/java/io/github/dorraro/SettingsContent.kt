/*
 * The settings screen's content: the gate decision from the stored state, the selected tab's
 * body inside the theme in a scrolling view of its own, and the bottom navigation below it.
 * Changes go to BridgeProvider's storage and into the states, which redraws the screen.
 */
package io.github.dorraro

import android.os.SystemClock
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ViewComposition
import androidx.compose.ui.Modifier
import androidx.lifecycle.t_2
import H.m_2
import io.github.dorraro.core.i18n.AppStrings
import io.github.dorraro.core.logic.DisciplineEngine
import io.github.dorraro.core.model.ModuleConfig
import io.github.dorraro.core.model.TimerSnapshot
import io.github.dorraro.core.model.UsageSummary
import io.github.dorraro.ipc.BridgeProvider
import io.github.dorraro.ui.LauncherToggle
import io.github.dorraro.ui.MainScreenActions
import io.github.dorraro.ui.MainScreenContent
import io.github.dorraro.ui.screens.HomeTabSupplier
import io.github.dorraro.ui.theme.ThemeKt

/**
 * Holds no state of its own: every value comes from the states the activity passes in, so each
 * call rebuilds the screen from what they hold at that moment.
 */
object SettingsContent {
    @JvmStatic
    fun composeContent(
        owner: t_2, activity: SettingsActivity, tab: MutableState<Any?>, launcherHidden: MutableState<Any?>,
        config: MutableState<Any?>, summary: MutableState<Any?>, timer: MutableState<Any?>, now: MutableState<Any?>,
        composer: m_2,
    ): Any? {
        // The casts assume each state holds the type the activity stored in it; any other value
        // throws ClassCastException here.
        val cfg = config.value as ModuleConfig
        val usage = summary.value as UsageSummary
        val ts = timer.value as TimerSnapshot
        val nowWall = now.value as Long
        // nowWall is only as fresh as the last reload, while elapsed time is read anew on every
        // call.
        val nowElapsed = SystemClock.elapsedRealtime()
        val s = AppStrings.of(cfg.language)
        val decision = DisciplineEngine.evaluateGate(cfg, ts, usage.today, nowWall, nowElapsed, DisciplineEngine.currentMinuteOfDay(nowWall))
        // Zero when the timer is settled or its window has passed; this one value drives both the
        // browsing flag and the countdown passed below.
        val remaining = DisciplineEngine.browseRemainingMs(ts, nowWall, nowElapsed)
        // A LauncherToggle changes the launcher component and its state; any other value is taken
        // as a ModuleConfig, and whatever saveConfig returns becomes the new config state.
        val onConfigChange: (Any?) -> Any? = { v ->
            if (v is LauncherToggle) {
                activity.setLauncherHidden(v.hidden, s)
                launcherHidden.value = v.hidden
            } else {
                config.value = BridgeProvider.saveConfig(activity, v as ModuleConfig)
            }
            Unit
        }
        // Only stores the request time in the config; no timer is settled here, and the copy is
        // built from cfg as it was when this call ran.
        val onEndEarly: () -> Any? = {
            config.value = BridgeProvider.saveConfig(activity, cfg.copy(forceLockRequestedAtMs = System.currentTimeMillis()))
            Toast.makeText(activity, s.toastEarlyEndFromApp, Toast.LENGTH_SHORT).show()
        }
        // The summary is read again after clearing, so both tabs redraw with the cleared counters.
        val onClearStats: () -> Any? = {
            BridgeProvider.clearUsage(activity)
            summary.value = BridgeProvider.readSummary(activity)
            Toast.makeText(activity, s.toastStatsCleared, Toast.LENGTH_SHORT).show()
        }
        val tabIndex = tab.value as Int
        // Each tab keeps its scroll position while it is shown.
        val scroll = ViewComposition.add(ViewComposition.retain("settings.scroll.$tabIndex") { ScrollView(activity) })
        // A height of 0 with weight 1 makes the scroll view take the height the navigation row
        // below leaves free.
        scroll.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
        // The retained view is reused across calls, and a ScrollView accepts only one direct
        // child, so the previous content is cleared first.
        scroll.removeAllViews()
        ViewComposition.within(scroll) {
            // The launcher state is passed as 1 only when it holds exactly true, else 0; the tab
            // lambda writes the chosen index straight into tab.
            ThemeKt.BiliHiderTheme(false, false, { c, _ ->
                MainScreenContent(
                    cfg, usage, decision, cfg.customQuote, remaining > 0L, remaining, onConfigChange, onEndEarly,
                    { i: Any? -> tab.value = i; Unit }, onClearStats, { HomeTabSupplier().invoke() },
                    tabIndex, if (launcherHidden.value == true) 1 else 0, 0, 0,
                ).invoke(c, 0)
            }, composer, 0, 0)
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            // List order gives the indices 0, 1 and 2, the same numbers tabIndex holds, so the
            // button of the shown tab is the one marked selected.
            for ((i, label) in listOf(s.navFocus, s.navRules, s.navInsights).withIndex()) {
                ViewComposition.add(android.widget.Button(activity).apply {
                    text = label
                    isSelected = i == tabIndex
                    setOnClickListener { MainScreenActions(i, tab).invoke() }
                })
            }
        }
        return Unit
    }
}
