/*
 * Holds one language's full set of user-facing text as a single data class, with one property per
 * label, title, toast or overlay caption across navigation, rules, insights, overlay, picker, pill
 * and settings toggles. Most entries are plain strings; some are typed c_2, e_2 or f_2 instead, so
 * callers use those differently from fixed text. The only behaviour is formatDuration, which reads
 * the private isEnglish flag to pick between inline English rules and the shared Chinese
 * formatter, so that flag must match the language the other fields are written in.
 */
package io.github.dorraro.core.i18n

import D1.c_2
import D1.e_2
import D1.f_2
import io.github.dorraro.core.logic.TimeFormatter

/**
 * isEnglish is private, so callers cannot read the language from outside and only formatDuration
 * consults it. As a primary-constructor property of a data class, though, it still takes part in
 * the generated equals, hashCode, toString and copy. Two instances with identical text but
 * different flags therefore compare unequal and can format durations differently.
 */
data class AppStrings(
    private val isEnglish: Boolean,
    val navFocus: String,
    val navRules: String,
    val navInsights: String,
    val languageTitle: String,
    val languageSubtitle: String,
    val languageSystem: String,
    val languageZh: String,
    val languageEn: String,
    val notDetected: String,
    val moduleActiveTitle: c_2,
    val moduleWaitingTitle: String,
    val moduleActiveSubtitle: String,
    val moduleWaitingSubtitle: c_2,
    val masterCardTitle: String,
    val masterActiveDesc: String,
    val masterPausedDesc: String,
    val stateBrowsing: c_2,
    val stateCooldown: c_2,
    val stateHardcore: String,
    val endEarlyAction: String,
    val metricIntercepted: String,
    val metricSessions: String,
    val metricBrowsed: String,
    val dailyLimitProgressHint: f_2,
    val statePaused: String,
    val stateCurfew: c_2,
    val stateDailyQuotaExhausted: String,
    val stateDefaultRule: e_2,
    val stateDefaultRuleNoCooldown: c_2,
    val openHostButton: String,
    val editRulesButton: String,
    val sectionBrowseCooldownTitle: String,
    val sectionBrowseCooldownSubtitle: String,
    val defaultDurationTitle: String,
    val defaultDurationSubtitle: String,
    val minutesLabel: c_2,
    val maxCustomDurationLabel: String,
    val cooldownAfterBrowseLabel: String,
    val presetOff: String,
    val floatingPillTitle: String,
    val pillModeLabel: c_2,
    val pillModeSubtitle: c_2,
    val sectionDailyLimitTitle: String,
    val sectionDailyLimitSubtitle: String,
    val dailyMaxMinutesLabel: String,
    val dailyMaxSessionsLabel: String,
    val sessionsCountLabel: c_2,
    val dailyResetHourLabel: String,
    val sectionCurfewTitle: String,
    val sectionCurfewSubtitle: String,
    val curfewStartBtn: c_2,
    val curfewEndBtn: c_2,
    val curfewWindowHint: String,
    val curfewDialogStartTitle: String,
    val curfewDialogEndTitle: String,
    val hourLabel: c_2,
    val minuteLabel: c_2,
    val sectionBottomBarTitle: String,
    val sectionBottomBarSubtitle: String,
    val sectionOverlayTitle: String,
    val sectionOverlaySubtitle: String,
    val customQuoteLabel: String,
    val applyAction: String,
    val defaultQuote: String,
    val sectionWeeklyTrendTitle: String,
    val sectionWeeklyTrendSubtitle: e_2,
    val sectionRecentSessionsTitle: String,
    val sectionRecentSessionsSubtitle: String,
    val noRecentSessions: String,
    val sessionDetail: e_2,
    val endedEarlyTag: String,
    val todayOverviewTitle: String,
    val streakChip: c_2,
    val sectionAppEntryTitle: String,
    val sectionAppEntrySubtitle: String,
    val diagnosticCmdHint: String,
    val infoModuleVersion: String,
    val infoConfigSyncVersion: String,
    val infoHostVersion: String,
    val clearStatsButton: String,
    val clearStatsDialogTitle: String,
    val clearStatsDialogBody: String,
    val clearStatsConfirm: String,
    val confirmAction: String,
    val cancelAction: String,
    val searchBarPlaceholder: String,
    val overlayTitle: String,
    val overlayFooterHint: String,
    val badgeFocus: String,
    val badgeHardcore: String,
    val badgeCooldown: String,
    val badgeCurfew: String,
    val badgeQuotaFull: String,
    val overlayBrowseButton: String,
    val overlayBrowseCaptionWithCooldown: e_2,
    val overlayBrowseCaptionNoCooldown: c_2,
    val overlayCooldownButton: c_2,
    val overlayCooldownCaption: String,
    val overlayCurfewButton: c_2,
    val overlayCurfewCaption: String,
    val overlayDailyMinButton: String,
    val overlayDailyMinCaption: c_2,
    val overlayDailySessButton: String,
    val overlayDailySessCaption: e_2,
    val overlayStatIntercepted: c_2,
    val overlayStatBrowsedOf: e_2,
    val overlayStatBrowsed: c_2,
    val pickerTitle: String,
    val pickerSubtitle: e_2,
    val pickerQuickChip: c_2,
    val pickerCustomChip: String,
    val pickerCustomUnit: String,
    val pickerCancel: String,
    val pickerStart: String,
    val pillFinalCountdown: c_2,
    val pillLastMinute: c_2,
    val pillBrowsing: c_2,
    val earlyEndDialogTitle: String,
    val earlyEndDialogBodyWithCooldown: c_2,
    val earlyEndDialogBodyNoCooldown: String,
    val earlyEndKeepBrowsing: String,
    val earlyEndLockNow: String,
    val mockSearchHint: String,
    val mockTopTabs: String,
    val mockNavHome: String,
    val mockNavDynamic: String,
    val mockNavMall: String,
    val mockNavMine: String,
    val togglePermanentBlockTitle: String,
    val togglePermanentBlockSubtitle: String,
    val toggleRemindTitle: String,
    val toggleRemindSubtitle: String,
    val toggleDailyLimitTitle: String,
    val toggleDailyLimitSubtitle: String,
    val toggleCurfewTitle: String,
    val toggleCurfewSubtitle: String,
    val toggleHideMallTitle: String,
    val toggleHideMallSubtitle: String,
    val toggleHidePublishTitle: String,
    val toggleHidePublishSubtitle: String,
    val toggleHideDynamicTitle: String,
    val toggleHideDynamicSubtitle: String,
    val toggleAdaptiveThemeTitle: String,
    val toggleAdaptiveThemeSubtitle: String,
    val toggleMuteTitle: String,
    val toggleMuteSubtitle: String,
    val toggleHideSearchHintTitle: String,
    val toggleHideSearchHintSubtitle: String,
    val toggleShowHintSubtitle: String,
    val todayShort: String,
    val toggleHideLauncherTitle: String,
    val toggleHideLauncherSubtitle: String,
    val toggleDiagnosticTitle: String,
    val toggleDiagnosticSubtitle: String,
    val toastEarlyEndFromApp: String,
    val toastLauncherHidden: String,
    val toastLauncherRestored: String,
    val toastStatsCleared: String,
    val toastHostNotFound: String,
    val toastCooldownWait: c_2,
    val toastCurfewActive: c_2,
    val toastDailyMinFull: String,
    val toastDailySessFull: String,
    val toastDialogFailed: String,
    val toastBrowseStartWithCooldown: e_2,
    val toastBrowseStartNoCooldown: c_2,
    val toastBrowseEndedEarly: String,
    val toastBrowseRemainingMin: c_2,
) {
    /** 中文走 TimeFormatter 共享实现。 */
    fun formatDuration(minutes: Int): String = if (isEnglish) {
        // The when branches are tested top to bottom and the first match wins, so their order
        // decides the output. The checks run from non-positive values, to whole hours, to mixed
        // hours and minutes, and finally to plain minutes.
        when {
            // Zero and any negative input both produce this label instead of a time. For example,
            // 0 and -5 each yield "No cooldown". A cooldown of zero minutes therefore reads as the
            // cooldown being off rather than as a length.
            minutes <= 0 -> "No cooldown"
            // Exact multiples of 60 are caught here before the mixed case below, so no trailing
            // zero-minute part is ever printed. For example, 60 gives "1h" and 120 gives "2h",
            // never "2h 0m".
            minutes % 60 == 0 -> "${minutes / 60}h"
            // This case only sees values above 60 that are not whole hours, because 60 itself is
            // taken by the previous branch. For example, 135 becomes 135/60 = 2 and 135%60 = 15,
            // giving "2h 15m". Values from 1 to 59 fall through to the else branch, so 45 gives
            // "45 min".
            minutes > 60 -> "${minutes / 60}h ${minutes % 60}m"
            else -> "$minutes min"
        }
    } else {
        // Any instance whose flag is false delegates entirely to TimeFormatter. None of the
        // English rules above apply here, including the "No cooldown" label for zero or negative
        // input, so the result for those values depends only on that formatter.
        TimeFormatter.formatDurationZh(minutes)
    }
}
