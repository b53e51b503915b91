/*
 * Holds every user-facing UI string in Chinese or English, with the language fixed for each
 * instance by the isEnglish flag given at construction. Plain strings are chosen once, when the
 * instance is built. Strings that need numbers, times or names are function-typed properties that
 * build the sentence from the caller's arguments on every call. The constructor is private, so
 * callers get one of the two shared companion objects, ZH or EN, and of() picks between them from
 * an AppLanguage and a locale. This class does no formatting of its own: durations and clock times
 * arrive as ready-made strings, and counts arrive as Int.
 */
package io.github.dorraro.core.i18n

import io.github.dorraro.core.model.AppLanguage
import io.github.dorraro.core.logic.TimeFormatter
import io.github.dorraro.core.model.FloatingPillMode
import java.util.Locale

/**
 * App 端 UI 文案表。
 *
 * 每个实例按 [isEnglish] 提供中文或英文文案；带参数的文案以函数形式提供，由调用方传入数值后拼装。
 */
class AppStrings private constructor(val isEnglish: Boolean) {

    // ── 顶栏沉浸式大标题 ──
    val topBarTitles =
        if (isEnglish) listOf("Corridor · Time Limit", "Rules", "Insights")
        else listOf("长廊 · 刻录焦虑", "规则", "洞察")

    // ── 底部导航 ──
    val navFocus = if (isEnglish) "Focus" else "专注"
    /**
     * Each tab label is decided once when the instance is built, so a given instance always
     * returns the same text.
     */
    val navRules = if (isEnglish) "Rules" else "规则"
    val navInsights = if (isEnglish) "Insights" else "洞察"

    // ── 界面语言 ──
    val languageTitle = if (isEnglish) "UI Language" else "界面语言"
    val languageSubtitle = if (isEnglish) "Current Mode" else "当前模式"
    val languageSystem = if (isEnglish) "Follow System" else "跟随系统"
    val languageZh = if (isEnglish) "Chinese" else "中文"
    /**
     * Both branches are the word "English", so this option reads the same whichever instance is
     * active; languageZh, by contrast, changes with the instance.
     */
    val languageEn = if (isEnglish) "English" else "English"

    // ── 模块状态 ──
    val notDetected = if (isEnglish) "Not Detected" else "未检测到"
    /**
     * The lambda captures isEnglish from its instance, so the language is fixed by the instance
     * and only the host name varies per call; passing "X" gives "Module Active · X App" or "模块已激活
     * · X App".
     */
    val moduleActiveTitle: (String) -> String = { hostName ->
        if (isEnglish) "Module Active · $hostName App" else "模块已激活 · $hostName App"
    }
    /**
     * Pairs with moduleWaitingSubtitle below, which is a function because it splices in the module
     * name that the caller passes.
     */
    val moduleWaitingTitle = if (isEnglish) "Waiting for Module Activation" else "等待模块激活"
    val moduleActiveSubtitle = if (isEnglish) "Intercept domains follow your local rules" else "拦截域名随本地规则生效"
    /**
     * The module name sits in the middle of the sentence in both languages, so the caller passes
     * only the name and not any surrounding wording.
     */
    val moduleWaitingSubtitle: (String) -> String = { moduleName ->
        if (isEnglish) "LSPosed module not detected, enable $moduleName then return"
        else "未检测到 LSPosed 模块，请先启用 $moduleName 后回到应用"
    }

    // ── 全局卡片 ──
    val masterCardTitle = if (isEnglish) "Global · Intercept" else "全局 · 拦截"
    /**
     * masterActiveDesc and masterPausedDesc are alternative descriptions for the two states of the
     * global intercept card.
     */
    val masterActiveDesc =
        if (isEnglish) "Interception enabled, triggers after immunity period" else "拦截已启用，超过免疫期后触发"
    val masterPausedDesc =
        if (isEnglish) "Interception paused, all intercept logic will stop" else "拦截已暂停，所有拦截逻辑将停止工作"

    // ── 当前状态横幅 ──
    val statePaused = if (isEnglish) "Interception paused" else "拦截已暂停"
    /**
     * The remaining-time string is inserted exactly as given, so "3:20" shows as "Browsing · draw
     * down in 3:20"; the caller's time format appears unchanged in both languages.
     */
    val stateBrowsing: (String) -> String = { remaining ->
        if (isEnglish) "Browsing · draw down in $remaining" else "浏览中 · 剩 $remaining 后倒计时"
    }
    val stateCooldown: (String) -> String = { remaining ->
        if (isEnglish) "Cooldown · Browsing blocked · $remaining remaining" else "冷却中 · 禁止浏览 · 还剩 $remaining"
    }
    val stateCurfew: (String) -> String = { _ ->
        if (isEnglish) "Schedule active · Browsing blocked" else "课表时间 · 禁止浏览"
    }
    /**
     * A plain string with no count, unlike the stateBrowsing and stateCooldown functions above,
     * which take a time.
     */
    val stateDailyQuotaExhausted =
        if (isEnglish) "Locked by schedule today (daily limit exhausted)" else "今日已被课表锁屏（上限已用尽）"
    val stateHardcore = if (isEnglish) "Today No Cancel" else "今天不造小电视"
    /**
     * This is the one function whose text is the same in both languages: it only joins its two
     * arguments with " · ", so ("15 min", "5 min") gives "15 min · 5 min". The variant below
     * covers a rule with no cooldown and adds a localized phrase instead.
     */
    val stateDefaultRule: (String, String) -> String = { duration, cooldown -> "$duration · $cooldown" }
    val stateDefaultRuleNoCooldown: (String) -> String = { duration ->
        if (isEnglish) "$duration no cooldown" else "$duration 无需间隔"
    }

    // ── 提前结束浏览 ──
    val endEarlyAction = if (isEnglish) "End Browsing Early" else "提前结束浏览"

    // ── 今日概览 ──
    val todayOverviewTitle = if (isEnglish) "Today Overview" else "今日概览"
    /**
     * With 3 this gives "3 days streak" or "连续 3 天"; the count is printed as given, so 1 gives "1
     * days streak".
     */
    val streakChip: (Int) -> String = { days -> if (isEnglish) "$days days streak" else "连续 $days 天" }
    val metricIntercepted = if (isEnglish) "Intercepted" else "已拦截"
    val metricSessions = if (isEnglish) "Sessions" else "会话数"
    val metricBrowsed = if (isEnglish) "Browsing" else "浏览"
    val unitCount = if (isEnglish) "items" else "条"
    /**
     * unitCount is the bare unit for labels that show the number separately. unitCountOf builds
     * the whole phrase, for example 12 gives "12 items" or "12 条".
     */
    val unitCountOf: (Int) -> String = { count -> if (isEnglish) "$count items" else "$count 条" }
    val unitMin = if (isEnglish) "min" else "分钟"
    val unitMinOf: (Int) -> String = { minutes -> if (isEnglish) "$minutes min" else "$minutes 分钟" }

