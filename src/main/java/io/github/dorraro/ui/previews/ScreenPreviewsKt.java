/*
 * Five preview entry points each wrap one stored content lambda from
 * PreviewLambdas.INSTANCE in BiliHiderTheme. Each one calls U on the
 * composer with its own key, then either renders or calls O(), then stores a PreviewLambdaAdapter
 * on the scope that t() returns. The adapter comes back through the public call* bridges to the
 * private restart methods, which call the same preview again with d_2.R($changed | 1).
 * sampleSummary builds a fixed UsageSummary from constant values.
 */
package io.github.dorraro.ui.previews;

import H.d_2;
import H.m_2;
import H.q_2;
import H.v0_2;

import io.github.dorraro.core.model.DailyUsageRecord;
import io.github.dorraro.core.model.HeartbeatInfo;
import io.github.dorraro.core.model.SessionLogEntry;
import io.github.dorraro.core.model.UsageSummary;
import io.github.dorraro.ui.theme.ThemeKt;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class ScreenPreviewsKt {
    /**
     * Fixed base for every sample timestamp. Each timestamp is this value minus a constant, so the
     * sample data is identical on every render.
     */
    private static final long SAMPLE_NOW = 1795990000000L;

    public static final void HomeDarkPreview(m_2 $composer, int $changed) {
        q_2 $composer2 = (q_2) $composer;
        $composer2.U(901762339);
        // The body runs when $changed is non-zero or A() returns false. Only zero flags together
        // with A() returning true lead to O() instead.
        if ($changed != 0 || !$composer2.A()) {
            ThemeKt.BiliHiderTheme(true, false, PreviewLambdas.INSTANCE.getHomeDarkContent(), $composer2, 438, 0);
        } else {
            $composer2.O();
        }
        v0_2 scope = $composer2.t();
        if (scope != null) {
            // The adapter stores $changed and kind 1, and kind 1 routes back to this method
            // through callHomeDarkPreview. When t() returns null, nothing is stored.
            scope.d = new PreviewLambdaAdapter($changed, 1);
        }
    }

    private static final Unit restartHomeDarkPreview(int $changed, m_2 $composer, int i) {
        // OR-ing with 1 sets the low bit before d_2.R, so 0 becomes 1 and 6 becomes 7. The
        // parameter i is not used.
        HomeDarkPreview($composer, d_2.R($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Same shape as HomeDarkPreview, with its own key, getRulesDarkContent as content and adapter kind 2.
     */
    public static final void RulesDarkPreview(m_2 $composer, int $changed) {
        q_2 $composer2 = (q_2) $composer;
        $composer2.U(910065567);
        if ($changed != 0 || !$composer2.A()) {
            ThemeKt.BiliHiderTheme(true, false, PreviewLambdas.INSTANCE.getRulesDarkContent(), $composer2, 438, 0);
        } else {
            $composer2.O();
        }
        v0_2 scope = $composer2.t();
        if (scope != null) {
            scope.d = new PreviewLambdaAdapter($changed, 2);
        }
    }

    private static final Unit restartRulesDarkPreview(int $changed, m_2 $composer, int i) {
        RulesDarkPreview($composer, d_2.R($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Same shape, with getOverlayStatesContent as content and adapter kind 0.
     */
    public static final void OverlayStatesPreview(m_2 $composer, int $changed) {
        q_2 $composer2 = (q_2) $composer;
        $composer2.U(981055620);
        if ($changed != 0 || !$composer2.A()) {
            ThemeKt.BiliHiderTheme(true, false, PreviewLambdas.INSTANCE.getOverlayStatesContent(), $composer2, 438, 0);
        } else {
            $composer2.O();
        }
        v0_2 scope = $composer2.t();
        if (scope != null) {
            scope.d = new PreviewLambdaAdapter($changed, 0);
        }
    }

    private static final Unit restartOverlayStatesPreview(int $changed, m_2 $composer, int i) {
        OverlayStatesPreview($composer, d_2.R($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Differs from HomeDarkPreview only in its key, in passing false as BiliHiderTheme's first
     * argument, in using getHomeLightContent and in adapter kind 3.
     */
    public static final void HomeLightPreview(m_2 $composer, int $changed) {
        q_2 $composer2 = (q_2) $composer;
        $composer2.U(408816393);
        if ($changed != 0 || !$composer2.A()) {
            ThemeKt.BiliHiderTheme(false, false, PreviewLambdas.INSTANCE.getHomeLightContent(), $composer2, 438, 0);
        } else {
            $composer2.O();
        }
        v0_2 scope = $composer2.t();
        if (scope != null) {
            scope.d = new PreviewLambdaAdapter($changed, 3);
        }
    }

    private static final Unit restartHomeLightPreview(int $changed, m_2 $composer, int i) {
        HomeLightPreview($composer, d_2.R($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Same shape, with getInsightsDarkContent and adapter kind 4, which PreviewLambdaAdapter reaches through its
     * default branch.
     */
    public static final void InsightsDarkPreview(m_2 $composer, int $changed) {
        q_2 $composer2 = (q_2) $composer;
        $composer2.U(1862021407);
        if ($changed != 0 || !$composer2.A()) {
            ThemeKt.BiliHiderTheme(true, false, PreviewLambdas.INSTANCE.getInsightsDarkContent(), $composer2, 438, 0);
        } else {
            $composer2.O();
        }
        v0_2 scope = $composer2.t();
        if (scope != null) {
            scope.d = new PreviewLambdaAdapter($changed, 4);
        }
    }

    private static final Unit restartInsightsDarkPreview(int $changed, m_2 $composer, int i) {
        InsightsDarkPreview($composer, d_2.R($changed | 1));
        return Unit.INSTANCE;
    }

    // Fixed sample data rendered by the previews.
    static final UsageSummary sampleSummary() {
        // Seven records on consecutive dates in ascending order. Five use the seven-argument
        // constructor ending in 16 and null, and two use the five-argument one.
        List daily = CollectionsKt.listOf(new DailyUsageRecord[]{new DailyUsageRecord("2026-11-24", 8, 1, 15, 0, 16, null), new DailyUsageRecord("2026-11-25", 12, 0, 0, 0, 16, null), new DailyUsageRecord("2026-11-26", 6, 2, 25, 0, 16, null), new DailyUsageRecord("2026-11-27", 9, 1, 10, 1), new DailyUsageRecord("2026-11-28", 5, 0, 0, 0, 16, null), new DailyUsageRecord("2026-11-29", 11, 1, 15, 0, 16, null), new DailyUsageRecord("2026-11-30", 7, 1, 12, 1)});
        // The first argument is the daily list's last record. The session times lie 3600000,
        // 86400000 and 172800000 below SAMPLE_NOW, newest first, and the heartbeat time lies 60000
        // below it.
        return new UsageSummary((DailyUsageRecord) CollectionsKt.last(daily), daily, CollectionsKt.listOf(new SessionLogEntry[]{new SessionLogEntry(SAMPLE_NOW - 3600000, 15, 12, true), new SessionLogEntry(SAMPLE_NOW - 86400000, 15, 15, false), new SessionLogEntry(SAMPLE_NOW - 172800000, 10, 6, true)}), new HeartbeatInfo("9.21.0", 9210300L, SAMPLE_NOW - 60000, 26902), 7);
    }

    /**
     * Public bridges, one per private restart method. PreviewLambdaAdapter is a separate class and
     * cannot call private members here, so it goes through these, which pass their arguments on
     * unchanged.
     */
    public static Unit callHomeDarkPreview(int p0,m_2 p1,int p2){
        return restartHomeDarkPreview(p0,p1,p2);
    }

    public static Unit callRulesDarkPreview(int p0,m_2 p1,int p2){
        return restartRulesDarkPreview(p0,p1,p2);
    }

    public static Unit callHomeLightPreview(int p0,m_2 p1,int p2){
        return restartHomeLightPreview(p0,p1,p2);
    }

    public static Unit callOverlayStatesPreview(int p0,m_2 p1,int p2){
        return restartOverlayStatesPreview(p0,p1,p2);
    }

    public static Unit callInsightsDarkPreview(int p0,m_2 p1,int p2){
        return restartInsightsDarkPreview(p0,p1,p2);
    }
}
