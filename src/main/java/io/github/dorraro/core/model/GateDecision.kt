/*
 * What the gate decides for the feed: Allow, either because the module is off or because a browse
 * window is open (isFromTimer), or Block with the BlockReason and the numbers the overlay shows.
 */
package io.github.dorraro.core.model

sealed class GateDecision {

    data class Allow(val isFromTimer: Boolean) : GateDecision()

    /**
     * Daily maxima are 0 when the daily limit is off; curfewWindowText is set only for CURFEW and
     * cooldownRemainingMs only for COOLDOWN.
     */
    data class Block(
        val reason: BlockReason,
        val cooldownRemainingMs: Long = 0L,
        val curfewWindowText: String? = null,
        val interceptedToday: Int = 0,
        val dailyUsedMinutes: Int = 0,
        val dailyMaxMinutes: Int = 0,
        val dailySessionsUsed: Int = 0,
        val dailyMaxSessions: Int = 0,
    ) : GateDecision()
}
