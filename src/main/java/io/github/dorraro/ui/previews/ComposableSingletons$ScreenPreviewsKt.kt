/*
 * The previews' content lambdas: the main screen with the sample summary on each tab, and the
 * overlay states. Their callbacks ($1 to $4) do nothing, as previews only show.
 */
@file:Suppress("ClassName", "FunctionName")

package io.github.dorraro.ui.previews

import androidx.compose.foundation.layout.Column
import H.m_2
import io.github.dorraro.core.model.BlockReason
import io.github.dorraro.core.model.GateDecision
import io.github.dorraro.core.model.ModuleConfig
import io.github.dorraro.ui.MainScreenContent
import io.github.dorraro.ui.components.OverlayMockCard

object `ComposableSingletons$ScreenPreviewsKt` {
    private fun screen(tab: Int, kind: Int): (Any?, Any?) -> Any? = { composer, _ ->
        val config = ModuleConfig()
        MainScreenContent(
            config, ScreenPreviewsKt.sampleSummary(), GateDecision.Block(BlockReason.READY_TO_BROWSE), config.customQuote,
            false, 0L, PreviewFunctionAdapter(kind * 2), PreviewSupplier(kind * 3), PreviewFunctionAdapter(kind * 2 + 1),
            PreviewSupplier(kind * 3 + 1), PreviewSupplier(kind * 3 + 2), tab, 0, 0, 0,
        ).invoke(composer as m_2, 0)
    }

    private val overlayStates: (Any?, Any?) -> Any? = { _, _ ->
        Column {
            for (reason in BlockReason.entries) OverlayMockCard(ModuleConfig(), GateDecision.Block(reason, cooldownRemainingMs = 600_000L))
        }
        Unit
    }

    fun `getLambda_1$app_release`(): (Any?, Any?) -> Any? = screen(0, 0)
    fun `getLambda_2$app_release`(): (Any?, Any?) -> Any? = screen(0, 1)
    fun `getLambda_3$app_release`(): (Any?, Any?) -> Any? = screen(1, 2)
    fun `getLambda_4$app_release`(): (Any?, Any?) -> Any? = screen(2, 3)
    fun `getLambda_6$app_release`(): (Any?, Any?) -> Any? = overlayStates
}

object `ComposableSingletons$ScreenPreviewsKt$1` {
    @JvmStatic fun onConfigChange(config: ModuleConfig): Any? = Unit
    @JvmStatic fun onToggle(value: Boolean?): Any? = Unit
    @JvmStatic fun onFirstAction(): Any? = Unit
    @JvmStatic fun onSecondAction(): Any? = Unit
    @JvmStatic fun onThirdAction(): Any? = Unit
}

object `ComposableSingletons$ScreenPreviewsKt$2` {
    @JvmStatic fun onConfigChange(config: ModuleConfig): Any? = Unit
    @JvmStatic fun onToggle(value: Boolean?): Any? = Unit
    @JvmStatic fun onFirstAction(): Any? = Unit
    @JvmStatic fun onSecondAction(): Any? = Unit
    @JvmStatic fun onThirdAction(): Any? = Unit
}

object `ComposableSingletons$ScreenPreviewsKt$3` {
    @JvmStatic fun onConfigChange(config: ModuleConfig): Any? = Unit
    @JvmStatic fun onToggle(value: Boolean?): Any? = Unit
    @JvmStatic fun onFirstAction(): Any? = Unit
    @JvmStatic fun onSecondAction(): Any? = Unit
    @JvmStatic fun onThirdAction(): Any? = Unit
}

object `ComposableSingletons$ScreenPreviewsKt$4` {
    @JvmStatic fun onConfigChange(config: ModuleConfig): Any? = Unit
    @JvmStatic fun onToggle(value: Boolean?): Any? = Unit
    @JvmStatic fun onFirstAction(): Any? = Unit
    @JvmStatic fun onSecondAction(): Any? = Unit
    @JvmStatic fun onThirdAction(): Any? = Unit
}