    // 每日时长进度提示：未设上限 / 已达上限 / 剩余时长
    val dailyLimitProgressHint: (Int, Int, Int) -> String = { _, maxMinutes, remainingMinutes ->
        when {
            // maxMinutes is tested first, so a zero or negative limit always reads as "no limit",
            // whatever the remaining value; for example (_, 0, 0) gives "No daily duration limit".
            maxMinutes <= 0 -> if (isEnglish) "No daily duration limit" else "未设置每日时长限制"
            // This branch is reached only when the limit is positive. A remaining value of 0 or
            // below reads as reached, so (_, 60, -3) gives "Daily limit reached", while (_, 60,
            // 25) falls through to "Remaining 25 min".
            remainingMinutes <= 0 -> if (isEnglish) "Daily limit reached" else "已达到每日上限"
            else -> if (isEnglish) "Remaining $remainingMinutes min" else "还可浏览 $remainingMinutes 分钟"
        }
    }

    // ── 首页按钮 ──
    val openHostButton = if (isEnglish) "Open Bilibili" else "打开 Bilibili"
    val editRulesButton = if (isEnglish) "Edit Rules" else "编辑规则"

    // ── 规则编辑：分段标题 / 开关 ──
    val sectionBrowseCooldownTitle = if (isEnglish) "Cooldown" else "浏览冷却"
    val sectionBrowseCooldownSubtitle =
        if (isEnglish) "Controls when and how the user can start browsing (presets + custom durations)"
        else "控制用户何时、能不能主动开刷、节奏如何（三档 + 自定义持续/冷却）"
    val togglePermanentBlockTitle = if (isEnglish) "Permanent Block" else "永久拦截"
    val togglePermanentBlockSubtitle = if (isEnglish) "No browse entry available once enabled" else "开启即不再提供浏览入口"
    val defaultDurationTitle = if (isEnglish) "Default Duration (min)" else "默认时长（分钟）"
    val defaultDurationSubtitle =
        if (isEnglish) "How long until the countdown starts after a browse popup" else "从刷弹出多久后开始倒计时"
    /**
     * Gives the same text as unitMinOf and pickerQuickChip, but they are separate properties, so
     * changing one leaves the others as they are.
     */
    val minutesLabel: (Int) -> String = { minutes -> if (isEnglish) "$minutes min" else "$minutes 分钟" }
    val maxCustomDurationLabel = if (isEnglish) "Max Custom Browse Duration (min)" else "「自定义」单次浏览上限（分钟）"
    val cooldownAfterBrowseLabel = if (isEnglish) "Cooldown After Browsing" else "浏览结束后的冷却"
    val presetOff = if (isEnglish) "Off" else "关闭"

    val floatingPillTitle = if (isEnglish) "Floating Pill" else "浮动窗设置"
    /**
     * The mode text is inserted unchanged, so the caller must already have it in the instance's
     * language, or the label will mix languages.
     */
    val pillModeLabel: (String) -> String = { mode -> if (isEnglish) "Display mode: $mode" else "显示模式：$mode" }
    val pillModeSubtitle: (String) -> String = { _ ->
        if (isEnglish) "Small pill on screen while browsing, tap to end early" else "浏览时屏幕上的小胶囊，点击可提前结束"
    }
    val toggleRemindTitle = if (isEnglish) "Time Remaining Alerts" else "剩余时间提醒"
    val toggleRemindSubtitle =
        if (isEnglish) "Last minute: vibrate + pill color change; last 10 seconds: strong vibration alert"
        else "最后 1 分钟 vibrate + 胶囊变色；最末 10 秒强振提醒"

    val sectionDailyLimitTitle = if (isEnglish) "Daily Limit" else "每日限制"
    val sectionDailyLimitSubtitle =
        if (isEnglish) "Limits daily browse time or session count (both off = no limit)"
        else "限制每天最多浏览多久、或最多开刷几次（两项都关 = 不设上限）"
    /**
     * The subtitle says sub-settings are disabled when this is off but their values are kept; this
     * class only supplies the text.
     */
    val toggleDailyLimitTitle = if (isEnglish) "Daily Limit (Master)" else "每日限制（总开关）"
    val toggleDailyLimitSubtitle =
        if (isEnglish) "Sub-settings are disabled, but values are preserved" else "关闭后下列子开关自动失效，但数值会保留"
    val dailyMaxMinutesLabel = if (isEnglish) "Daily Max Browse Time (min)" else "每日最大浏览时间（分钟）"
    val dailyMaxSessionsLabel = if (isEnglish) "Daily Max Sessions" else "每日最大浏览次数"
    /**
     * With 3 this gives "3 times" or "3 次"; the count is not checked, so 0 or negative numbers are
     * printed as they are.
     */
    val sessionsCountLabel: (Int) -> String = { count -> if (isEnglish) "$count times" else "$count 次" }
    val dailyResetHourLabel = if (isEnglish) "Daily Reset Time" else "自然日重置时间"

    val sectionCurfewTitle = if (isEnglish) "Schedule Lock" else "课表锁屏"
    val sectionCurfewSubtitle =
        if (isEnglish) "Browsing blocked during set hours (default 8:00-22:00), shares counter with daily limits"
        else "设定的时间段内禁止浏览（默认 8:00-22:00），与课表每日限制共享余额计数器"
    val toggleCurfewTitle = if (isEnglish) "Daily Schedule Lock" else "每日课表锁屏"
    val toggleCurfewSubtitle =
        if (isEnglish) "Blocked during window, browsing outside still counts toward daily limits"
        else "窗内禁止浏览，窗外可刷但占每日限制"
    /**
     * The time string is taken as the caller formats it; "08:00" gives "Start · 08:00", and
     * curfewEndBtn works the same way with "End".
     */
    val curfewStartBtn: (String) -> String = { time -> if (isEnglish) "Start · $time" else "开始 · $time" }
    val curfewEndBtn: (String) -> String = { time -> if (isEnglish) "End · $time" else "结束 · $time" }
    val curfewWindowHint =
        if (isEnglish) "Schedule lock not enabled, times saved but not active" else "未启用锁屏，时间段仅保存不生效"

