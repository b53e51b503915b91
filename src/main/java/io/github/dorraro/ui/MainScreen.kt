/*
 * The settings screen's body: the selected tab's content (home, rules or insights), built from
 * the config, the usage summary and the gate decision, with the callbacks SettingsActivity hands
 * in. MainScreenTabCallbacks and MainScreenToggleCallbacks are what MainScreenActions and
 * ConfigToggleHandler call.
 */
@file:JvmName("MainScreenKt")
@file:Suppress("FunctionName")

package io.github.dorraro.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import H.f0
import H.m_2
import io.github.dorraro.core.i18n.AppStrings
import io.github.dorraro.core.model.AppLanguage
import io.github.dorraro.core.model.GateDecision
import io.github.dorraro.core.model.ModuleConfig
import io.github.dorraro.core.model.UsageSummary
import io.github.dorraro.ui.screens.HomeTabContent
import io.github.dorraro.ui.screens.InsightsTabFullContent
import io.github.dorraro.ui.screens.RulesTabContent

/** The selected tab, home first. */
fun initialMainScreenState(): f0 = f0(0)

/**
 * remainingMs is the open window's time left; launcherHidden (1 or 0) is the app entry state;
 * onTabChange takes a tab index; onEndEarly asks the module to end the session; onClearStats
 * clears the statistics; onOpenHost opens the host app.
 */
fun MainScreenBody(
    config: ModuleConfig, summary: UsageSummary, decision: GateDecision, customQuote: String, browsing: Boolean,
    remainingMs: Long, onConfigChange: (Any?) -> Any?, onEndEarly: () -> Any?, onTabChange: (Any?) -> Any?,
    onClearStats: () -> Any?, onOpenHost: () -> Any?, tabIndex: Int, launcherHidden: Int, scrollOffset: Int,
    flags: Int, composer: m_2, changed: Int,
): Any? {
    val s = AppStrings.of(config.language)
    val toggle = { index: Int -> ConfigToggleHandler(onConfigChange, config, index) }
    Column(modifier = Modifier.fillMaxWidth()) {
        when (tabIndex) {
            0 -> HomeTabContent(
                config, summary, decision, s.resolveQuote(customQuote), if (browsing) remainingMs else 0L,
                toggle(0), { _: Any? -> onEndEarly.invoke() }, onOpenHost,
                { onTabChange.invoke(2) }, { onTabChange.invoke(1) }, Modifier, tabIndex, scrollOffset, flags,
            ).invoke(composer, 0)
            1 -> RulesTabContent(config, onConfigChange, Modifier, tabIndex, flags, 1).invoke(composer, 0)
            else -> InsightsTabFullContent(
                config, summary, s.topBarTitles.getOrElse(2) { s.navInsights }, launcherHidden == 1,
                { v: Any? -> onConfigChange.invoke(LauncherToggle(v as Boolean)) }, toggle(1), toggle(2),
                onClearStats, Modifier, tabIndex, flags,
            ).invoke(composer, 0)
        }
    }
    return Unit
}

/** Handed to onConfigChange when the app entry switch changes instead of a config. */
class LauncherToggle(val hidden: Boolean)

object MainScreenTabCallbacks {
    @JvmStatic
    fun onFirstOptionClick(tab: MutableState<Any?>): Any? = select(tab, 0)

    @JvmStatic
    fun onSecondOptionClick(tab: MutableState<Any?>): Any? = select(tab, 1)

    @JvmStatic
    fun onThirdOptionClick(tab: MutableState<Any?>): Any? = select(tab, 2)

    internal fun select(tab: MutableState<Any?>, index: Int): Any? {
        tab.value = index
        return Unit
    }
}

object MainScreenToggleCallbacks {
    @JvmStatic
    fun onFirstToggleChange(callback: (Any?) -> Any?, config: ModuleConfig, checked: Boolean): Any? =
        callback.invoke(config.copy(masterEnabled = checked))

    @JvmStatic
    fun onSecondToggleChange(callback: (Any?) -> Any?, config: ModuleConfig, checked: Boolean): Any? =
        callback.invoke(config.copy(diagnosticEnabled = checked))

    @JvmStatic
    fun onThirdToggleChange(callback: (Any?) -> Any?, config: ModuleConfig, checked: Boolean): Any? =
        callback.invoke(config.copy(mutePlayer = checked))

    @JvmStatic
    fun onLanguageChange(callback: (Any?) -> Any?, config: ModuleConfig, language: AppLanguage): Any? =
        callback.invoke(config.copy(language = language))

    /** Opens the rules tab. */
    @JvmStatic
    fun onOptionClick(tab: MutableState<Any?>): Any? = MainScreenTabCallbacks.select(tab, 1)
}
