/*
 * Draws the custom quote label by passing s.customQuoteLabel as the first argument to d2.b, with
 * every other argument left null, zero or false.
 */
package io.github.dorraro.ui.screens

import E.d2

import H.m_2
import H.q_2

import io.github.dorraro.core.i18n.AppStrings

internal class QuoteLabel(private val s: AppStrings) : (m_2, Int) -> Unit {
    override fun invoke(composer: m_2, flags: Int) {
        if ((flags and 3) == 2) {
            val composerImpl = composer as q_2
            if (composerImpl.A()) {
                composerImpl.O()
                return
            }
        }
        d2.b(
            s.customQuoteLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 0, 0, 131070,
        )
    }
}
