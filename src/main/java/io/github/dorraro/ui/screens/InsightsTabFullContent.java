/*
 * Captures eleven values for the insights tab. On invoke it forwards them, followed by the
 * composer and an unboxed int, to InsightsTabKt.callInsightsTab.
 */
package io.github.dorraro.ui.screens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import T.o_2;

import io.github.dorraro.core.model.ModuleConfig;
import io.github.dorraro.core.model.UsageSummary;

public final class InsightsTabFullContent implements Function2 {
    public final ModuleConfig config;
    public final boolean enabled;
    public final int index;
    public final int count;
    public final Function0 onAction;
    public final Function1 onToggleA;
    public final Function1 onToggleB;
    public final Function1 onToggleC;
    public final o_2 tabState;
    public final String title;
    public final UsageSummary summary;

    /**
     * The parameter order matches callInsightsTab's. Swapping two of the three Function1 toggles would
     * still compile, yet each callback would be handed to a different parameter.
     */
    public InsightsTabFullContent(ModuleConfig config, UsageSummary summary, String title, boolean enabled, Function1 onToggleA, Function1 onToggleB, Function1 onToggleC, Function0 onAction, o_2 tabState, int index, int count) {
        this.config = config;
        this.summary = summary;
        this.title = title;
        this.enabled = enabled;
        this.onToggleA = onToggleA;
        this.onToggleB = onToggleB;
        this.onToggleC = onToggleC;
        this.onAction = onAction;
        this.tabState = tabState;
        this.index = index;
        this.count = count;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A null obj2 throws NullPointerException on unboxing. Each call reuses the captured final
        // values.
        return InsightsTabKt.callInsightsTab(this.config, this.summary, this.title, this.enabled, this.onToggleA, this.onToggleB, this.onToggleC, this.onAction, this.tabState, this.index, this.count, (H.m_2) obj, ((Number) obj2).intValue());
    }
}
