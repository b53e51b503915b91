/*
 * Keeps a blocking overlay up to date by posting itself again on the overlay view for as long as
 * the renderer's current gate decision is Block. Each run re-reads HostBridgeClient.config,
 * resolves a palette, and rebinds the overlay. The shared holder's tickerRunning flag is cleared
 * when the loop ends, which happens once the view is detached or the decision is no longer Block.
 */
package io.github.dorraro.hook

import android.view.View
import io.github.dorraro.core.model.BlockReason
import io.github.dorraro.core.model.GateDecision

internal class OverlayTickerRunnable(
        private val overlay: View,
        private val holder: BiliOverlayRenderer.OverlayHolder,
        private val renderer: BiliOverlayRenderer,
    ) : Runnable {
        override fun run() {
            // A detached overlay ends the chain here, so no further posts are made for it.
            if (!overlay.isAttachedToWindow) {
                holder.tickerRunning = false
                return
            }
            val config = HostBridgeClient.config
            when (val decision = renderer.evaluateCurrentGate()) {
                is GateDecision.Block -> {
                    val ctx = overlay.context
                    val palette = renderer.resolvePalette(ctx, config)
                    renderer.refreshOverlayBindings(overlay, config, decision, palette)
                    // 冷却状态下刷新更频繁
                    val delay =
                        when (decision.reason) {
                            BlockReason.COOLDOWN -> 1000L
                            else -> 5000L
                        }
                    // Because the runnable reschedules itself, a COOLDOWN block reruns after 1 s
                    // and any other block reason after 5 s.
                    overlay.postDelayed(this, delay)
                }
                else -> {
                    holder.tickerRunning = false
                }
            }
        }
    }
