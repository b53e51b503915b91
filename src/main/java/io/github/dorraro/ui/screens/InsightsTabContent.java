/*
 * Captures a title, count and detail and forwards them with the composer to
 * InsightsTabKt.callInsightsRow.
 */
package io.github.dorraro.ui.screens;

import kotlin.jvm.functions.Function2;

public final class InsightsTabContent implements Function2 {
    public final int count;
    public final String detail;
    public final String title;

    public InsightsTabContent(String title, int count, String detail) {
        this.title = title;
        this.detail = detail;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The constructor order is title, count, detail, but callInsightsRow takes title, detail,
        // count.
        return InsightsTabKt.callInsightsRow(this.title, this.detail, this.count, (H.m_2) composerArg, ((Number) changedArg).intValue());
    }
}