    val curfewDialogStartTitle = if (isEnglish) "Schedule Start Time" else "课表开始时间"
    val curfewDialogEndTitle = if (isEnglish) "Schedule End Time" else "课表结束时间"
    /**
     * The 0-23 and 0-59 ranges here are only displayed text; this class does not check any hour or
     * minute value.
     */
    val hourLabel: (Int) -> String = { _ -> if (isEnglish) "Hour (0-23)" else "小时 (0-23)" }
    val minuteLabel: (Int) -> String = { _ -> if (isEnglish) "Minute (0-59)" else "分钟 (0-59)" }

    val sectionBottomBarTitle = if (isEnglish) "Bilibili Bottom Nav" else "B 站底导"
    val sectionBottomBarSubtitle =
        if (isEnglish) "Entire tabs are real lazy Fragments; hiding avoids server tag traffic"
        else "整出 Tab 是真实 Fragment 懒创建，隐藏即不刷服务端标签"
    val toggleHideMallTitle = if (isEnglish) "Hide Mall" else "隐藏「会员购」"
    val toggleHideMallSubtitle =
        if (isEnglish) "Tab won't be lazily created, avoiding independent channel reports"
        else "整 Tab 不再懒创建，避免独立通道上报"
    val toggleHidePublishTitle = if (isEnglish) "Hide Publish" else "隐藏「发布」"
    val toggleHidePublishSubtitle =
        if (isEnglish) "Home bottom nav only shows Home / Dynamic, anime forced mode hides it automatically"
        else "主页底导只剩「主页 / 动态」，番剧自动如此"
    val toggleHideDynamicTitle = if (isEnglish) "Hide Dynamic" else "隐藏「动态」"
    val toggleHideDynamicSubtitle =
        if (isEnglish) "The Dynamic tab is no longer shown in the bottom nav" else "底导不再显示「动态」Tab"

    val sectionOverlayTitle = if (isEnglish) "Overlay" else "霸屏"
    val sectionOverlaySubtitle =
        if (isEnglish) "Full-screen overlay when browsing is locked, tap gateway to exit immediately"
        else "浏览未解锁时霸屏推特障，点门禁立即退出 App"
    val toggleAdaptiveThemeTitle = if (isEnglish) "Follow App Theme" else "跟随 App 主题"
    val toggleAdaptiveThemeSubtitle =
        if (isEnglish) "Auto-detect Bilibili dark/light mode, when off it locks to dark mode"
        else "自动读取 B 站深浅色，关闭后锁定深色模式"
    val toggleMuteTitle = if (isEnglish) "Mute Bilibili During Overlay" else "霸屏期间静音 B 站"
    val toggleMuteSubtitle = if (isEnglish) "Restored when unlocked or leaving overlay" else "解锁或离开霸屏时恢复"
    val toggleHideSearchHintTitle =
        if (isEnglish) "Hide Search Dynamic Hints During Overlay" else "霸屏隐藏搜索栏动态提示"
    val toggleHideSearchHintSubtitle =
        if (isEnglish) "Prevents tweet words from showing through the background" else "避免推特障词穿透背景"
    val toggleShowHintTitle = if (isEnglish) "Show Interception Hint in Overlay" else "霸屏显示拦截提示"
    val toggleShowHintSubtitle =
        if (isEnglish) "Show a hint banner when intercepting, informing content has been blocked"
        else "拦截时覆盖提示条，告知已为您屏蔽内容"
    val customQuoteLabel = if (isEnglish) "Custom Overlay Quote" else "自定义霸屏语录"
    val applyAction = if (isEnglish) "Apply" else "应用"
    /**
     * The title/subtitle pair for the quota-progress switch on the overlay; like the other
     * toggles, both strings are fixed per instance.
     */
    val toggleShowQuotaTitle = if (isEnglish) "Show Quota in Overlay" else "霸屏显示配额"
    val toggleShowQuotaSubtitle =
        if (isEnglish) "When enabled, shows quota progress for current period at bottom of overlay"
        else "开启后在霸屏底部显示当前时段配额进度"
    /**
     * The default text for the custom overlay quote; it is chosen once per instance, like every
     * plain value here.
     */
    val defaultQuote =
        if (isEnglish) "You don't do it because you fear they won't like you." else "你不做只是因为，你怕他们不喜欢你。"

    val sectionWeeklyTrendTitle = if (isEnglish) "Weekly Browsing Trend" else "本周刷视频趋势"
    /**
     * The total time comes as a ready-made string and the session count as Int, in that order;
     * ("2h 10m", 14) gives "Total 2h 10m / 14 sessions".
     */
    val sectionWeeklyTrendSubtitle: (String, Int) -> String = { totalTime, sessions ->
        if (isEnglish) "Total $totalTime / $sessions sessions" else "共 $totalTime / 会话 $sessions"
    }
    val todayShort = if (isEnglish) "Today" else "今"

    val sectionRecentSessionsTitle = if (isEnglish) "Recent 5 Sessions" else "最近 5 次会话"
    val sectionRecentSessionsSubtitle = if (isEnglish) "Expand to see actual browsing data" else "展开规则时可见实际浏览数据"
    val noRecentSessions = if (isEnglish) "No records yet, try browsing once" else "暂无记录，开一把刷试试"
    /**
     * Takes the browsed duration as a string and the intercept count as Int, for example ("12
     * min", 8) gives "Browsed 12 min · Intercepted 8 items".
     */
    val sessionDetail: (String, Int) -> String = { duration, intercepted ->
        if (isEnglish) "Browsed $duration · Intercepted $intercepted items" else "浏览 $duration · 拦截 $intercepted 条"
    }
    val endedEarlyTag = if (isEnglish) "Ended Early" else "提前结束"

    val sectionAppEntryTitle = if (isEnglish) "App Entry" else "应用入口"
    val sectionAppEntrySubtitle =
        if (isEnglish) "Hide desktop icon and recent task, restore with SukiSU grant command"
        else "隐藏后桌面图标与最近任务，可用 SukiSU 授权命令唤回"
    val toggleHideLauncherTitle = if (isEnglish) "Hide App Icon" else "隐藏应用图标"
    val toggleHideLauncherSubtitle = if (isEnglish) "Takes effect immediately (a few seconds)" else "切换后立即生效（约几秒）"
    val toggleDiagnosticTitle = if (isEnglish) "Diagnostic Mode" else "诊断模式"
    val toggleDiagnosticSubtitle =
        if (isEnglish) "When enabled, logs service-side label behaviors, turn off when done to reduce battery consumption"
        else "启用后服务端标签行为方式记录，定位问题后请立及时关闭"
    /**
     * The text holds literal "\n" breaks, so it shows as three lines. The tags to grep for and the
     * flag names are the same in both languages, so only the surrounding wording changes.
     */
    val diagnosticCmdHint =
        if (isEnglish) "Start adb logcat → grep BilibiliHomeHider · DIAG → filter CLEANER\nHot Tab triggers on tab select (~3s), Rec Tab triggers when useRecTab=true.\nFull trace: grep DIAG_OBS (cross-task persistence, first bootstrap log hint=DEXKIT_RECOVERED)."
        else "启动 adb logcat → grep BilibiliHomeHider · DIAG → 过滤 CLEANER\n热门 Tab 在选 Tab 触发（~3s 内），推荐 Tab 在 useRecTab=true 触发。\n完整流水：grep DIAG_OBS（跨任务落盘，bootstrap 首条 hint=DEXKIT_RECOVERED）。"

