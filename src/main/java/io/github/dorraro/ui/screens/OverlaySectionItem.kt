/*
 * Builds the overlay settings card inside a lazy list. Each switch row shows one ModuleConfig
 * flag, and toggling it passes a copy of config with only that flag changed to onUpdateConfig, so
 * nothing is changed in place here. The quote editor is shown only while showHint is on. A mock
 * overlay at the end previews the result, built from the current draft and fixed sample usage
 * numbers.
 */
package io.github.dorraro.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.github.dorraro.core.i18n.AppStrings
import io.github.dorraro.core.model.BlockReason
import io.github.dorraro.core.model.GateDecision
import io.github.dorraro.core.model.ModuleConfig
import io.github.dorraro.ui.components.OverlayMockCard

/**
 * quoteDraft is text state owned by the caller. It is handed to QuoteDraftContent with
 * onUpdateConfig, and the preview reads quoteDraft.value, not config.customQuote, so the mock shows
 * the text as typed even before it reaches config.
 */
@Composable
internal fun LazyItemScope.OverlaySectionItem(
    strings: AppStrings,
    config: ModuleConfig,
    onUpdateConfig: (ModuleConfig) -> Unit,
    quoteDraft: MutableState<String>,
) {
    // In the preview, an empty or whitespace-only draft falls back to a fixed default hint. The
    // reason is READY_TO_BROWSE when the timer is enabled and TIMER_DISABLED when it is not.
    // Session use is always 15 minutes against maxSessionMinutes. Daily use is 6 minutes, and the
    // daily total is dailyMaxMinutes only when the daily limit is enabled, so with a limit of 60
    // the mock shows 6 of 60, and with the limit off the total is 0.
    SectionCard(
        title = strings.sectionOverlayTitle,
        subtitle = strings.sectionOverlaySubtitle,
        content = {
            SwitchRow(
                strings.toggleAdaptiveThemeTitle,
                strings.toggleAdaptiveThemeSubtitle,
                config.adaptiveOverlayTheme,
                { value: Boolean ->
                    onUpdateConfig(config.copy(adaptiveOverlayTheme = value))
                },
            )
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f))
            SwitchRow(
                strings.toggleMuteTitle,
                strings.toggleMuteSubtitle,
                config.mutePlayer,
                { value: Boolean ->
                    onUpdateConfig(config.copy(mutePlayer = value))
                },
            )
            SwitchRow(
                strings.toggleHideSearchHintTitle,
                strings.toggleHideSearchHintSubtitle,
                config.hideSearchHint,
                { value: Boolean ->
                    onUpdateConfig(config.copy(hideSearchHint = value))
                },
            )
            SwitchRow(
                strings.toggleShowHintTitle,
                strings.toggleShowHintSubtitle,
                config.showHint,
                { value: Boolean ->
                    onUpdateConfig(config.copy(showHint = value))
                },
            )
            androidx.compose.animation.AnimatedVisibility(
                visible = config.showHint,
                content = {
                    QuoteDraftContent(quoteDraft, onUpdateConfig, config, strings)
                },
            )
            SwitchRow(
                strings.toggleShowQuotaTitle,
                strings.toggleShowQuotaSubtitle,
                config.showQuotaOnOverlay,
                { value: Boolean ->
                    onUpdateConfig(config.copy(showQuotaOnOverlay = value))
                },
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Preview of the overlay with the current draft text and sample usage numbers
            val currentDraft = quoteDraft.value
            val previewConfig =
                config.copy(
                    customQuote = currentDraft.ifBlank { "打开 B 站，本来想搜什么？" },
                )
            val previewDecision =
                GateDecision.Block(
                    reason = if (config.timerEnabled) BlockReason.READY_TO_BROWSE else BlockReason.TIMER_DISABLED,
                    dailyMaxMinutes = if (config.dailyLimitEnabled) config.dailyMaxMinutes else 0,
                    dailyUsedMinutes = 6,
                )
            OverlayMockCard(config = previewConfig, decision = previewDecision, showBorder = true)
        },
    )
}
