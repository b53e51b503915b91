/*
 * Lays out a column filling its space with a quote text field, a gap and an apply button. The
 * field shows the text held in quoteDraft and writes each edit back into it; the button copies the
 * draft into config as customQuote and passes the result to onUpdateConfig. Both callbacks are
 * cached in composer slots and rebuilt only when one of their inputs reports a change through f.
 */
package io.github.dorraro.ui.screens

import E.W0_2
import E.g1_2

import G0.n_2

import H.X_2
import H.f0
import H.m_2
import H.q0_2
import H.q_2

import T.a_2
import T.o_2

import androidx.compose.foundation.layout.FillElement

import io.github.dorraro.core.i18n.AppStrings
import io.github.dorraro.core.model.ModuleConfig

import l.i_2

import r.g0_2
import r.h0_2
import r.j0_2

import r0.h_2

import w.e_2

internal class QuoteEditor(
    private val quoteDraft: f0,
    private val onUpdateConfig: (ModuleConfig) -> Unit,
    private val config: ModuleConfig,
    private val s: AppStrings,
) : (i_2, m_2, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        animatedVisibilityScope: i_2,
        composer: m_2,
        i1: Int,
    ) {
        val modifier = T.l_2.a
        val fillModifier: FillElement = androidx.compose.foundation.layout.c_2.a
        val alignment: T.f_2 = T.b_2.n
        val measurePolicy: h0_2 = g0_2.b(r.k_2.a, alignment, composer, 48)
        val composerImpl = composer as q_2
        val compositeKeyHash = composerImpl.P_3
        val localMap: q0_2 = composerImpl.m()
        val materializedModifier: o_2 = a_2.d(composer, fillModifier)
        // Column layout node emitted inline
        val nodeFactory: r0.i_2 = r0.j_2.b
        val applier: n_2 = composerImpl.a
        // When composerImpl.O is true, l(nodeFactory) is called, otherwise f0(); afterwards the
        // measure policy, locals, key hash and modifier are set in that order.
        composerImpl.W()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.f0()
        }
        H.d_2.O(r0.j_2.f, composer, measurePolicy)
        H.d_2.O(r0.j_2.e, composer, localMap)
        val setCompositeKeyHash: h_2 = r0.j_2.g
        // The key hash is written when O is true or when the value from J() differs from
        // composerImpl.P_3.
        if (composerImpl.O || composerImpl.J() != compositeKeyHash) {
            A.k_2.n(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        H.d_2.O(r0.j_2.d, composer, materializedModifier)
        val columnScope = j0_2.a_3
        val draftText = quoteDraftText(quoteDraft)
        val shape: w.d_2 = e_2.a(14)
        val fieldModifier: o_2 = columnScope.a(modifier, true)
        composerImpl.T(-176996271)
        // This callback depends only on quoteDraft, so changes to config or onUpdateConfig keep
        // the cached one.
        val draftChanged = composerImpl.f(quoteDraft)
        var onDraftChange = composerImpl.J()
        val empty: X_2 = H.l_2.a
        if (draftChanged || onDraftChange === empty) {
            onDraftChange = { it: String -> quoteDraftChanged(quoteDraft, it) }
            composerImpl.c0(onDraftChange)
        }
        val onValueChange = onDraftChange as (String) -> Unit
        composerImpl.p(false)
        W0_2.a(
            draftText, onValueChange, fieldModifier, false, false, null,
            P.f_2.b(1359788503, QuoteLabel(s), composer),
            null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, shape, null,
            composer, 1572864, 12582912, 0,
        )
        r.c_2.a(composer, androidx.compose.foundation.layout.c_2.j(8))
        composerImpl.T(-176982866)
        // Apply reads quoteDraft only when clicked, but quoteDraft is still checked with f so a
        // new holder rebuilds the callback.
        val applyChanged = composerImpl.f(onUpdateConfig) or composerImpl.f(config) or composerImpl.f(quoteDraft)
        var onApply = composerImpl.J()
        if (applyChanged || onApply === empty) {
            onApply = { applyQuoteDraft(onUpdateConfig, config, quoteDraft) }
            composerImpl.c0(onApply)
        }
        val onClick = onApply as () -> Unit
        composerImpl.p(false)
        // Apply is only enabled when the trimmed draft differs from the saved quote
        g1_2.g(
            onClick, null,
            quoteDraftText(quoteDraft).trim() != s.resolveQuote(config.customQuote),
            null, null, null, null, null, null,
            P.f_2.b(1981369300, ApplyButtonLabel(s), composer),
            composer, 805306368, 506,
        )
        // Everything emitted from W() up to this p(true) makes up the column's content; new
        // children go before it.
        composerImpl.p(true)
    }

    internal companion object {
        /**
         * Stores the typed value with its leading whitespace trimmed into quoteDraft through
         * setQuoteDraft, rather than the raw text.
         */
        fun quoteDraftChanged(quoteDraft: f0, value: String) {
            setQuoteDraft(quoteDraft, value.trimStart())
        }

        fun applyQuoteDraft(
            onUpdateConfig: (ModuleConfig) -> Unit,
            config: ModuleConfig,
            quoteDraft: f0,
        ) {
            // Saves the draft exactly as quoteDraftText returns it, while the enable check
            // compares it trimmed with s.resolveQuote(config.customQuote).
            onUpdateConfig(config.copy(customQuote = quoteDraftText(quoteDraft)))
        }
    }
}
