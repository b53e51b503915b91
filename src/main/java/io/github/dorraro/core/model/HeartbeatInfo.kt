/*
 * The latest heartbeat the module sent from the host app: its version, when it was sent and the
 * host process id.
 */
package io.github.dorraro.core.model

data class HeartbeatInfo(
    val hostVersionName: String,
    val hostVersionCode: Long,
    val timestampMs: Long,
    val hostPid: Int,
)
