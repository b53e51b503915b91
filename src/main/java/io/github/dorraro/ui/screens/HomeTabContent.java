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
    public final Function1 onFirstClick;
    public final Function0 onOpenInsights;
    public final Function0 onOpenRules;
    public final Function0 onOpenSettings;
    public final Function1 onSecondClick;
    public final int paddingA;
    public final int paddingB;
    public final int selectedTab;
    public final UsageSummary summary;
    public final o_2 tabState;
    public final long timestamp;

    /**
     * The parameter order equals callHomeTab's argument order, so adding or moving a parameter
     * means changing the constructor, the fields and invoke together. Values are stored as given,
     * with no null checks.
     */
    public HomeTabContent(ModuleConfig config, UsageSummary summary, GateDecision decision, String label, long timestamp, Function1 onFirstClick, Function1 onSecondClick, Function0 onOpenSettings, Function0 onOpenInsights, Function0 onOpenRules, o_2 tabState, int selectedTab, int paddingA, int paddingB) {
        this.config = config;
        this.summary = summary;
        this.decision = decision;
        this.label = label;
        this.timestamp = timestamp;
        this.onFirstClick = onFirstClick;
        this.onSecondClick = onSecondClick;
        this.onOpenSettings = onOpenSettings;
        this.onOpenInsights = onOpenInsights;
        this.onOpenRules = onOpenRules;
        this.tabState = tabState;
        this.selectedTab = selectedTab;
        this.paddingA = paddingA;
        this.paddingB = paddingB;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is cast to H.m_2 and obj2 is unboxed through Number.intValue. A null obj2 throws
        // NullPointerException and a non-Number throws ClassCastException. Every call sees the
        // final values captured at construction.
        return HomeTabKt.callHomeTab(this.config, this.summary, this.decision, this.label, this.timestamp, this.onFirstClick, this.onSecondClick, this.onOpenSettings, this.onOpenInsights, this.onOpenRules, this.tabState, this.selectedTab, this.paddingA, this.paddingB, (H.m_2) obj, ((Number) obj2).intValue());
    }
}