    /**
     * These are labels only; no version value is stored in this class.
     */
    val infoModuleVersion = if (isEnglish) "Module Version" else "模块版本"
    val infoConfigSyncVersion = if (isEnglish) "Sync Config Version" else "同步配置版本"
    val infoHostVersion = if (isEnglish) "Host Bilibili" else "宿主 B 站"

    val clearStatsButton = if (isEnglish) "Clear Statistics" else "清空统计"
    val clearStatsDialogTitle = if (isEnglish) "Clear Statistics" else "清空统计数据"
    val clearStatsDialogBody =
        if (isEnglish) "This will erase today's quota progress and recent session records. Rule configuration remains unchanged."
        else "将抹除今日配额进度和最近会话记录。规则配置不变。"
    /**
     * The confirm label for the clear-statistics dialog; the dialog body above says rule
     * configuration is kept.
     */
    val clearStatsConfirm = if (isEnglish) "Clear" else "清空"

    val confirmAction = if (isEnglish) "OK" else "确定"
    val cancelAction = if (isEnglish) "Cancel" else "取消"

    // ── Toast / 错误弹窗 ──
    val toastEarlyEndFromApp =
        if (isEnglish) "End browsing requested, subprocess syncing…" else "已请求结束浏览，子进程同步提交中…"
    val toastLauncherHidden = if (isEnglish) "Desktop icon hidden" else "桌面图标已隐藏"
    val toastLauncherRestored = if (isEnglish) "Desktop icon restored" else "桌面图标已恢复"
    val toastStatsCleared = if (isEnglish) "Statistics cleared" else "统计数据已清空"
    /**
     * Shown as a toast; a plain string because no value is spliced into it.
     */
    val toastHostNotFound =
        if (isEnglish) "Bilibili process not found, may not be installed" else "没找到 Bilibili 进程，可能未安装"

    // ── module 端搜索栏 / 霸屏 / 浏览入口 ──
    val searchBarPlaceholder = if (isEnglish) "Search for videos you want to browse" else "搜索你想刷的视频"

    /**
     * The overlay heading, separate from the first entry of topBarTitles.
     */
    val overlayTitle = if (isEnglish) "Backfire · Time Limit" else "长刀 · 刻录焦虑"
    val overlayFooterHint = if (isEnglish) "Stay still" else "纹丝不动"

    // 状态 badge
    val badgeFocus = if (isEnglish) "Focused" else "专注中"
    /**
     * Each badge is a fixed label for one state; none of them takes an argument.
     */
    val badgeHardcore = if (isEnglish) "No Regret" else "死不悔改"
    val badgeCooldown = if (isEnglish) "Cooldown" else "冷却中"
    val badgeCurfew = if (isEnglish) "In Schedule" else "课表内"
    val badgeQuotaFull = if (isEnglish) "Within Limit" else "限额内"

    // 浏览按钮及说明
    val overlayBrowseButton = if (isEnglish) "Browse · I Choose" else "我要刷 · 我愿意"
    /**
     * Takes the duration first and then the cooldown, for example ("15 min", "5 min") gives
     * "Browse 15 min, then 5 min cooldown before browsing again".
     */
    val overlayBrowseCaptionWithCooldown: (String, String) -> String = { duration, cooldown ->
        if (isEnglish) "Browse $duration, then $cooldown cooldown before browsing again"
        else "浏览 $duration，结束后冷却 $cooldown 才能再刷"
    }
    /**
     * The counterpart without a cooldown; it takes only the duration.
     */
    val overlayBrowseCaptionNoCooldown: (String) -> String = { duration ->
        if (isEnglish) "Browse $duration, no cooldown, can browse immediately"
        else "浏览 $duration，无需间隔，可立即再刷"
    }
    // 冷却中 / 课表锁屏时的按钮及说明
    val overlayCooldownButton: (String) -> String = { remaining ->
        if (isEnglish) "Go back to desktop\n$remaining remaining" else "回桌面玩会\n还有 $remaining"
    }
    val overlayCooldownCaption = if (isEnglish) "AC clock decrements in real time" else "AC 时钟实时扣减"
    /**
     * The "\n" splits the button into two lines, with the end time on the second: "22:00" gives
     * "That's all for today" and "Hang on until 22:00".
     */
    val overlayCurfewButton: (String) -> String = { endTime ->
        if (isEnglish) "That's all for today\nHang on until $endTime" else "今天到此为止\n熬到 $endTime"
    }
    val overlayCurfewCaption = if (isEnglish) "Schedule lock uses daily limit time" else "课表锁屏占用每日限制时间"
    // 每日上限用尽时的按钮及说明
    val overlayDailyMinButton = if (isEnglish) "Enough for today" else "今天够了"
    /**
     * With 60 this gives "Daily 60 min limit exhausted" or "每日 60 分钟上限已用尽".
     */
    val overlayDailyMinCaption: (Int) -> String = { maxMinutes ->
        if (isEnglish) "Daily $maxMinutes min limit exhausted" else "每日 $maxMinutes 分钟上限已用尽"
    }
    val overlayDailySessButton = if (isEnglish) "Enough for today" else "今天够了"
    /**
     * The used count comes before the limit; (5, 5) gives "Browsed 5 times, daily 5-session limit
     * exhausted".
     */
    val overlayDailySessCaption: (Int, Int) -> String = { used, maxSessions ->
        if (isEnglish) "Browsed $used times, daily $maxSessions-session limit exhausted"
        else "已浏览 $used 次，每日 $maxSessions 次浏览上限已用尽"
    }

    // 底部统计
    val overlayStatIntercepted: (Int) -> String = { count ->
        if (isEnglish) "Intercepted $count items" else "已拦截 $count 条"
    }
    /**
     * Both values are ready-made strings, browsed first and then the limit, for example ("40 min",
     * "60 min").
     */
    val overlayStatBrowsedOf: (String, String) -> String = { browsed, limit ->
        if (isEnglish) "Browsed $browsed / daily limit $limit" else "浏览 $browsed / 每日 $limit 上限"
    }
    // 无每日时长上限时
    val overlayStatBrowsed: (String) -> String = { browsed -> if (isEnglish) "Browsed $browsed" else "浏览 $browsed" }

