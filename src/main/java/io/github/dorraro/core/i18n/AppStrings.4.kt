/*
 * Builds the English and Chinese text shown for breaks, cooldown locks, curfews, daily limits,
 * floating-pill modes and usage statistics by inserting caller-supplied numbers and preformatted
 * strings into fixed templates. Callers reach the text only through the public @JvmStatic
 * wrappers. Each wrapper passes its arguments unchanged to one private template function. The
 * object holds no state and call order does not matter. The language comes from which wrapper is
 * called, not from the device locale. Durations, cooldowns and time windows arrive already
 * formatted as strings, so no time arithmetic happens here.
 */
package io.github.dorraro.core.i18n

import io.github.dorraro.core.model.FloatingPillMode
import java.util.Locale

/**
 * The object has no fields, so every result depends only on the arguments passed in.
 */
object AppStrings {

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
