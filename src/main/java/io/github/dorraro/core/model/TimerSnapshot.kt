/*
 * The browse timer as stored by the settings app: when the session started, until when it may
 * browse and until when the cooldown lasts, each as a wall-clock and an elapsed-realtime value.
 * settled is true once the session has been counted, and for the empty snapshot.
 */
package io.github.dorraro.core.model

data class TimerSnapshot(
    val sessionStartedWallMs: Long = 0L,
    val sessionStartedElapsedMs: Long = 0L,
    val browseUntilWallMs: Long = 0L,
    val browseUntilElapsedMs: Long = 0L,
    val cooldownUntilWallMs: Long = 0L,
    val cooldownUntilElapsedMs: Long = 0L,
    val plannedMinutes: Int = 0,
    val settled: Boolean = true,
)
