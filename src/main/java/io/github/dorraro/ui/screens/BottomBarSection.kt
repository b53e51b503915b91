/*
 * Draws the bottom bar section as a SectionCard with the bottom bar title and subtitle, whose body
 * is BottomBarToggles built from the same strings, config and update callback.
 */
package io.github.dorraro.ui.screens

import H.m_2
import H.q_2

import io.github.dorraro.core.i18n.AppStrings
import io.github.dorraro.core.model.ModuleConfig

internal class BottomBarSection(
    private val s: AppStrings,
    private val config: ModuleConfig,
    private val onUpdateConfig: (ModuleConfig) -> Unit,
) : (s.c_2, m_2, Int) -> Unit {

    override fun invoke(item: s.c_2, composer: m_2, flags: Int) {
        // The early return needs flags masked by 0x11 to equal 16 and A() to be true.
        if ((flags and 0x11) == 16) {
            val composerImpl = composer as q_2
            if (composerImpl.A()) {
                composerImpl.O()
                return
            }
        }
        SectionCard(
            s.sectionBottomBarTitle,
            s.sectionBottomBarSubtitle,
            P.f_2.b(876132204, BottomBarToggles(s, config, onUpdateConfig), composer),
            composer,
            384,
            0,
        )
    }
}
