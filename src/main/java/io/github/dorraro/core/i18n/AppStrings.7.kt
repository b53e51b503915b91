/*
 * Holds every piece of user-facing text the app needs as one immutable value, grouped by where it
 * appears: navigation and language choice, the home, rules, insights and settings screens,
 * app-side toasts, the interface drawn inside the Bilibili host, and a mock of that host's
 * screens. Plain labels are String fields. Text that needs runtime data is a function field that
 * takes the values and returns the finished sentence. isChinese travels with the text, so a caller
 * can tell which language an instance holds without comparing strings.
 */
package io.github.dorraro.core.i18n

/**
 * None of the parameters has a default, so each new field must also be supplied at every place
 * that builds an instance. Since this is a data class, equals, hashCode and copy cover every
 * field, including the function-typed ones. Those function fields are compared by their own
 * equals, not by the text they produce. The argument types differ from field to field, and the
 * caller must match them. For example, stateDefaultRule takes minutes as an Int with a cooldown
 * String, while stateDefaultRuleNoCooldown takes its minutes as a String, so the caller formats
 * that value first. Fields such as dailyLimitProgressHint take raw numbers plus a unit, e.g. used
 * = 12, cap = 30 and unitMin, and build the whole sentence inside the lambda.
 */
data class AppStrings(
    // ============================================================
    // 导航与语言
    // ============================================================
    val isChinese: Boolean,
    val topBarTitles: List<String>,
    val navFocus: String,
    val navRules: String,
    val navInsights: String,

    val languageTitle: String,
    val languageSubtitle: String,
    val languageSystem: String,
    val languageZh: String,
    val languageEn: String,

    // ============================================================
    // 首页
    // ============================================================
    val notDetected: String,
    val moduleActiveTitle: (version: String) -> String,
    val moduleWaitingTitle: String,
    val moduleActiveSubtitle: String,
    val moduleWaitingSubtitle: (host: String) -> String,

    val masterCardTitle: String,
    val masterActiveDesc: String,
    val masterPausedDesc: String,

    val statePaused: String,
    val stateBrowsing: (remaining: String) -> String,
    val stateCooldown: (remaining: String) -> String,
    val stateCurfew: (endTime: String) -> String,
    val stateDailyQuotaExhausted: String,
    val stateHardcore: String,
    val stateDefaultRule: (minutes: Int, cooldown: String) -> String,
    val stateDefaultRuleNoCooldown: (minutes: String) -> String,

    val endEarlyAction: String,

    val todayOverviewTitle: String,
    val streakChip: (days: Int) -> String,
    val metricIntercepted: String,
    val metricSessions: String,
    val metricBrowsed: String,
    val unitCount: String,
    val unitCountOf: (cap: String) -> String,
    val unitMin: String,
    val unitMinOf: (cap: String) -> String,

    val dailyLimitProgressHint: (used: Int, cap: Int, unit: String) -> String,
    val openHostButton: String,
    val editRulesButton: String,

    // ============================================================
    // 规则页
    // ============================================================
    val sectionBrowseCooldownTitle: String,
    val sectionBrowseCooldownSubtitle: String,

    val togglePermanentBlockTitle: String,
    val togglePermanentBlockSubtitle: String,

    val defaultDurationTitle: String,
    val defaultDurationSubtitle: String,
    val minutesLabel: (min: Int) -> String,
    val maxCustomDurationLabel: String,

    val cooldownAfterBrowseLabel: String,
    val presetOff: String,

    // 悬浮药丸显示模式
    val floatingPillTitle: String,
    val pillModeLabel: (mode: String) -> String,
    val pillModeSubtitle: (mode: String) -> String,

    val toggleRemindTitle: String,
    val toggleRemindSubtitle: String,

    val sectionDailyLimitTitle: String,
    val sectionDailyLimitSubtitle: String,
    val toggleDailyLimitTitle: String,
    val toggleDailyLimitSubtitle: String,

    val dailyMaxMinutesLabel: String,
    val dailyMaxSessionsLabel: String,
    val sessionsCountLabel: (count: Int) -> String,
    val dailyResetHourLabel: String,

    val sectionCurfewTitle: String,
    val sectionCurfewSubtitle: String,
    val toggleCurfewTitle: String,
    val toggleCurfewSubtitle: String,
    val curfewStartBtn: (time: String) -> String,
    val curfewEndBtn: (time: String) -> String,
    val curfewWindowHint: String,
    val curfewDialogStartTitle: String,
    val curfewDialogEndTitle: String,
    val hourLabel: (n: Int) -> String,
    val minuteLabel: (n: Int) -> String,

    // 进阶设置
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

    // ============================================================
    // 洞察页
    // ============================================================
    val sectionWeeklyTrendTitle: String,
    val sectionWeeklyTrendSubtitle: (min: Int, sessions: Int) -> String,
    val todayShort: String,

    val sectionRecentSessionsTitle: String,
    val sectionRecentSessionsSubtitle: String,
    val noRecentSessions: String,
    val sessionDetail: (time: String, dur: String) -> String,
    val endedEarlyTag: String,

    // ============================================================
    // 设置页
    // ============================================================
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

    // ============================================================
    // App-side Toast
    // ============================================================
    val toastEarlyEndFromApp: String,
    val toastLauncherHidden: String,
    val toastLauncherRestored: String,
    val toastStatsCleared: String,
    val toastHostNotFound: String,

    // ============================================================
    // Bilibili 内注入界面
    // ============================================================
    val searchBarPlaceholder: String,
    val overlayTitle: String,
    val overlayFooterHint: String,
    val badgeFocus: String,
    val badgeHardcore: String,
    val badgeCooldown: String,
    val badgeCurfew: String,
    val badgeQuotaFull: String,
    val overlayBrowseButton: String,
    val overlayBrowseCaptionWithCooldown: (min: Int, cooldown: String) -> String,
    val overlayBrowseCaptionNoCooldown: (min: String) -> String,
    val overlayCooldownButton: (remaining: String) -> String,
    val overlayCooldownCaption: String,
    val overlayCurfewButton: (endTime: String) -> String,
    val overlayCurfewCaption: String,
    val overlayDailyMinButton: String,
    val overlayDailyMinCaption: (cap: Int) -> String,
    val overlayDailySessButton: String,
    val overlayDailySessCaption: (used: Int, cap: Int) -> String,
    val overlayStatIntercepted: (n: Int) -> String,
    val overlayStatBrowsedOf: (used: String, cap: String) -> String,
    val overlayStatBrowsed: (n: String) -> String,
    val toastCooldownWait: (remaining: String) -> String,
    val toastCurfewActive: (endTime: String) -> String,
    val toastDailyMinFull: String,
    val toastDailySessFull: String,
    val toastDialogFailed: String,

    val pickerTitle: String,
    val pickerSubtitle: (min: Int, max: Int) -> String,
    val pickerQuickChip: (min: Int) -> String,
    val pickerCustomChip: String,
    val pickerCustomUnit: String,
    val pickerCancel: String,
    val pickerStart: String,

    val pillFinalCountdown: (remaining: String) -> String,
    val pillLastMinute: (remaining: String) -> String,
    val pillBrowsing: (remaining: String) -> String,

    val earlyEndDialogTitle: String,
    val earlyEndDialogBodyWithCooldown: (min: Int) -> String,
    val earlyEndDialogBodyNoCooldown: String,
    val earlyEndKeepBrowsing: String,
    val earlyEndLockNow: String,

    // ---- 浏览会话 toasts ----
    val toastBrowseStartWithCooldown: (min: Int, cooldown: String) -> String,
    // 无冷却变体，不含冷却时长
    val toastBrowseStartNoCooldown: (min: String) -> String,
    val toastBrowseEndedEarly: String,
    val toastBrowseRemainingMin: (min: Int) -> String,

    // ============================================================
    // Mock Bilibili 界面文案
    // ============================================================
    val mockSearchHint: String,
    val mockTopTabs: String,
    val mockNavHome: String,
    val mockNavDynamic: String,
    val mockNavMall: String,
    val mockNavMine: String,
)
