/*
 * Draws the apply button's text by passing s.applyAction to d2.b with all other arguments null,
 * zero or false; the i0_2 scope argument is not read.
 */
package io.github.dorraro.ui.screens

import E.d2

import H.m_2
import H.q_2

import io.github.dorraro.core.i18n.AppStrings

import r.i0_2

internal class ApplyButtonLabel(private val s: AppStrings) : (i0_2, m_2, Int) -> Unit {
    override fun invoke(
        buttonScope: i0_2,
        composer: m_2,
        flags: Int,
    ) {
        if ((flags and 0x11) == 16) {
            val composerImpl = composer as q_2
            if (composerImpl.A()) {
                composerImpl.O()
                return
            }
        }
        d2.b(
            s.applyAction, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 0, 0, 131070,
        )
    }
}
