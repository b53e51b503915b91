/*
 * Turns the config, the timer snapshot and today's usage into a GateDecision, and computes the
 * timer changes when a browse session starts and when it is settled. Times are given in as both
 * wall-clock and elapsed-realtime values; elapsed time is trusted while it is at or past the
 * session's elapsed start (no reboot since), wall-clock time otherwise.
 */
package io.github.dorraro.core.logic

import io.github.dorraro.core.model.BlockReason
import io.github.dorraro.core.model.DailyUsageRecord
import io.github.dorraro.core.model.GateDecision
import io.github.dorraro.core.model.ModuleConfig
import io.github.dorraro.core.model.TimerSnapshot
import java.util.Calendar

object DisciplineEngine {

    /** Result of settling a session: the settled snapshot and the minutes that count as browsed. */
    data class Settlement(val updatedSnapshot: TimerSnapshot, val actualMinutes: Int)

    /** Milliseconds left in the open browse window, 0 when none is open. */
    fun browseRemainingMs(ts: TimerSnapshot, nowWall: Long, nowElapsed: Long): Long =
        if (ts.settled) 0L else untilRemaining(ts.browseUntilWallMs, ts.browseUntilElapsedMs, ts, nowWall, nowElapsed)

    /** Elapsed time is comparable only while it is at or past the session's elapsed start. */
    private fun elapsedValid(ts: TimerSnapshot, nowElapsed: Long): Boolean = ts.sessionStartedElapsedMs in 1..nowElapsed

