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
    public final boolean launcherHidden;
    public final int index;
    public final int flags;
    public final Function0 onClearStats;
    public final Function1 onHideLauncher;
    public final Function1 onDiagnostic;
    public final Function1 onLanguage;
    public final o_2 modifier;
    public final String title;
    public final UsageSummary summary;

    /**
     * The parameter order matches callInsightsTab's. Swapping two of the three Function1 toggles would
     * still compile, yet each callback would be handed to a different parameter.
     */
    public InsightsTabFullContent(ModuleConfig config, UsageSummary summary, String title, boolean launcherHidden, Function1 onHideLauncher, Function1 onDiagnostic, Function1 onLanguage, Function0 onClearStats, o_2 modifier, int index, int flags) {
        this.config = config;
        this.summary = summary;
        this.title = title;
        this.launcherHidden = launcherHidden;
        this.onHideLauncher = onHideLauncher;
        this.onDiagnostic = onDiagnostic;
        this.onLanguage = onLanguage;
        this.onClearStats = onClearStats;
        this.modifier = modifier;
        this.index = index;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // A null changedArg throws NullPointerException on unboxing. Each call reuses the captured
        // final values.
        return InsightsTabKt.callInsightsTab(this.config, this.summary, this.title, this.launcherHidden, this.onHideLauncher, this.onDiagnostic, this.onLanguage, this.onClearStats, this.modifier, this.index, this.flags, (H.m_2) composerArg, ((Number) changedArg).intValue());
    }
}
