/*
 * Holds the app's user-facing text as one immutable value: labels, subtitles, toasts, dialog text
 * and status lines for the settings tabs, the interception overlay, the floating pill, the
 * duration picker, the early-end dialog and a mock host preview. The isEnglish flag is carried
 * beside the strings, so code holding an instance can tell which language it carries without
 * comparing text. Most entries are plain String. Entries that need runtime values are typed
 * FormatText, LocalizedTextWithArgs or ProgressHintText instead, so they cannot be shown as they
 * are and must go through those types. The property order has no effect at runtime; the inline
 * comments only group properties by screen area.
 */
package io.github.dorraro.core.i18n

import text.FormatText
import text.LocalizedTextWithArgs
import text.ProgressHintText

/**
 * Every property is a non-null val with no default value, so each constructor call must supply all
 * of them. Adding a property breaks every existing construction until it gets a value. Most
 * parameters are Strings that sit next to each other, so a positional call that skips or swaps one
 * still compiles and shows the wrong text; named arguments avoid this. Being a data class, equals
 * and hashCode compare every property including isEnglish and the topBarTitles list. copy() can
 * override single entries while keeping the rest. Destructuring through componentN follows the
 * declaration order, so reordering properties silently changes what positional destructuring
 * returns.
 */
data class AppStrings(
    val isEnglish: Boolean,

    // Top bar and navigation
    val topBarTitles: List<String>,
    val navFocus: String,
    val navRules: String,
    val navInsights: String,

    // Language
    val languageTitle: String,
    val languageSubtitle: String,
    val languageSystem: String,
    val languageZh: String,
    val languageEn: String,

    // Module status
    val notDetected: String,
    val moduleActiveTitle: FormatText,
    val moduleWaitingTitle: String,
    val moduleActiveSubtitle: String,
    val moduleWaitingSubtitle: FormatText,

    // Master switch
    val masterCardTitle: String,
    val masterActiveDesc: String,
    val masterPausedDesc: String,

    // Status lines
    val statePaused: String,
    val stateBrowsing: FormatText,
    val stateCooldown: FormatText,
    val stateCurfew: FormatText,
    val stateDailyQuotaExhausted: String,
    val stateHardcore: String,
    val stateDefaultRule: LocalizedTextWithArgs,
    val stateDefaultRuleNoCooldown: FormatText,
    val endEarlyAction: String,
    val todayOverviewTitle: String,
    val streakChip: FormatText,
    val metricIntercepted: String,
    val metricSessions: String,
    val metricBrowsed: String,
    val unitCount: String,
    val unitCountOf: FormatText,
    val unitMin: String,
    val unitMinOf: FormatText,
    val dailyLimitProgressHint: ProgressHintText,

    val openHostButton: String,
    val editRulesButton: String,

    // Rules
    val sectionBrowseCooldownTitle: String,
    val sectionBrowseCooldownSubtitle: String,
    val togglePermanentBlockTitle: String,
    val togglePermanentBlockSubtitle: String,
    val defaultDurationTitle: String,
    val defaultDurationSubtitle: String,
    val minutesLabel: FormatText,
    val maxCustomDurationLabel: String,
    val cooldownAfterBrowseLabel: String,
    val presetOff: String,

    // Floating pill
    val floatingPillTitle: String,
    val pillModeLabel: FormatText,
    val pillModeSubtitle: FormatText,
    val toggleRemindTitle: String,
    val toggleRemindSubtitle: String,

    val sectionDailyLimitTitle: String,
    val sectionDailyLimitSubtitle: String,
    val toggleDailyLimitTitle: String,
    val toggleDailyLimitSubtitle: String,
    val dailyMaxMinutesLabel: String,
    val dailyMaxSessionsLabel: String,
    val sessionsCountLabel: FormatText,
    val dailyResetHourLabel: String,

    val sectionCurfewTitle: String,
    val sectionCurfewSubtitle: String,
    val toggleCurfewTitle: String,
    val toggleCurfewSubtitle: String,
    val curfewStartBtn: FormatText,
    val curfewEndBtn: FormatText,
    val curfewWindowHint: String,
    val curfewDialogStartTitle: String,
    val curfewDialogEndTitle: String,
    val hourLabel: FormatText,
    val minuteLabel: FormatText,

    val sectionBottomBarTitle: String,
    val sectionBottomBarSubtitle: String,
    val toggleHideMallTitle: String,
    val toggleHideMallSubtitle: String,
    val toggleHidePublishTitle: String,
    val toggleHidePublishSubtitle: String,
    val toggleHideDynamicTitle: String,
    val toggleHideDynamicSubtitle: String,

    val sectionOverlayTitle: String,
    val sectionOverlaySubtitle: String,
    val toggleAdaptiveThemeTitle: String,
    val toggleAdaptiveThemeSubtitle: String,
    val toggleMuteTitle: String,
    val toggleMuteSubtitle: String,
    val toggleHideSearchHintTitle: String,
    val toggleHideSearchHintSubtitle: String,
    val toggleShowHintTitle: String,
    val toggleShowHintSubtitle: String,
    val customQuoteLabel: String,
    val applyAction: String,
    val toggleShowQuotaTitle: String,
    val toggleShowQuotaSubtitle: String,

    val defaultQuote: String,

    // Insights
    val sectionWeeklyTrendTitle: String,
    val sectionWeeklyTrendSubtitle: LocalizedTextWithArgs,
    val todayShort: String,

    val sectionRecentSessionsTitle: String,
    val sectionRecentSessionsSubtitle: String,
    val noRecentSessions: String,
    val sessionDetail: LocalizedTextWithArgs,
    val endedEarlyTag: String,

    val sectionAppEntryTitle: String,
    val sectionAppEntrySubtitle: String,
    val toggleHideLauncherTitle: String,
    val toggleHideLauncherSubtitle: String,
    val toggleDiagnosticTitle: String,
    val toggleDiagnosticSubtitle: String,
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

    // Toasts
    val toastEarlyEndFromApp: String,
    val toastLauncherHidden: String,
    val toastLauncherRestored: String,
    val toastStatsCleared: String,
    val toastHostNotFound: String,

    // Overlay
    val searchBarPlaceholder: String,
    val overlayTitle: String,
    val overlayFooterHint: String,
    val badgeFocus: String,
    val badgeHardcore: String,
    val badgeCooldown: String,
    val badgeCurfew: String,
    val badgeQuotaFull: String,
    val overlayBrowseButton: String,
    val overlayBrowseCaptionWithCooldown: LocalizedTextWithArgs,
    val overlayBrowseCaptionNoCooldown: FormatText,
    val overlayCooldownButton: FormatText,
    val overlayCooldownCaption: String,
    val overlayCurfewButton: FormatText,
    val overlayCurfewCaption: String,
    val overlayDailyMinButton: String,
    val overlayDailyMinCaption: FormatText,
    val overlayDailySessButton: String,
    val overlayDailySessCaption: LocalizedTextWithArgs,
    val overlayStatIntercepted: FormatText,
    val overlayStatBrowsedOf: LocalizedTextWithArgs,
    val overlayStatBrowsed: FormatText,
    val toastCooldownWait: FormatText,
    val toastCurfewActive: FormatText,
    val toastDailyMinFull: String,
    val toastDailySessFull: String,
    val toastDialogFailed: String,

    // Duration picker
    val pickerTitle: String,
    val pickerSubtitle: LocalizedTextWithArgs,
    val pickerQuickChip: FormatText,
    val pickerCustomChip: String,
    val pickerCustomUnit: String,
    val pickerCancel: String,
    val pickerStart: String,

    // Floating pill texts
    val pillFinalCountdown: FormatText,
    val pillLastMinute: FormatText,
    val pillBrowsing: FormatText,

    // Early end dialog
    val earlyEndDialogTitle: String,
    val earlyEndDialogBodyWithCooldown: FormatText,
    val earlyEndDialogBodyNoCooldown: String,
    val earlyEndKeepBrowsing: String,
    val earlyEndLockNow: String,
    val toastBrowseStartWithCooldown: LocalizedTextWithArgs,
    val toastBrowseStartNoCooldown: FormatText,
    val toastBrowseEndedEarly: String,
    val toastBrowseRemainingMin: FormatText,

    // Mock host preview
    val mockSearchHint: String,
    val mockTopTabs: String,
    val mockNavHome: String,
    val mockNavDynamic: String,
    val mockNavMall: String,
    val mockNavMine: String,
)