    // Toast / 反馈
    val toastCooldownWait: (String) -> String = { remaining ->
        if (isEnglish) "Just a bit longer~ $remaining remaining qwq" else "还要忍一下～ 剩 $remaining 才能再玩小电视 qwq"
    }
    /**
     * The end time is inserted as given, for example "22:00" gives "Come back after class ends
     * 22:00 for that~".
     */
    val toastCurfewActive: (String) -> String = { endTime ->
        if (isEnglish) "Come back after class ends $endTime for that~" else "下课 $endTime 之后再让你刷噢～"
    }
    val toastDailyMinFull =
        if (isEnglish) "You've hit your daily limit, don't be greedy qwq" else "今天已经刷满你每日 N 分钟了, 别贪心 qwq"
    val toastDailySessFull =
        if (isEnglish) "You've hit your daily sessions, time for a break qwq" else "今天已经刷满你每日 N 次了, 该歇会儿啦 qwq"
    val toastDialogFailed =
        if (isEnglish) "Something went wrong, let you go anyway" else "出了点小故障，直接放你过去玩吧"

    // 用户时长选择弹窗
    val pickerTitle = if (isEnglish) "Choose how long to browse" else "选择这次刷多久"
    /**
     * The default comes first and the maximum second; (15, 60) gives "Default 15 min · up to 60
     * min".
     */
    val pickerSubtitle: (Int, Int) -> String = { defaultMinutes, maxMinutes ->
        if (isEnglish) "Default $defaultMinutes min · up to $maxMinutes min"
        else "默认 $defaultMinutes 分钟 · 最长 $maxMinutes 分钟"
    }
    val pickerQuickChip: (Int) -> String = { minutes -> if (isEnglish) "$minutes min" else "$minutes 分钟" }
    val pickerCustomChip = if (isEnglish) "Custom…" else "自定义…"
    /**
     * The 1-999 bound is only displayed text; this class enforces no limit on the custom value.
     */
    val pickerCustomUnit = if (isEnglish) "(minutes, 1-999)" else "(分钟，限 1-999)"
    val pickerCancel = if (isEnglish) "Change mode" else "换个模式"
    val pickerStart = if (isEnglish) "Start" else "开始"

    // 浮动胶囊
    val pillFinalCountdown: (Int) -> String = { seconds -> if (isEnglish) "Final ${seconds}s" else "最末 ${seconds}s" }
    val pillLastMinute: (Int) -> String = { _ -> if (isEnglish) "Last minute" else "最后 1min" }
    /**
     * The remaining time comes as a string, so "4:59" gives "Browsing 4:59"; pillFinalCountdown
     * above takes whole seconds as Int instead.
     */
    val pillBrowsing: (String) -> String = { remaining -> if (isEnglish) "Browsing $remaining" else "浏览 $remaining" }

    // 提前结束浏览确认弹窗
    val earlyEndDialogTitle = if (isEnglish) "Go back to the corridor?" else "要直接回长廊吗？"
    /**
     * Takes a ready-made cooldown string; earlyEndDialogBodyNoCooldown below is the plain
     * alternative for when there is no cooldown.
     */
    val earlyEndDialogBodyWithCooldown: (String) -> String = { cooldown ->
        if (isEnglish) "After ending, need $cooldown cooldown to re-browse." else "结束后需再冷却 $cooldown 才能重新刷。"
    }
    val earlyEndDialogBodyNoCooldown = if (isEnglish) "Can browse again immediately." else "结束后可立即再次浏览。"
    val earlyEndKeepBrowsing = if (isEnglish) "Keep going a bit" else "再冲一会"
    val earlyEndLockNow = if (isEnglish) "Just go back" else "直接回去"

    // 浏览开始 / 结束提示
    val toastBrowseStartWithCooldown: (Int, String) -> String = { minutes, cooldown ->
        if (isEnglish) "Cooldown $cooldown after $minutes minutes, go find a show you like"
        else "$minutes 分钟后冷却 $cooldown，去找喜欢的番吧"
    }
    /**
     * Unlike toastBrowseStartWithCooldown, this takes only the minute count; 10 gives "Done in 10
     * minutes, go find a show you like".
     */
    val toastBrowseStartNoCooldown: (Int) -> String = { minutes ->
        if (isEnglish) "Done in $minutes minutes, go find a show you like" else "$minutes 分钟后结束，去找喜欢的番吧"
    }
    val toastBrowseEndedEarly = if (isEnglish) "Ended early" else "提前收手"
    /**
     * With 10 this gives "Browsing 10 min" or "浏览 10 分钟".
     */
    val toastBrowseRemainingMin: (Int) -> String = { minutes ->
        if (isEnglish) "Browsing $minutes min" else "浏览 $minutes 分钟"
    }

