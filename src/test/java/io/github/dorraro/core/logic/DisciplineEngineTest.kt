/*
 * Unit tests for DisciplineEngine's pure functions: which block reason or allow evaluateGate
 * picks, how startSession caps minutes, how settleSession counts minutes and sets the cooldown,
 * and how anchorEarlyEndTime maps a request time. Every call takes the wall-clock and
 * elapsed-clock millis and the minute of day as arguments, so results depend only on what the test
 * passes.
 */
package io.github.dorraro.core.logic

import io.github.dorraro.core.model.BlockReason
import io.github.dorraro.core.model.DailyUsageRecord
import io.github.dorraro.core.model.GateDecision
import io.github.dorraro.core.model.ModuleConfig
import io.github.dorraro.core.model.TimerSnapshot
import org.junit.Assert.assertEquals
import org.junit.Test

class DisciplineEngineTest {
    /**
     * An all-default snapshot with no session open.
     */
    private val idle = TimerSnapshot()
    /**
     * Counts 2 sessions and 40 browsed minutes, which the daily-limit and remainder cases below
     * depend on.
     */
    private val today = DailyUsageRecord("2026-12-25", 3, 2, 40, 0)

    /**
     * Casts to Block, so an Allow result throws and fails the test. The fixed clocks are
     * 10,000,000 ms wall and 5,000 ms elapsed, and minute 600 is 10:00.
     */
    private fun reason(config: ModuleConfig, ts: TimerSnapshot = idle, usage: DailyUsageRecord = today, minute: Int = 600) =
        (DisciplineEngine.evaluateGate(config, ts, usage, 10_000_000L, 5_000L, minute) as GateDecision.Block).reason

    @Test
    fun blockReasons() {
        // With defaults and no open session, the gate still blocks, with READY_TO_BROWSE.
        assertEquals(BlockReason.READY_TO_BROWSE, reason(ModuleConfig()))
        assertEquals(BlockReason.TIMER_DISABLED, reason(ModuleConfig(timerEnabled = false)))
        // The default window 23:00-07:00 wraps past midnight.
        assertEquals(BlockReason.CURFEW, reason(ModuleConfig(curfewEnabled = true), minute = 30))
        // 10:00 lies outside the 23:00 to 07:00 window.
        assertEquals(BlockReason.READY_TO_BROWSE, reason(ModuleConfig(curfewEnabled = true), minute = 600))
        // 40 used against a limit of 40 already counts as exceeded.
        assertEquals(BlockReason.DAILY_MINUTES_EXCEEDED, reason(ModuleConfig(dailyLimitEnabled = true, dailyMaxMinutes = 40)))
        assertEquals(BlockReason.DAILY_SESSIONS_EXCEEDED, reason(ModuleConfig(dailyLimitEnabled = true, dailyMaxSessions = 2)))
        // Cooldown ends 60,000 ms ahead on both clocks: 10,060,000 minus 10,000,000, and 65,000
        // minus 5,000.
        val cooling = idle.copy(cooldownUntilWallMs = 10_060_000L, cooldownUntilElapsedMs = 65_000L, sessionStartedElapsedMs = 1_000L)
        val block = DisciplineEngine.evaluateGate(ModuleConfig(), cooling, today, 10_000_000L, 5_000L, 600) as GateDecision.Block
        assertEquals(BlockReason.COOLDOWN, block.reason)
        assertEquals(60_000L, block.cooldownRemainingMs)
        // The window text comes from the default curfew minutes and does not depend on the clocks
        // passed.
        assertEquals("23:00-07:00", (DisciplineEngine.evaluateGate(ModuleConfig(curfewEnabled = true), idle, today, 0L, 0L, 0)
            as GateDecision.Block).curfewWindowText)
    }

    @Test
    fun openWindowAllowsAndMasterOffAllows() {
        // Returns the snapshot and the granted minutes; 15 is under every cap, so it is granted in
        // full.
        val (open, minutes) = DisciplineEngine.startSession(ModuleConfig(), 15, today, 1_000_000L, 1_000L)
        assertEquals(15, minutes)
        // 60 s later on both clocks, the session is inside its 15 minutes and is allowed with
        // true; with masterEnabled off, it is allowed with false.
        assertEquals(GateDecision.Allow(true), DisciplineEngine.evaluateGate(ModuleConfig(), open, today, 1_060_000L, 61_000L, 600))
        assertEquals(GateDecision.Allow(false), DisciplineEngine.evaluateGate(ModuleConfig(masterEnabled = false), idle, today, 0L, 0L, 600))
    }

    @Test
    fun startSessionIsCappedByMaximumAndDailyRemainder() {
        // A 99-minute request is cut to 30, the default per-session maximum.
        assertEquals(30, DisciplineEngine.startSession(ModuleConfig(), 99, today, 0L, 1L).second)
        // A daily limit of 45 minus the 40 already used leaves 5.
        assertEquals(5, DisciplineEngine.startSession(ModuleConfig(dailyLimitEnabled = true, dailyMaxMinutes = 45), 15, today, 0L, 1L).second)
    }

    @Test
    fun settleCountsStartedMinutesAndStartsCooldownAtTheEnd() {
        val (open, _) = DisciplineEngine.startSession(ModuleConfig(), 15, today, 1_000_000L, 1_000L)
        // 130 s after the start, which is 2 min 10 s, counts 3 minutes because a started minute
        // counts whole; the cooldown runs 600,000 ms from the end wall time.
        val early = DisciplineEngine.settleSession(ModuleConfig(cooldownMinutes = 10), open, 1_130_000L, 131_000L, true)
        assertEquals(3, early.actualMinutes)
        assertEquals(1_130_000L + 600_000L, early.updatedSnapshot.cooldownUntilWallMs)
        assertEquals(true, early.updatedSnapshot.settled)
        // A settle far past the end counts only the 15 planned minutes, and a cooldown of 0 leaves
        // no cooldown time.
        val full = DisciplineEngine.settleSession(ModuleConfig(cooldownMinutes = 0), open, 9_000_000L, 8_001_000L, false)
        assertEquals(15, full.actualMinutes)
        assertEquals(0L, full.updatedSnapshot.cooldownUntilWallMs)
        // A settled session has no browse time left, even at its own start time.
        assertEquals(0L, DisciplineEngine.browseRemainingMs(full.updatedSnapshot, 1_000_000L, 1_000L))
        // A force-lock request 500 ms after the start is anchored there on both clocks.
        assertEquals(Pair(1_000_500L, 1_500L), DisciplineEngine.anchorEarlyEndTime(open, 1_000_500L, 1_100_000L, 101_000L))
    }
}
