/*
 * Holds one bundle of localized interface text as the constructor properties of an immutable data
 * class, so one instance carries every label, title, hint, toast and overlay caption for one
 * language. Most entries are private and are read only through members of the class; the public
 * ones are isEnglish, topBarTitles, the four unit fields and the three show-hint and show-quota
 * toggle texts. Several entries use the imported types c_2, e_2 and f_2 rather than String. The
 * one method shown, resolveQuote, reads defaultQuote to turn a user-supplied quote into the text
 * to display.
 */
package io.github.dorraro.core.i18n

import D1.c_2
import D1.e_2
import D1.f_2

/**
 * Because this is a data class, equals, hashCode, toString and copy are generated from every
 * constructor property, private ones included. Two bundles are equal only when every entry
 * matches, and copy can replace one entry while keeping the rest. Private properties can still be
 * set through the constructor and copy, but outside code cannot read them, so any new text that
 * callers need must either be made public or be exposed through a method of this class. Adding or
 * reordering parameters changes the positional constructor and the generated componentN functions,
 * so callers using positional arguments would need to change too.
 */
data class AppStrings(

    val isEnglish: Boolean,

    val topBarTitles: List<String>,

    private val navFocus: String,

    private val navRules: String,

    private val navInsights: String,

    private val languageTitle: String,

    private val languageSubtitle: String,

    private val languageSystem: String,

    private val languageZh: String,

    private val languageEn: String,

    private val notDetected: String,

    private val moduleActiveTitle: c_2,

    private val moduleWaitingTitle: String,

    private val moduleActiveSubtitle: String,

    private val moduleWaitingSubtitle: c_2,

    private val masterCardTitle: String,

    private val masterActiveDesc: String,

    private val masterPausedDesc: String,

    private val statePaused: String,

    private val stateBrowsing: c_2,

    private val stateCooldown: c_2,

    private val stateCurfew: c_2,

    private val stateDailyQuotaExhausted: String,

    private val stateHardcore: String,

    private val stateDefaultRule: e_2,

    private val stateDefaultRuleNoCooldown: c_2,

    private val endEarlyAction: String,

    private val todayOverviewTitle: String,

    private val streakChip: c_2,

    private val metricIntercepted: String,

    private val metricSessions: String,

    private val metricBrowsed: String,

    val unitCount: String,

    val unitCountOf: c_2,

    val unitMin: String,

    val unitMinOf: c_2,

    private val dailyLimitProgressHint: f_2,

    private val openHostButton: String,

    private val editRulesButton: String,

    private val sectionBrowseCooldownTitle: String,

    private val sectionBrowseCooldownSubtitle: String,

    private val togglePermanentBlockTitle: String,

    private val togglePermanentBlockSubtitle: String,

    private val defaultDurationTitle: String,

    private val defaultDurationSubtitle: String,

    private val minutesLabel: c_2,

    private val maxCustomDurationLabel: String,

    private val cooldownAfterBrowseLabel: String,

    private val presetOff: String,

    private val floatingPillTitle: String,

    private val pillModeLabel: c_2,

    private val pillModeSubtitle: c_2,

    private val toggleRemindTitle: String,

    private val toggleRemindSubtitle: String,

    private val sectionDailyLimitTitle: String,

    private val sectionDailyLimitSubtitle: String,

    private val toggleDailyLimitTitle: String,

    private val toggleDailyLimitSubtitle: String,

    private val dailyMaxMinutesLabel: String,

    private val dailyMaxSessionsLabel: String,

    private val sessionsCountLabel: c_2,

    private val dailyResetHourLabel: String,

    private val sectionCurfewTitle: String,

    private val sectionCurfewSubtitle: String,

    private val toggleCurfewTitle: String,

    private val toggleCurfewSubtitle: String,

    private val curfewStartBtn: c_2,

    private val curfewEndBtn: c_2,

    private val curfewWindowHint: String,

    private val curfewDialogStartTitle: String,

    private val curfewDialogEndTitle: String,

    private val hourLabel: c_2,

    private val minuteLabel: c_2,

    private val sectionBottomBarTitle: String,

    private val sectionBottomBarSubtitle: String,

    private val toggleHideMallTitle: String,

    private val toggleHideMallSubtitle: String,

    private val toggleHidePublishTitle: String,

    private val toggleHidePublishSubtitle: String,

    private val toggleHideDynamicTitle: String,

    private val toggleHideDynamicSubtitle: String,

    private val sectionOverlayTitle: String,

    private val sectionOverlaySubtitle: String,

    private val toggleAdaptiveThemeTitle: String,

    private val toggleAdaptiveThemeSubtitle: String,

    private val toggleMuteTitle: String,

    private val toggleMuteSubtitle: String,

    private val toggleHideSearchHintTitle: String,

    private val toggleHideSearchHintSubtitle: String,

    val toggleShowHintTitle: String,

    private val toggleShowHintSubtitle: String,

    private val customQuoteLabel: String,

    private val applyAction: String,

    val toggleShowQuotaTitle: String,

    val toggleShowQuotaSubtitle: String,

    private val defaultQuote: String,

    private val sectionWeeklyTrendTitle: String,

    private val sectionWeeklyTrendSubtitle: e_2,

    private val todayShort: String,

    private val sectionRecentSessionsTitle: String,

    private val sectionRecentSessionsSubtitle: String,

    private val noRecentSessions: String,

    private val sessionDetail: e_2,

    private val endedEarlyTag: String,

    private val sectionAppEntryTitle: String,

    private val sectionAppEntrySubtitle: String,

    private val toggleHideLauncherTitle: String,

    private val toggleHideLauncherSubtitle: String,

    private val toggleDiagnosticTitle: String,

    private val toggleDiagnosticSubtitle: String,

    private val diagnosticCmdHint: String,

    private val infoModuleVersion: String,

    private val infoConfigSyncVersion: String,

    private val infoHostVersion: String,

    private val clearStatsButton: String,

    private val clearStatsDialogTitle: String,

    private val clearStatsDialogBody: String,

    private val clearStatsConfirm: String,

    private val confirmAction: String,

    private val cancelAction: String,

    private val toastEarlyEndFromApp: String,

    private val toastLauncherHidden: String,

    private val toastLauncherRestored: String,

    private val toastStatsCleared: String,

    private val toastHostNotFound: String,

    private val searchBarPlaceholder: String,

    private val overlayTitle: String,

    private val overlayFooterHint: String,

    private val badgeFocus: String,

    private val badgeHardcore: String,

    private val badgeCooldown: String,

    private val badgeCurfew: String,

    private val badgeQuotaFull: String,

    private val overlayBrowseButton: String,

    private val overlayBrowseCaptionWithCooldown: e_2,

    private val overlayBrowseCaptionNoCooldown: c_2,

    private val overlayCooldownButton: c_2,

    private val overlayCooldownCaption: String,

    private val overlayCurfewButton: c_2,

    private val overlayCurfewCaption: String,

    private val overlayDailyMinButton: String,

    private val overlayDailyMinCaption: c_2,

    private val overlayDailySessButton: String,

    private val overlayDailySessCaption: e_2,

    private val overlayStatIntercepted: c_2,

    private val overlayStatBrowsedOf: e_2,

    private val overlayStatBrowsed: c_2,

    private val toastCooldownWait: c_2,

    private val toastCurfewActive: c_2,

    private val toastDailyMinFull: String,

    private val toastDailySessFull: String,

    private val toastDialogFailed: String,

    private val pickerTitle: String,

    private val pickerSubtitle: e_2,

    private val pickerQuickChip: c_2,

    private val pickerCustomChip: String,

    private val pickerCustomUnit: String,

    private val pickerCancel: String,

    private val pickerStart: String,

    private val pillFinalCountdown: c_2,

    private val pillLastMinute: c_2,

    private val pillBrowsing: c_2,

    private val earlyEndDialogTitle: String,

    private val earlyEndDialogBodyWithCooldown: c_2,

    private val earlyEndDialogBodyNoCooldown: String,

    private val earlyEndKeepBrowsing: String,

    private val earlyEndLockNow: String,

    private val toastBrowseStartWithCooldown: e_2,

    private val toastBrowseStartNoCooldown: c_2,

    private val toastBrowseEndedEarly: String,

    private val toastBrowseRemainingMin: c_2,

    private val mockSearchHint: String,

    private val mockTopTabs: String,

    private val mockNavHome: String,

    private val mockNavDynamic: String,

    private val mockNavMall: String,

    private val mockNavMine: String,

    ) {

    // Blank input or the stock Chinese quote falls back to the localized default quote
    fun resolveQuote(rawQuote: String): String {

        // Trimming first means the same cleaned value feeds both the comparison and the return. A
        // whitespace-only input such as "   " becomes empty and falls back to the default, and "
        // hello  " comes back as "hello".
        val trimmed = rawQuote.trim()

        // Both tests run on the trimmed text, so surrounding spaces around the hard-coded literal
        // still count as a match. The literal comparison is exact and case-sensitive, so any other
        // change to that sentence, such as an extra inner space or a different punctuation mark,
        // is treated as a custom quote and returned as typed. An empty string after trimming
        // short-circuits, so the literal comparison runs only for non-empty text.
        return if (

            trimmed.isEmpty() || trimmed == "\u6253\u5f00 B \u7ad9\uff0c\u672c\u6765\u60f3\u641c\u4ec0\u4e48\uff1f"

        ) {

            // The fallback is this instance's own defaultQuote, so the result depends on which
            // language bundle the call is made on. If a quote stored as the literal is resolved on
            // another language's bundle, it is shown as that bundle's default instead of the
            // stored sentence.
            defaultQuote

        } else {

            // Returns the trimmed text rather than rawQuote, so callers never get leading or
            // trailing whitespace back, even when the quote is otherwise kept unchanged.
            trimmed

        }

    }

}