    // ── App 内 mock 搜索页 ──
    val mockSearchHint = if (isEnglish) "Search for videos you want to browse" else "搜索你想刷的视频"
    /**
     * A single string with two spaces between tab names, so a caller that shows it as one text
     * gets its spacing from the string itself.
     */
    val mockTopTabs = if (isEnglish) "All  Videos  Live  Columns  Topics  Users" else "全部  视频  直播  专栏  话题  用户"
    val mockNavHome = if (isEnglish) "Home" else "主页"
    val mockNavDynamic = if (isEnglish) "Dynamic" else "动态"
    val mockNavMall = if (isEnglish) "Mall" else "会员购"
    val mockNavMine = if (isEnglish) "Me" else "我的"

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
        TimeFormatter.INSTANCE.formatDurationZh(minutes)
    }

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

    /**
     * Both instances are built once when the companion object is first used, and every if in the
     * class is evaluated at that point, so ZH and EN each hold fixed text afterwards.
     */
    companion object {
        val ZH: AppStrings = AppStrings(isEnglish = false)
        /**
         * of() below always returns one of these two shared objects and never builds a new one. It
         * hands the language decision to AppLanguage.resolveIsEnglish and uses the default system
         * locale unless the caller passes another.
         */
        val EN: AppStrings = AppStrings(isEnglish = true)

        /** 根据语言模式解析出当前应使用的 AppStrings 实例。 */
        fun of(language: AppLanguage, systemLocale: Locale = Locale.getDefault()): AppStrings =
            if (language.resolveIsEnglish(systemLocale)) EN else ZH

        /*
         * Builds the English and Chinese text shown for breaks, cooldown locks, curfews, daily limits,
         * floating-pill modes and usage statistics by inserting caller-supplied numbers and preformatted
         * strings into fixed templates. Callers reach the text only through the public @JvmStatic
         * wrappers. Each wrapper passes its arguments unchanged to one private template function. The
         * object holds no state and call order does not matter. The language comes from which wrapper is
         * called, not from the device locale. Durations, cooldowns and time windows arrive already
         * formatted as strings, so no time arithmetic happens here.
         */
        @JvmStatic
        fun browsingCountdownEn(left: String): String = enBrowsingLeft(left)

        @JvmStatic
        fun coldDownLockEn(left: String): String = enCooldownLock(left)

        @JvmStatic
        fun curfewLockEn(windowLabel: String): String = enCurfewActive(windowLabel)

        /**
         * The window label goes inside full-width parentheses, e.g. "22:00-07:00" gives
         * "夜间/专注宵禁中（22:00-07:00）".
         */
        @JvmStatic
        fun curfewLockZh(windowLabel: String): String = zhNightMode(windowLabel)

        /**
         * currentCooldown is inserted verbatim, so the caller must include its unit; for example, (10,
         * "30 min") gives "Default 10 min break, then 30 min lock".
         */
        @JvmStatic
        fun quickPlanEn(plannedMinutes: Int, currentCooldown: String): String =
            enDefaultBreakThenLock(plannedMinutes, currentCooldown)

        @JvmStatic
        fun quickPlanZh(plannedMinutes: Int, currentCooldown: String): String =
            zhDefaultBreakLock(plannedMinutes, currentCooldown)

        @JvmStatic
        fun quickPlanAutoEn(plannedMinutes: Int): String = enDefaultBreakAutoLock(plannedMinutes)

        /**
         * This is the same as quickPlanEn except that the word "break" is dropped: (10, "30 min")
         * gives "Default 10 min, then 30 min lock".
         */
        @JvmStatic
        fun breakChoiceFlowEn(plannedMinutes: Int, currentCooldown: String): String =
            enDefaultThenLock(plannedMinutes, currentCooldown)

        /**
         * Produces the shorter Chinese auto-restore line without the break word, e.g. 15 gives "默认 15
         * 分钟，到点自动恢复遮罩".
         */
        @JvmStatic
        fun breakChoiceFlowAutoZh(plannedMinutes: Int): String = zhDefaultMinutesAutoRestore(plannedMinutes)

        @JvmStatic
        fun cooldownLabelZh(cooldownText: String): String = zhCooldownLabel(cooldownText)

        @JvmStatic
        fun curfewLabelEn(windowLabel: String): String = enCurfewLabel(windowLabel)

        @JvmStatic
        fun curfewLabelZh(windowLabel: String): String = zhCurfewLabel(windowLabel)

        @JvmStatic
        fun resetTomorrowZh(reset: String): String = zhResetTomorrow(reset)

        /**
         * There is no plural handling, so a count of 1 gives "1 blocked today".
         */
        @JvmStatic
        fun blockedTodayCountEn(count: Int): String = enBlockedToday(count)

        @JvmStatic
        fun browsedTodayCountEn(minutes: Int): String = enMinutesBrowsedToday(minutes)

        @JvmStatic
        fun cooldownActiveHintEn(left: String): String = enCooldownActiveLeft(left)

        @JvmStatic
        fun curfewStatusesEn(windowLabel: String): String = enCurfewStatus(windowLabel)

        /**
         * Either argument may be null, and each null drops only its own clause; see enAutoLockFooter
         * for how the text is assembled.
         */
        @JvmStatic
        fun autoLockHintEn(fallbackCooldownText: String?, remainingLimitMinutes: Int?): String =
            enAutoLockFooter(fallbackCooldownText, remainingLimitMinutes)

        /**
         * No space is placed between the number and the unit, e.g. 5 gives "5分".
         */
        @JvmStatic
        fun minutesShortZh(minutes: Int): String = zhMinutesShort(minutes)

        /**
         * The seconds unit stays the Latin "s" even in the Chinese text, e.g. 15 gives "即将锁定 15s".
         */
        @JvmStatic
        fun switchOffHintZh(seconds: Int): String = zhLockingSoon(seconds)

        @JvmStatic
        fun pillSecondsEn(seconds: Int): String = enSecondsLeft(seconds)

        /**
         * Whatever string is passed is placed after the break word with a single space, e.g. "30s"
         * gives "放风 30s".
         */
        @JvmStatic
        fun confirmStartLabelZh(pillState: String): String = zhBreakLabel(pillState)

        @JvmStatic
        fun confirmStartLabelEn(pillState: String): String = enBreakLabel(pillState)

        @JvmStatic
        fun breakDescriptionZh(cooldown: String): String = zhBreakLockDescription(cooldown)

        @JvmStatic
        fun breakDescriptionEn(cooldown: String): String = enBreakLockDescription(cooldown)

        @JvmStatic
        fun breakToastReadyEn(minutes: Int): String = enBreakStarted(minutes)

        @JvmStatic
        fun breakToastArmedEn(minutes: Int, cooldown: String): String =
            enBreakStartedLock(minutes, cooldown)

        /**
         * The hour is not zero-padded here, unlike the minute labels, so 7 gives "Hour: 7".
         */
        @JvmStatic
        fun hourLabelEn(hour: Int): String = enHourLabel(hour)

        @JvmStatic
        fun hourLabelZh(hour: Int): String = zhHourLabel(hour)

        /**
         * Uses the zero-padded template, so 5 gives "分钟：05" and 45 gives "分钟：45".
         */
        @JvmStatic
        fun minuteLabelZh(minute: Int): String = zhMinutesPadded(minute)

        /**
         * The when in the template lists all three FloatingPillMode constants and has no else branch.
         * Adding a constant to the enum therefore stops this code compiling until a branch is written
         * for it.
         */
        @JvmStatic
        fun pillModeDescriptionEn(mode: FloatingPillMode): String = enPillModeDescription(mode)

        @JvmStatic
        fun startLabelEn(start: String): String = enStartPrefix(start)

        @JvmStatic
        fun endLabelEn(end: String): String = enEndPrefix(end)

        /**
         * Uses plain toString with no grouping separators, so 12345 gives "12345".
         */
        @JvmStatic
        fun numberLabelEn(value: Int): String = enFormatNumber(value)

        @JvmStatic
        fun minutesLabelZh(value: Int): String = zhMinutes(value)

        @JvmStatic
        fun timesLabelZh(value: Int): String = zhTimes(value)

        /**
         * For example, (40, 95) gives "本周累计拦截 40 次，共放风 95 分钟（纯本地数据）".
         */
        @JvmStatic
        fun weeklyStatsZh(blockCount: Int, browsingMinutes: Int): String =
            zhWeeklyStats(blockCount, browsingMinutes)

        /**
         * For example, 60 gives "/ 60 分". It is used as a suffix after a current value in a limit
         * display.
         */
        @JvmStatic
        fun minuteLimitSuffixZh(value: Int): String = zhMinuteLimitSuffix(value)

        @JvmStatic
        fun startBreakZh(plannedMinutes: Int): String = zhStartBreakMinutes(plannedMinutes)

        /**
         * The private templates below mostly come in en/zh pairs that take the same parameters. Each
         * one is a single string template, except for the two auto-lock footers, which build their
         * text step by step.
         */
        private fun enActiveVersion(version: String) = "Active in Bilibili $version"
        private fun zhActiveVersion(version: String) = "模块已激活并注入哔哩哔哩 $version"

        private fun enEnableBilibili(target: String) = "Enable Bilibili ($target) in LSPosed and open it once"
        private fun zhEnableBilibili(target: String) = "请在 LSPosed 勾选哔哩哔哩（$target）并打开一次"

        private fun enBrowsingLeft(left: String) = "Browsing: $left left"
        private fun zhBrowsingLeft(left: String) = "正在放风：剩余 $left"

        private fun enCooldownLock(left: String) = "Cooldown lock: $left left"
        private fun zhCooldownLockActive(left: String) = "冷静期锁定中：剩余 $left"

        private fun enCurfewActive(windowLabel: String) = "Curfew active ($windowLabel)"
        private fun zhNightMode(windowLabel: String) = "夜间/专注宵禁中（$windowLabel）"

        private fun enDefaultBreakThenLock(plannedMinutes: Int, currentCooldown: String) =
            "Default $plannedMinutes min break, then $currentCooldown lock"
        private fun zhDefaultBreakLock(plannedMinutes: Int, currentCooldown: String) =
            "默认放风 $plannedMinutes 分钟，结束后锁定 $currentCooldown"

        private fun enDefaultBreakAutoLock(plannedMinutes: Int) =
            "Default $plannedMinutes min break, auto-lock when done"
        private fun zhDefaultBreakAutoRestore(plannedMinutes: Int) =
            "默认放风 $plannedMinutes 分钟，到点自动恢复遮罩"

        /**
         * Only exactly 1 uses the singular form, so 0 gives "0-day streak". The Chinese form needs no
         * plural.
         */
        private fun enStreakDays(days: Int) = if (days == 1) "1-day streak" else "$days-day streak"
        private fun zhStreakDays(days: Int) = "连续 $days 天"

        private fun enCountLimitSuffix(value: Int) = "/ $value"
        private fun zhCountLimitSuffix(value: Int) = "/ $value 次"

        /**
         * The braces stop Kotlin from reading "valuem" as the identifier, so 45 gives "/ 45m".
         */
        private fun enMinuteLimitSuffix(value: Int) = "/ ${value}m"
        private fun zhMinuteLimitSuffix(value: Int) = "/ $value 分"

        private fun enDailyCap(minutes: Int, count: Int, reset: String) =
            "Daily cap: up to $minutes min or $count breaks (resets at $reset)"
        private fun zhDailyCap(minutes: Int, count: Int, reset: String) =
            "每日限额已开启：每天最多 $minutes 分钟或 $count 次（凌晨 $reset 重置）"

        private fun enMinutes(value: Int) = "$value min"
        private fun zhMinutes(value: Int) = "$value 分钟"

        /**
         * Short labels for each pill mode; the descriptions below give the longer explanation for the
         * same three modes.
         */
        private fun enPillModeLabel(mode: FloatingPillMode) = when (mode) {
            FloatingPillMode.LAST_MINUTE -> "Last 1 min"
            FloatingPillMode.ALWAYS -> "Always"
            FloatingPillMode.OFF -> "Hidden"
        }
        private fun zhPillModeLabel(mode: FloatingPillMode) = when (mode) {
            FloatingPillMode.LAST_MINUTE -> "仅最后 1 分钟"
            FloatingPillMode.ALWAYS -> "全程显示"
            FloatingPillMode.OFF -> "不显示"
        }

        private fun enPillModeDescription(mode: FloatingPillMode) = when (mode) {
            FloatingPillMode.LAST_MINUTE -> "Unobstructed browsing until the final 60 seconds"
            FloatingPillMode.ALWAYS -> "Always show remaining time in top-right; tap to lock early"
            FloatingPillMode.OFF -> "Zero overlay while browsing; auto-locks when time expires"
        }
        private fun zhPillModeDescription(mode: FloatingPillMode) = when (mode) {
            FloatingPillMode.LAST_MINUTE -> "平时完全无遮挡，最后 60 秒浮现极小倒计时"
            FloatingPillMode.ALWAYS -> "放风期间始终在右上角显示剩余时间，点击可提前结束"
            FloatingPillMode.OFF -> "放风期间画面零悬浮，到点自动恢复遮罩"
        }

        private fun enFormatNumber(value: Int) = value.toString()
        private fun zhTimes(value: Int) = "$value 次"

        private fun enStartPrefix(start: String) = "Start $start"
        private fun zhStartPrefix(start: String) = "开始 $start"

        private fun enEndPrefix(end: String) = "End $end"
        private fun zhEndPrefix(end: String) = "结束 $end"

        private fun enHourLabel(hour: Int) = "Hour: $hour"
        private fun zhHourLabel(hour: Int) = "小时：$hour"

        /**
         * Locale.US keeps the padded digits ASCII whatever the default locale is; "%02d" pads only to
         * width two, so 123 stays "123".
         */
        private fun enMinutesPadded(minute: Int) = "Minute: " + String.format(Locale.US, "%02d", minute)
        private fun zhMinutesPadded(minute: Int) = "分钟：" + String.format(Locale.US, "%02d", minute)

        private fun enWeeklyStats(blockCount: Int, browsingMinutes: Int) =
            "$blockCount feeds blocked, $browsingMinutes min browsed this week (local only)"
        private fun zhWeeklyStats(blockCount: Int, browsingMinutes: Int) =
            "本周累计拦截 $blockCount 次，共放风 $browsingMinutes 分钟（纯本地数据）"

        private fun enPlannedActual(plannedMinutes: Int, actualMinutes: Int) =
            "Planned $plannedMinutes min, actual $actualMinutes min"
        private fun zhPlannedActual(plannedMinutes: Int, actualMinutes: Int) =
            "计划 $plannedMinutes 分钟，实际 $actualMinutes 分钟"

        private fun enDefaultThenLock(plannedMinutes: Int, currentCooldown: String) =
            "Default $plannedMinutes min, then $currentCooldown lock"
        private fun zhDefaultThenLock(plannedMinutes: Int, currentCooldown: String) =
            "默认 $plannedMinutes 分钟，结束后锁定 $currentCooldown"

        private fun enDefaultMinutesAutoRestore(plannedMinutes: Int) =
            "Default $plannedMinutes min, auto-lock when done"
        private fun zhDefaultMinutesAutoRestore(plannedMinutes: Int) =
            "默认 $plannedMinutes 分钟，到点自动恢复遮罩"

        private fun enCooldownLabel(cooldownText: String) = "Cooldown $cooldownText"
        private fun zhCooldownLabel(cooldownText: String) = "冷静期 $cooldownText"

        private fun enCurfewLabel(windowLabel: String) = "Curfew ($windowLabel)"
        private fun zhCurfewLabel(windowLabel: String) = "宵禁中（$windowLabel）"

        private fun enResetTomorrow(reset: String) = "Resets tomorrow at $reset"
        private fun zhResetTomorrow(reset: String) = "次日 $reset 自动重置配额"

        private fun enBreaksUsedToday(usedCount: Int, limit: Int) =
            "Used $usedCount / $limit breaks today"
        private fun zhBreaksUsedToday(usedCount: Int, limit: Int) =
            "今日已放风 $usedCount / $limit 次"

        private fun enBlockedToday(count: Int) = "$count blocked today"
        private fun zhBlockedToday(count: Int) = "今日已拦截 $count 次"

        /**
         * The braces around limitMinutes keep the "m" suffix out of the identifier, so (12, 60) gives
         * "12/60m browsed".
         */
        private fun enBrowsedRatio(browsingMinutes: Int, limitMinutes: Int) =
            "$browsingMinutes/${limitMinutes}m browsed"
        private fun zhBrowsedRatio(browsingMinutes: Int, limitMinutes: Int) =
            "今日已刷 $browsingMinutes / $limitMinutes 分钟"

        private fun enMinutesBrowsedToday(minutes: Int) = "${minutes}m browsed today"
        private fun zhMinutesBrowsedToday(minutes: Int) = "今日已刷 $minutes 分钟"

        private fun enCooldownActiveLeft(left: String) = "Cooldown active ($left left). Stay focused!"
        private fun zhCooldownActiveLeft(left: String) = "冷静期还剩 $left，先专注一会儿吧"

        private fun enCurfewStatus(windowLabel: String) = "Curfew active ($windowLabel)"
        private fun zhCurfewStatus(windowLabel: String) = "当前处于宵禁时段（$windowLabel）"

        /**
         * The base sentence is always written. The cooldown clause is added only when
         * fallbackCooldownText is non-null, and the remaining-minutes line only when
         * remainingLimitMinutes is non-null, always in that order. For example, ("5 min", 30) gives
         * "Auto-locks when time expires, followed by 5 min lock\nRemaining today: 30 min", while
         * (null, null) gives just the first sentence. A value of 0 is still shown, because only null
         * is skipped.
         */
        private fun enAutoLockFooter(fallbackCooldownText: String?, remainingLimitMinutes: Int?): String {
            val builder = StringBuilder()
            builder.append("Auto-locks when time expires")
            if (fallbackCooldownText != null) {
                builder.append(", followed by $fallbackCooldownText lock")
            }
            if (remainingLimitMinutes != null) {
                builder.append("\nRemaining today: $remainingLimitMinutes min")
            }
            return builder.toString()
        }

        /**
         * This mirrors enAutoLockFooter clause for clause, using a full-width comma before the
         * cooldown clause and the same "\n" before the remaining-quota line.
         */
        private fun zhAutoLockFooter(fallbackCooldownText: String?, remainingLimitMinutes: Int?): String {
            val builder = StringBuilder()
            builder.append("到点自动恢复屏蔽")
            if (fallbackCooldownText != null) {
                builder.append("，结束后强制锁定 $fallbackCooldownText")
            }
            if (remainingLimitMinutes != null) {
                builder.append("\n今日剩余额度：$remainingLimitMinutes 分钟")
            }
            return builder.toString()
        }

        private fun enMinutesShort(minutes: Int) = "${minutes}m"
        private fun zhMinutesShort(minutes: Int) = "${minutes}分"

        /**
         * For example, 10 gives "Locking 10s"; the number is not clamped, so callers decide what range
         * to show.
         */
        private fun enLockingSoon(seconds: Int) = "Locking ${seconds}s"
        private fun zhLockingSoon(seconds: Int) = "即将锁定 ${seconds}s"

        private fun enSecondsLeft(seconds: Int) = "${seconds}s left"
        private fun zhSecondsLeft(seconds: Int) = "剩 ${seconds}s"

        private fun enBreakLabel(cooldownText: String) = "Break $cooldownText"
    
        /**
         * The text is the break word, a space, then the argument unchanged.
         */
        private fun zhBreakLabel(cooldownText: String): String {
            return "放风 $cooldownText"
        }

        /**
         * The cooldown text is embedded mid-sentence, so "30 min" gives "Locks home feed immediately,
         * starting a 30 min cooldown."
         */
        private fun enBreakLockDescription(currentCooldown: String): String {
            return "Locks home feed immediately, starting a $currentCooldown cooldown."
        }
    
        private fun zhBreakLockDescription(currentCooldown: String): String {
            return "确认后立刻恢复屏蔽，并进入 $currentCooldown 冷静期。"
        }

        private fun enBreakStarted(minutes: Int) = "$minutes min break started"
        /**
         * For example, (15, "30 min") gives "15 min break started (30 min lock after)".
         */
        private fun enBreakStartedLock(minutes: Int, cooldown: String) = "$minutes min break started ($cooldown lock after)"

        private fun zhStartBreakLockMinutes(plannedMinutes: Int, currentCooldown: String): String {
            return "开始放风 $plannedMinutes 分钟，结束后锁定 $currentCooldown"
        }
    
        private fun zhStartBreakMinutes(plannedMinutes: Int): String {
            return "开始放风 $plannedMinutes 分钟"
        }

        /**
         * Both versions insert the minute count before the unit word, e.g. 3 gives "3 min left in …"
         * in English.
         */
        private fun enBilibiliBreakRemaining(minutes: Int) = "$minutes min left in Bilibili break"
        private fun zhBilibiliBreakRemaining(minutes: Int) = "B 站放风剩余 $minutes 分钟"

        /**
         * Forwards to the Chinese remaining-minutes template, so 3 yields text ending in "剩余 3 分钟".
         */
        @JvmStatic
        fun biliBreakRemainingZh(minutes: Int): String = zhBilibiliBreakRemaining(minutes)
    }
}
