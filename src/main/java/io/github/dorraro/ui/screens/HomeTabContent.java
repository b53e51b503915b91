/*
 * Captures fourteen values for the home tab. When invoked with a composer and an int, it passes
 * all of them to HomeTabKt.callHomeTab in the same order as its constructor parameters.
 */
package io.github.dorraro.ui.screens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import T.o_2;

import io.github.dorraro.core.model.GateDecision;
import io.github.dorraro.core.model.ModuleConfig;
import io.github.dorraro.core.model.UsageSummary;

public final class HomeTabContent implements Function2 {
    public final ModuleConfig config;
    public final GateDecision decision;
    public final String label;
    public final Function1 onMasterChange;
    public final Function0 onOpenInsights;
    public final Function0 onOpenRules;
    public final Function0 onOpenHost;
    public final Function1 onEndEarly;
    public final int scrollOffset;
    public final int flags;
    public final int selectedTab;
    public final UsageSummary summary;
    public final o_2 modifier;
    public final long remainingMs;

    /**
     * The parameter order equals callHomeTab's argument order, so adding or moving a parameter
     * means changing the constructor, the fields and invoke together. Values are stored as given,
     * with no null checks.
     */
    public HomeTabContent(ModuleConfig config, UsageSummary summary, GateDecision decision, String label, long remainingMs, Function1 onMasterChange, Function1 onEndEarly, Function0 onOpenHost, Function0 onOpenInsights, Function0 onOpenRules, o_2 modifier, int selectedTab, int scrollOffset, int flags) {
        this.config = config;
        this.summary = summary;
        this.decision = decision;
        this.label = label;
        this.remainingMs = remainingMs;
        this.onMasterChange = onMasterChange;
        this.onEndEarly = onEndEarly;
        this.onOpenHost = onOpenHost;
        this.onOpenInsights = onOpenInsights;
        this.onOpenRules = onOpenRules;
        this.modifier = modifier;
        this.selectedTab = selectedTab;
        this.scrollOffset = scrollOffset;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // composerArg is cast to H.m_2 and changedArg is unboxed through Number.intValue. A null
        // changedArg throws NullPointerException and a non-Number throws ClassCastException. Every call sees the
        // final values captured at construction.
        return HomeTabKt.callHomeTab(this.config, this.summary, this.decision, this.label, this.remainingMs, this.onMasterChange, this.onEndEarly, this.onOpenHost, this.onOpenInsights, this.onOpenRules, this.modifier, this.selectedTab, this.scrollOffset, this.flags, (H.m_2) composerArg, ((Number) changedArg).intValue());
    }
}
