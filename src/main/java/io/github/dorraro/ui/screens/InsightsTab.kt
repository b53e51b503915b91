/*
 * The insights tab: the week's daily records, the recent sessions, the module and host versions
 * from the last heartbeat, the app entry and diagnostic switches, the language picker and the
 * clear-statistics button with its confirm dialog.
 */
@file:JvmName("InsightsTabKt")
@file:Suppress("FunctionName")

package io.github.dorraro.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.ViewComposition
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import H.f0
import H.m_2
import io.github.dorraro.BuildConfig
import io.github.dorraro.core.i18n.AppStrings
import io.github.dorraro.core.model.AppLanguage
import io.github.dorraro.core.model.ModuleConfig
import io.github.dorraro.core.model.UsageSummary
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Flips a Boolean state. */
fun updateState(state: f0): Any? {
    // Any value other than true, including null, becomes true, and true becomes false. A state
    // that starts at false therefore goes true, false, true on successive calls.
    state.value = state.value != true
    return Unit
}

/**
 * Shows a title line above a grey detail line. A positive count is appended after a middle dot:
 * title "Mon" with count 3 shows "Mon · 3", while a count of 0 or less shows the title alone.
 */
fun InsightsRow(title: String, detail: String, count: Int, composer: m_2, changed: Int) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        Text(text = if (count > 0) "$title · $count" else title, fontSize = 14.sp)
        Text(text = detail, fontSize = 12.sp, color = Color(0xFF7D8592))
    }
}

/**
 * Passes its arguments straight to InsightsRow and returns Unit.
 */
fun callInsightsRow(title: String, detail: String, count: Int, composer: m_2, changed: Int): Any? {
    InsightsRow(title, detail, count, composer, changed)
    return Unit
}

/**
 * launcherHidden is the app entry switch's state; onHideLauncher, onDiagnostic and onLanguage get
 * the new values; onClearStats runs after the dialog is confirmed.
 */
fun InsightsTab(
    config: ModuleConfig, summary: UsageSummary, title: String, launcherHidden: Boolean,
    onHideLauncher: (Any?) -> Any?, onDiagnostic: (Any?) -> Any?, onLanguage: (Any?) -> Any?, onClearStats: () -> Any?,
    modifier: T.o_2, index: Int, count: Int, composer: m_2, changed: Int,
) {
    val s = AppStrings.of(config.language)
    // Both flags are remembered under fixed keys, so the language list and the confirm dialog keep
    // their open or closed state across redraws. Both start closed.
    val languageMenu = ViewComposition.remember("insights.languageMenu") { f0(false) }
    val clearDialog = ViewComposition.remember("insights.clearDialog") { f0(false) }
    Column(modifier = modifier.fillMaxWidth()) {
        Text(text = title, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), fontSize = 20.sp)
        // The weekly subtitle sums browsed minutes and sessions over every entry in summary.daily.
        // An empty list gives 0 for both.
        val total = summary.daily.sumOf { it.browsedMinutes }
        SectionCard(s.sectionWeeklyTrendTitle, s.sectionWeeklyTrendSubtitle(s.unitMinOf(total), summary.daily.sumOf { it.sessionsCount })) {
            for (day in summary.daily) {
                // Only the entry that is the very same object as summary.today gets the short
                // today label; this is an identity check, not equality. Every other day shows its
                // dayKey.
                InsightsTabContent(if (day === summary.today) s.todayShort else day.dayKey, day.interceptedCount,
                    s.sessionDetail(s.unitMinOf(day.browsedMinutes), day.interceptedCount)).invoke(composer, 0)
            }
        }
        SectionCard(s.sectionRecentSessionsTitle, s.sectionRecentSessionsSubtitle) {
            // When the list is empty, the message shows and the loop below simply runs zero times.
            if (summary.recentSessions.isEmpty()) Text(text = s.noRecentSessions, fontSize = 13.sp)
            // Formats as month-day hour:minute with Locale.US. No time zone is set, so times show
            // in the device's default zone.
            val format = SimpleDateFormat("MM-dd HH:mm", Locale.US)
            for (entry in summary.recentSessions) {
                val tag = if (entry.endedEarly) " · " + s.endedEarlyTag else ""
                InsightsRow(format.format(Date(entry.startedWallMs)) + tag,
                    s.unitMinOf(entry.actualMinutes) + " / " + s.unitMinOf(entry.plannedMinutes), 0, composer, 0)
            }
        }
        SectionCard(s.sectionAppEntryTitle, s.sectionAppEntrySubtitle) {
            // launcherHidden comes from the caller, not from config. Both switches only report the
            // new value and change nothing here.
            SwitchRow(s.toggleHideLauncherTitle, s.toggleHideLauncherSubtitle, launcherHidden, { v: Boolean -> onHideLauncher.invoke(v) })
            SwitchRow(s.toggleDiagnosticTitle, s.toggleDiagnosticSubtitle, config.diagnosticEnabled, { v: Boolean -> onDiagnostic.invoke(v) })
            // The command hint appears only while diagnostics are on.
            if (config.diagnosticEnabled) Text(text = s.diagnosticCmdHint, fontSize = 12.sp)
            // The button label names the current language. Tapping it flips languageMenu, which
            // opens or closes the list below.
            ActionButton(s.languageTitle + " · " + languageLabel(s, config.language)) {
                LanguageListToggle.onClick(languageMenu)
            }
            // While the list is open, there is one button per AppLanguage entry. Choosing one
            // hands it on with onLanguage through TabCallbackSupplier and then closes the list.
            if (languageMenu.value == true) {
                for (language in AppLanguage.entries) {
                    ActionButton(languageLabel(s, language)) {
                        io.github.dorraro.ui.screens.TabCallbackSupplier(onLanguage, language, 0).invoke()
                        languageMenu.value = false
                    }
                }
            }
            Text(text = s.infoModuleVersion + ": " + BuildConfig.VERSION_NAME, fontSize = 13.sp)
            Text(text = s.infoConfigSyncVersion + ": " + config.configVersion, fontSize = 13.sp)
            val hb = summary.heartbeat
            // Without a heartbeat the host version shows "-". Otherwise it shows the version name
            // followed by the code in brackets.
            Text(text = s.infoHostVersion + ": " + (hb?.let { "${it.hostVersionName} (${it.hostVersionCode})" } ?: "-"), fontSize = 13.sp)
            ActionButton(s.clearStatsButton) { ClearStatsDialogOpener.onClick(clearDialog) }
        }
        // The confirm dialog is drawn inline as a card at the end of the tab, not as a separate
        // window. It stays visible until one of its buttons changes clearDialog.
        if (clearDialog.value == true) {
            SectionCard(s.clearStatsDialogTitle, s.clearStatsDialogBody) {
                ActionButton(s.clearStatsConfirm) { TabCallbackSupplier(onClearStats, clearDialog, 1).invoke() }
                ActionButton(s.cancelAction) { TabStateSupplier(clearDialog, 4).invoke() }
            }
        }
    }
}

