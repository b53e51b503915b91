/*
 * Holds every piece of user-facing text the app shows, bundled into one immutable value so a whole
 * language can be swapped at once. Plain String fields are fixed text. Function-typed fields build
 * text from runtime numbers, strings or a FloatingPillMode passed in by the caller. No parameter
 * has a default value, so any added field must be supplied by every constructor call. Because this
 * is a data class, equality and hashing include the function fields, which compare by lambda
 * identity, so two instances with the same wording but separately created lambdas are not equal.
 */
package io.github.dorraro.core.i18n

import io.github.dorraro.core.model.FloatingPillMode

/**
 * A typealias adds no new type, so any (String) -> String lambda can be passed where FormatText is
 * declared, and the two spellings can be used interchangeably. Fields of this type take one
 * already-formatted string argument and return the full sentence, which leaves the formatting of
 * that value to the caller.
 */
typealias FormatText = (String) -> String

/**
 * Localized UI strings. Function-typed entries build their text from the given arguments.
 */
data class AppStrings(
    // ===== 通用 =====
    val isEnglish: Boolean,
    val topBarTitles: List<String>,
    val navFocus: String,
    val navRules: String,
    val navInsights: String,
    val languageTitle: String,
    val languageSubtitle: String,
    val languageSystem: String,
    val languageZh: String,
    val languageEn: String,
    val notDetected: String,

    // ===== Dashboard =====
    val moduleActiveTitle: FormatText,
    val moduleWaitingTitle: String,
    val moduleActiveSubtitle: String,
    val moduleWaitingSubtitle: FormatText,
    val masterCardTitle: String,
    val masterActiveDesc: String,
    val masterPausedDesc: String,
    val statePaused: String,
    val stateBrowsing: FormatText,
    val stateCooldown: FormatText,
    val stateCurfew: FormatText,
    val stateDailyQuotaExhausted: String,
    val stateHardcore: String,
    val stateDefaultRule: (Int, Int) -> String,
    val stateDefaultRuleNoCooldown: (Int) -> String,
    val endEarlyAction: String,
    val todayOverviewTitle: String,
    val streakChip: (Int) -> String,
    val metricIntercepted: String,
    val metricSessions: String,
    val metricBrowsed: String,
    val unitCount: String,
    val unitCountOf: (Int) -> String,
    val unitMin: String,
    val unitMinOf: (Int) -> String,
    val dailyLimitProgressHint: (Int, Int, String) -> String,
    val openHostButton: String,
    val editRulesButton: String,

    // ===== Focus =====
    val sectionBrowseCooldownTitle: String,
    val sectionBrowseCooldownSubtitle: String,
    val togglePermanentBlockTitle: String,
    val togglePermanentBlockSubtitle: String,
    val defaultDurationTitle: String,
    val defaultDurationSubtitle: String,
    val minutesLabel: (Int) -> String,
    val maxCustomDurationLabel: String,
    val cooldownAfterBrowseLabel: String,
    val presetOff: String,
    val floatingPillTitle: String,
    val pillModeLabel: (FloatingPillMode) -> String,
    val pillModeSubtitle: (FloatingPillMode) -> String,
    val toggleRemindTitle: String,
    val toggleRemindSubtitle: String,
    val sectionDailyLimitTitle: String,
    val sectionDailyLimitSubtitle: String,
    val toggleDailyLimitTitle: String,
    val toggleDailyLimitSubtitle: String,
    val dailyMaxMinutesLabel: String,
    val dailyMaxSessionsLabel: String,
    val sessionsCountLabel: (Int) -> String,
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
    val hourLabel: (Int) -> String,
    val minuteLabel: (Int) -> String,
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
    val sectionWeeklyTrendTitle: String,
    val sectionWeeklyTrendSubtitle: (Int, Int) -> String,
    val todayShort: String,
    val sectionRecentSessionsTitle: String,
    val sectionRecentSessionsSubtitle: String,
    val noRecentSessions: String,
    val sessionDetail: (Int, Int) -> String,
    val endedEarlyTag: String,

    // ===== Focus — App entry section =====
    val sectionAppEntryTitle: String,
    val sectionAppEntrySubtitle: String,
    val toggleHideLauncherTitle: String,
    val toggleHideLauncherSubtitle: String,
    val toggleDiagnosticTitle: String,
    val toggleDiagnosticSubtitle: String,
    val diagnosticCmdHint: String,

    // ===== Info =====
    val infoModuleVersion: String,
    val infoConfigSyncVersion: String,
    val infoHostVersion: String,
    val clearStatsButton: String,
    val clearStatsDialogTitle: String,
    val clearStatsDialogBody: String,
    val clearStatsConfirm: String,
    val confirmAction: String,                // 通用确认按钮文案
    val cancelAction: String,

    // ===== Toasts =====
    val toastEarlyEndFromApp: String,
    val toastLauncherHidden: String,
    val toastLauncherRestored: String,
    val toastStatsCleared: String,
    val toastHostNotFound: String,

    // ===== Mock / overlay =====
    val searchBarPlaceholder: String,
    val overlayTitle: String,
    val overlayFooterHint: String,

    // ===== Overlay buttons / stats / captions =====
    val badgeFocus: String,
    val badgeHardcore: String,
    val badgeCooldown: String,
    val badgeCurfew: String,
    val badgeQuotaFull: String,
    val overlayBrowseButton: String,
    val overlayBrowseCaptionWithCooldown: (Int, String) -> String,
    val overlayBrowseCaptionNoCooldown: (Int) -> String,
    val overlayCooldownButton: FormatText,
    val overlayCooldownCaption: String,
    val overlayCurfewButton: FormatText,
    val overlayCurfewCaption: String,
    val overlayDailyMinButton: String,
    val overlayDailyMinCaption: FormatText,
    val overlayDailySessButton: String,
    val overlayDailySessCaption: (Int, Int) -> String,
    val overlayStatIntercepted: (Int) -> String,
    val overlayStatBrowsedOf: (Int, Int) -> String,
    val overlayStatBrowsed: (Int) -> String,

    // ===== Blocked toasts =====
    val toastCooldownWait: FormatText,
    val toastCurfewActive: FormatText,
    val toastDailyMinFull: String,
    val toastDailySessFull: String,
    val toastDialogFailed: String,

    // ===== Duration picker dialog =====
    val pickerTitle: String,
    val pickerSubtitle: (Int, Int) -> String,
    val pickerQuickChip: (Int) -> String,
    val pickerCustomChip: String,
    val pickerCustomUnit: String,
    val pickerCancel: String,
    val pickerStart: String,

    // ===== Floating pill (in-app) =====
    val pillFinalCountdown: (Int) -> String,
    val pillLastMinute: (Int) -> String,
    val pillBrowsing: FormatText,

    // ===== Early-end confirm dialog =====
    val earlyEndDialogTitle: String,
    val earlyEndDialogBodyWithCooldown: FormatText,
    val earlyEndDialogBodyNoCooldown: String,
    val earlyEndKeepBrowsing: String,
    val earlyEndLockNow: String,

    // ===== In-app transient toasts =====
    val toastBrowseStartWithCooldown: (Int, String) -> String,
    val toastBrowseStartNoCooldown: (Int) -> String,
    val toastBrowseEndedEarly: String,
    val toastBrowseRemainingMin: (Int) -> String,

    // ===== Mock host internals =====
    val mockSearchHint: String,
    val mockTopTabs: String,
    val mockNavHome: String,
    val mockNavDynamic: String,
    val mockNavMall: String,
    val mockNavMine: String,
)
