/*
 * One settled browse session, as listed on the insights tab.
 */
package io.github.dorraro.core.model

data class SessionLogEntry(
    val startedWallMs: Long,
    val plannedMinutes: Int,
    val actualMinutes: Int,
    val endedEarly: Boolean,
)