/**
 * The when expression has no else branch, so it must cover every AppLanguage value. Adding a
 * language stops this from compiling until a label is added here.
 */
private fun languageLabel(s: AppStrings, language: AppLanguage): String = when (language) {
    AppLanguage.SYSTEM -> s.languageSystem
    AppLanguage.ZH -> s.languageZh
    AppLanguage.EN -> s.languageEn
}

fun callInsightsTab(
    config: ModuleConfig, summary: UsageSummary, title: String, launcherHidden: Boolean,
    onHideLauncher: (Any?) -> Any?, onDiagnostic: (Any?) -> Any?, onLanguage: (Any?) -> Any?, onClearStats: () -> Any?,
    modifier: T.o_2, index: Int, count: Int, composer: m_2, changed: Int,
): Any? {
    InsightsTab(config, summary, title, launcherHidden, onHideLauncher, onDiagnostic, onLanguage, onClearStats, modifier, index, count, composer, changed)
    return Unit
}

/** Opens or closes the language list. */
object LanguageListToggle {
    /**
     * Delegates to updateState, so each click flips the list between open and closed.
     */
    @JvmStatic
    fun onClick(state: f0): Any? = updateState(state)
}

object LanguageSelection {
    /**
     * Passes the chosen language to the callback and returns whatever the callback returns.
     */
    @JvmStatic
    fun selectLanguage(callback: (Any?) -> Any?, language: AppLanguage): Any? = callback.invoke(language)
}

/** Confirming the dialog closes it and clears the statistics. */
object ClearStatsConfirm {
    @JvmStatic
    fun onAction(onClearStats: () -> Any?, dialog: f0): Any? {
        // The dialog is closed before the callback runs, so it is already closed even if clearing
        // throws.
        dialog.value = false
        return onClearStats.invoke()
    }
}

/** Opens the clear-statistics dialog. */
object ClearStatsDialogOpener {
    @JvmStatic
    fun onClick(dialog: f0): Any? {
        // Only opens the dialog; the actual clearing waits for ClearStatsConfirm.
        dialog.value = true
        return Unit
    }
}