    fun currentMinuteOfDay(nowWall: Long): Int {
        val c = Calendar.getInstance().apply { timeInMillis = nowWall }
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE)
    }

    /**
     * An open window allows; otherwise the first of timer off, curfew, daily minutes, daily
     * sessions and cooldown that applies blocks, and READY_TO_BROWSE blocks when none does.
     */
    fun evaluateGate(
        config: ModuleConfig,
        ts: TimerSnapshot,
        today: DailyUsageRecord,
        nowWall: Long,
        nowElapsed: Long,
        minuteOfDay: Int
    ): GateDecision {
        if (!config.masterEnabled) return GateDecision.Allow(false)
        if (!config.permanentBlockMode && browseRemainingMs(ts, nowWall, nowElapsed) > 0L) {
            return GateDecision.Allow(true)
        }
        val limits = config.dailyLimitEnabled
        fun block(reason: BlockReason, cooldownMs: Long = 0L, curfewText: String? = null) =
            GateDecision.Block(
                reason = reason,
                cooldownRemainingMs = cooldownMs,
                curfewWindowText = curfewText,
                interceptedToday = today.interceptedCount,
                dailyUsedMinutes = today.browsedMinutes,
                dailyMaxMinutes = if (limits) config.dailyMaxMinutes else 0,
                dailySessionsUsed = today.sessionsCount,
                dailyMaxSessions = if (limits) config.dailyMaxSessions else 0,
            )
        if (config.permanentBlockMode) return block(BlockReason.TIMER_DISABLED)
        if (config.curfewEnabled && inCurfew(config.curfewStartMinute, config.curfewEndMinute, minuteOfDay)) {
            val text = TimeFormatter.INSTANCE.formatClockMinute(config.curfewStartMinute) + "-" +
                TimeFormatter.INSTANCE.formatClockMinute(config.curfewEndMinute)
            return block(BlockReason.CURFEW, curfewText = text)
        }
        if (limits && today.browsedMinutes >= config.dailyMaxMinutes) return block(BlockReason.DAILY_MINUTES_EXCEEDED)
        if (limits && today.sessionsCount >= config.dailyMaxSessions) return block(BlockReason.DAILY_SESSIONS_EXCEEDED)
        val cooldownMs = untilRemaining(ts.cooldownUntilWallMs, ts.cooldownUntilElapsedMs, ts, nowWall, nowElapsed)
        if (cooldownMs > 0L) return block(BlockReason.COOLDOWN, cooldownMs = cooldownMs)
        return block(BlockReason.READY_TO_BROWSE)
    }

    /** Start equal to end means no curfew; a start after the end wraps past midnight. */
    private fun inCurfew(start: Int, end: Int, minute: Int): Boolean = when {
        start == end -> false
        start < end -> minute in start until end
        else -> minute >= start || minute < end
    }

    /** Milliseconds until an instant given on both clocks, 0 when unset or past. */
    private fun untilRemaining(untilWall: Long, untilElapsed: Long, ts: TimerSnapshot, nowWall: Long, nowElapsed: Long): Long {
        if (untilWall <= 0L) return 0L
        val left = if (elapsedValid(ts, nowElapsed)) untilElapsed - nowElapsed else untilWall - nowWall
        return left.coerceAtLeast(0L)
    }

    /**
     * Opens a window of the asked minutes, kept within 1..maxSessionMinutes and, with the daily
     * limit on, within the minutes left today. Returns the open snapshot and the granted minutes.
     */
    fun startSession(
        config: ModuleConfig,
        minutes: Int,
        today: DailyUsageRecord,
        nowWall: Long,
        nowElapsed: Long
    ): Pair<TimerSnapshot, Int> {
        var granted = minutes.coerceIn(1, config.maxSessionMinutes)
        if (config.dailyLimitEnabled) {
            granted = granted.coerceAtMost((config.dailyMaxMinutes - today.browsedMinutes).coerceAtLeast(1))
        }
        val span = granted * 60_000L
        return Pair(
            TimerSnapshot(
                sessionStartedWallMs = nowWall,
                sessionStartedElapsedMs = nowElapsed,
                browseUntilWallMs = nowWall + span,
                browseUntilElapsedMs = nowElapsed + span,
                plannedMinutes = granted,
                settled = false,
            ),
            granted
        )
    }

    /**
     * Closes the session at the given time: the window ends there, the cooldown starts there, and
     * the browsed minutes are the started minutes used, at most the planned ones.
     */
    fun settleSession(
        config: ModuleConfig,
        ts: TimerSnapshot,
        nowWall: Long,
        nowElapsed: Long,
        endedEarly: Boolean
    ): Settlement {
        val usedMs = if (elapsedValid(ts, nowElapsed)) {
            nowElapsed - ts.sessionStartedElapsedMs
        } else {
            nowWall - ts.sessionStartedWallMs
        }.coerceAtLeast(0L)
        val actual = if (endedEarly) ((usedMs + 59_999L) / 60_000L).toInt().coerceAtMost(ts.plannedMinutes)
        else ts.plannedMinutes
        val endWall = if (endedEarly) nowWall else ts.browseUntilWallMs
        val endElapsed = if (endedEarly) nowElapsed else ts.browseUntilElapsedMs
        val cooldown = config.cooldownMinutes * 60_000L
        return Settlement(
            ts.copy(
                browseUntilWallMs = endWall,
                browseUntilElapsedMs = endElapsed,
                cooldownUntilWallMs = if (cooldown > 0L) endWall + cooldown else 0L,
                cooldownUntilElapsedMs = if (cooldown > 0L) endElapsed + cooldown else 0L,
                settled = true,
            ),
            actual
        )
    }

    /**
     * Maps a wall-clock request time to both clocks, so an early end settles at the request and
     * not at the moment it is seen. The elapsed value never goes before the session start.
     */
    fun anchorEarlyEndTime(ts: TimerSnapshot, requestedWall: Long, nowWall: Long, nowElapsed: Long): Pair<Long, Long> {
        val wall = requestedWall.coerceAtMost(nowWall)
        val elapsed = (nowElapsed - (nowWall - wall)).coerceAtLeast(ts.sessionStartedElapsedMs)
        return Pair(wall, elapsed)
    }
}
