/*
 * Draws the curfew section: a SectionCard with the curfew title and subtitle whose body is
 * CurfewFields, built from the same strings, config, update callback and editingCurfewStart.
 */
package io.github.dorraro.ui.screens

import H.f0
import H.m_2
import H.q_2

import io.github.dorraro.core.i18n.AppStrings
import io.github.dorraro.core.model.ModuleConfig

internal class CurfewSectionContent(
    private val s: AppStrings,
    private val config: ModuleConfig,
    private val onUpdateConfig: (ModuleConfig) -> Unit,
    private val editingCurfewStart: f0,
) : (s.c_2, m_2, Int) -> Unit {

    override fun invoke(item: s.c_2, composer: m_2, flags: Int) {
        // Only when flags masked by 0x11 equal 16 and A() is true does it call O() and return
        // without drawing.
        if ((flags and 0x11) == 16) {
            val composerImpl = composer as q_2
            if (composerImpl.A()) {
                composerImpl.O()
                return
            }
        }
        SectionCard(
            s.sectionCurfewTitle,
            s.sectionCurfewSubtitle,
            P.f_2.b(1837757419, CurfewFields(s, config, onUpdateConfig, editingCurfewStart), composer),
            composer,
            384,
            0,
        )
    }
}
