/*
 * Captures one full set of main-screen arguments and, when invoked with a composer and a change
 * mask, replays them into MainScreenKt.MainScreenBody. Every value is fixed at construction, so
 * each call renders the same config, usage summary, gate decision, quote and callbacks. Only the
 * composer and changed arguments differ between calls.
 */
package io.github.dorraro.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import H.m_2;

import io.github.dorraro.core.model.GateDecision;
import io.github.dorraro.core.model.ModuleConfig;
import io.github.dorraro.core.model.UsageSummary;

public final class MainScreenContent implements Function2 {
    public final ModuleConfig config;
    public final UsageSummary usageSummary;
    public final GateDecision gateDecision;
    public final String customQuote;
    public final boolean browsing;
    public final long remainingMs;
    public final Function1 onConfigChange;
    public final Function0 onEndEarly;
    public final Function1 onTabChange;
    public final Function0 onClearStats;
    public final Function0 onOpenHost;
    public final int tabIndex;
    public final int launcherHidden;
    public final int scrollOffset;
    public final int flags;

    /**
     * Parameter order mirrors the argument order invoke passes to MainScreenBody; swapping two
     * same-typed parameters, such as the trailing ints, would compile but feed the wrong values.
     */
    public MainScreenContent(
        ModuleConfig config,
        UsageSummary usageSummary,
        GateDecision gateDecision,
        String customQuote,
        boolean browsing,
        long remainingMs,
        Function1 onConfigChange,
        Function0 onEndEarly,
        Function1 onTabChange,
        Function0 onClearStats,
        Function0 onOpenHost,
        int tabIndex,int launcherHidden,int scrollOffset,int flags) {
        super();
        this.config = config;
        this.usageSummary = usageSummary;
        this.gateDecision = gateDecision;
        this.customQuote = customQuote;
        this.browsing = browsing;
        this.remainingMs = remainingMs;
        this.onConfigChange = onConfigChange;
        this.onEndEarly = onEndEarly;
        this.onTabChange = onTabChange;
        this.onClearStats = onClearStats;
        this.onOpenHost = onOpenHost;
        this.tabIndex = tabIndex;
        this.launcherHidden = launcherHidden;
        this.scrollOffset = scrollOffset;
        this.flags = flags;
    }

    // 以保存的参数重新调用主界面的组合函数
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // A composerArg of any other type fails with ClassCastException, and a null changedArg
        // fails while unboxing to int.
        m_2 composer = (m_2)composerArg;
        int changed = (Integer)changedArg;
        // Returns whatever MainScreenBody returns, passed straight back to the caller.
        return MainScreenKt.MainScreenBody(
            this.config,
            this.usageSummary,
            this.gateDecision,
            this.customQuote,
            this.browsing,
            this.remainingMs,
            this.onConfigChange,
            this.onEndEarly,
            this.onTabChange,
            this.onClearStats,
            this.onOpenHost,
            this.tabIndex,
                launcherHidden,
                scrollOffset,
        flags,
            composer,
        changed);
    }
}
