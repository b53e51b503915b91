/*
 * Draws three switch rows that hide the mall tab, the publish button and the dynamic tab. Each row
 * reads its value from config and gets a callback that copies config with one field changed and
 * passes it to onUpdateConfig. The three blocks repeat the same steps in order: read strings and
 * value, open a keyed group with T, reuse or rebuild the cached callback, close with p(false),
 * then emit SwitchRow.
 */
package io.github.dorraro.ui.screens

import H.X_2
import H.m_2
import H.q_2

import io.github.dorraro.core.i18n.AppStrings
import io.github.dorraro.core.model.ModuleConfig

internal class BottomBarToggles(
    private val s: AppStrings,
    private val config: ModuleConfig,
    private val onUpdateConfig: (ModuleConfig) -> Unit,
) : (m_2, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: m_2, flags: Int) {
        // Mask 3 equal to 2 means bit 0x02 set and bit 0x01 clear; only then can A() lead to O()
        // and an early return.
        if ((flags and 3) == 2) {
            val skipping = composer as q_2
            if (skipping.A()) {
                skipping.O()
                return
            }
        }
        val hideMallTitle = s.toggleHideMallTitle
        val hideMallSubtitle = s.toggleHideMallSubtitle
        val hideMallTab = config.hideMallTab
        val composerImpl = composer as q_2
        // Each switch callback is cached and only rebuilt when onUpdateConfig or config changes
        composerImpl.T(-1754196312)
        // Uses non-short-circuit or, so f is called on both onUpdateConfig and config every pass
        // even when the first already reports a change.
        val mallChanged = composerImpl.f(onUpdateConfig) or composerImpl.f(config)
        var onHideMallTabChange = composerImpl.J()
        val empty: X_2 = H.l_2.a
        // A stored callback is reused unless an input changed or the slot read by J() is identical
        // to H.l_2.a.
        if (mallChanged || onHideMallTabChange === empty) {
            onHideMallTabChange = { enabled: Boolean -> hideMallTabChanged(onUpdateConfig, config, enabled) }
            composerImpl.c0(onHideMallTabChange)
        }
        val mallCallback = onHideMallTabChange as (Boolean) -> Unit
        composerImpl.p(false)
        SwitchRow(hideMallTitle, hideMallSubtitle, hideMallTab, mallCallback, composerImpl, 0)

        val hidePublishTitle = s.toggleHidePublishTitle
        val hidePublishSubtitle = s.toggleHidePublishSubtitle
        val hidePublishButton = config.hidePublishButton
        // Each group uses its own key with T; keep every T paired with the p(false) after it when
        // adding or removing a toggle.
        composerImpl.T(-1754186578)
        val publishChanged = composerImpl.f(onUpdateConfig) or composerImpl.f(config)
        var onHidePublishButtonChange = composerImpl.J()
        if (publishChanged || onHidePublishButtonChange === empty) {
            onHidePublishButtonChange = { enabled: Boolean -> hidePublishButtonChanged(onUpdateConfig, config, enabled) }
            composerImpl.c0(onHidePublishButtonChange)
        }
        val publishCallback = onHidePublishButtonChange as (Boolean) -> Unit
        composerImpl.p(false)
        SwitchRow(hidePublishTitle, hidePublishSubtitle, hidePublishButton, publishCallback, composerImpl, 0)

        val hideDynamicTitle = s.toggleHideDynamicTitle
        val hideDynamicSubtitle = s.toggleHideDynamicSubtitle
        val hideDynamicTab = config.hideDynamicTab
        composerImpl.T(-1754176757)
        val dynamicChanged = composerImpl.f(onUpdateConfig) or composerImpl.f(config)
        var onHideDynamicTabChange = composerImpl.J()
        if (dynamicChanged || onHideDynamicTabChange === empty) {
            onHideDynamicTabChange = { enabled: Boolean -> hideDynamicTabChanged(onUpdateConfig, config, enabled) }
            composerImpl.c0(onHideDynamicTabChange)
        }
        val dynamicCallback = onHideDynamicTabChange as (Boolean) -> Unit
        composerImpl.p(false)
        SwitchRow(hideDynamicTitle, hideDynamicSubtitle, hideDynamicTab, dynamicCallback, composerImpl, 0)
    }

    internal companion object {
        /**
         * Copies config changing only hideMallTab, so switching on while config.hideMallTab is
         * false sends the old config with hideMallTab true; every other field comes from the
         * config captured when the callback was built.
         */
        fun hideMallTabChanged(
            onUpdateConfig: (ModuleConfig) -> Unit,
            config: ModuleConfig,
            enabled: Boolean,
        ) {
            onUpdateConfig(config.copy(hideMallTab = enabled))
        }

        fun hidePublishButtonChanged(
            onUpdateConfig: (ModuleConfig) -> Unit,
            config: ModuleConfig,
            enabled: Boolean,
        ) {
            onUpdateConfig(config.copy(hidePublishButton = enabled))
        }

        fun hideDynamicTabChanged(
            onUpdateConfig: (ModuleConfig) -> Unit,
            config: ModuleConfig,
            enabled: Boolean,
        ) {
            onUpdateConfig(config.copy(hideDynamicTab = enabled))
        }
    }
}
