/*
 * Everything the home and insights tabs read about usage: today's record, the daily records in
 * date order, the recent sessions newest first, the last heartbeat (null before the first) and the
 * count of consecutive days kept within the limits.
 */
package io.github.dorraro.core.model

data class UsageSummary(
    val today: DailyUsageRecord,
    val daily: List<DailyUsageRecord>,
    val recentSessions: List<SessionLogEntry>,
    val heartbeat: HeartbeatInfo?,
    val streakDays: Int,
)
