/*
 * The previews' content lambdas: the main screen with the sample summary on each tab, and the
 * overlay states. Their callbacks (HomeDarkPreviewCallbacks to InsightsDarkPreviewCallbacks) do
 * nothing, as previews only show.
 */
package io.github.dorraro.ui.previews

import androidx.compose.foundation.layout.Column
import H.m_2
import io.github.dorraro.core.model.BlockReason
import io.github.dorraro.core.model.GateDecision
import io.github.dorraro.core.model.ModuleConfig
import io.github.dorraro.ui.MainScreenContent
import io.github.dorraro.ui.components.OverlayMockCard

object PreviewLambdas {
    /**
     * Each preview gets the sample summary, a default config, a READY_TO_BROWSE block and no open
     * window. kind keeps the callback ids apart: kind 1 gives function adapters 2 and 3 and
     * suppliers 3, 4 and 5.
     */
    private fun screen(tab: Int, kind: Int): (Any?, Any?) -> Any? = { composer, _ ->
        val config = ModuleConfig()
        MainScreenContent(
            config, ScreenPreviewsKt.sampleSummary(), GateDecision.Block(BlockReason.READY_TO_BROWSE), config.customQuote,
            false, 0L, PreviewFunctionAdapter(kind * 2), PreviewSupplier(kind * 3), PreviewFunctionAdapter(kind * 2 + 1),
            PreviewSupplier(kind * 3 + 1), PreviewSupplier(kind * 3 + 2), tab, 0, 0, 0,
        ).invoke(composer as m_2, 0)
    }

    /**
     * Draws one mock card per BlockReason entry, each with a 600000 ms, ten-minute, cooldown left.
     */
    private val overlayStates: (Any?, Any?) -> Any? = { _, _ ->
        Column {
            for (reason in BlockReason.entries) OverlayMockCard(ModuleConfig(), GateDecision.Block(reason, cooldownRemainingMs = 600_000L))
        }
        Unit
    }

    /**
     * The first argument is the tab index (0 home, 1 rules, 2 insights); the second numbers the
     * callbacks.
     */
    fun getHomeDarkContent(): (Any?, Any?) -> Any? = screen(0, 0)
    fun getHomeLightContent(): (Any?, Any?) -> Any? = screen(0, 1)
    fun getRulesDarkContent(): (Any?, Any?) -> Any? = screen(1, 2)
    fun getInsightsDarkContent(): (Any?, Any?) -> Any? = screen(2, 3)
    /**
     * Hands back the same lambda on every call, while the getters above build a new one each time.
     */
    fun getOverlayStatesContent(): (Any?, Any?) -> Any? = overlayStates
}

/**
 * Every callback in these four objects ignores its argument and returns Unit.
 */
object HomeDarkPreviewCallbacks {
    @JvmStatic fun onConfigChange(config: ModuleConfig): Any? = Unit
    @JvmStatic fun onToggle(value: Boolean?): Any? = Unit
    @JvmStatic fun onFirstAction(): Any? = Unit
    @JvmStatic fun onSecondAction(): Any? = Unit
    @JvmStatic fun onThirdAction(): Any? = Unit
}

object HomeLightPreviewCallbacks {
    @JvmStatic fun onConfigChange(config: ModuleConfig): Any? = Unit
    @JvmStatic fun onToggle(value: Boolean?): Any? = Unit
    @JvmStatic fun onFirstAction(): Any? = Unit
    @JvmStatic fun onSecondAction(): Any? = Unit
    @JvmStatic fun onThirdAction(): Any? = Unit
}

object RulesDarkPreviewCallbacks {
    @JvmStatic fun onConfigChange(config: ModuleConfig): Any? = Unit
    @JvmStatic fun onToggle(value: Boolean?): Any? = Unit
    @JvmStatic fun onFirstAction(): Any? = Unit
    @JvmStatic fun onSecondAction(): Any? = Unit
    @JvmStatic fun onThirdAction(): Any? = Unit
}

object InsightsDarkPreviewCallbacks {
    @JvmStatic fun onConfigChange(config: ModuleConfig): Any? = Unit
    @JvmStatic fun onToggle(value: Boolean?): Any? = Unit
    @JvmStatic fun onFirstAction(): Any? = Unit
    @JvmStatic fun onSecondAction(): Any? = Unit
    @JvmStatic fun onThirdAction(): Any? = Unit
}
