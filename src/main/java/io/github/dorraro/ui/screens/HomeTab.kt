/*
 * The home tab: the master switch, the gate's current state (with the overlay preview while
 * blocked, or the end-early button while browsing), today's counters with the streak chip, and
 * buttons that open the host app, the rules and the insights.
 */
@file:JvmName("HomeTabKt")
@file:Suppress("FunctionName")

package io.github.dorraro.ui.screens

import android.widget.Button
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.ViewComposition
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import H.m_2
import io.github.dorraro.core.i18n.AppStrings
import io.github.dorraro.core.logic.TimeFormatter
import io.github.dorraro.core.model.BlockReason
import io.github.dorraro.core.model.GateDecision
import io.github.dorraro.core.model.ModuleConfig
import io.github.dorraro.core.model.UsageSummary
import io.github.dorraro.ui.components.OverlayMockCard

/** Adds a plain button that runs onClick. */
internal fun ActionButton(label: String, onClick: () -> Unit) {
    // Each call adds a new Button to whatever ViewComposition is building at that moment, so the
    // order of ActionButton calls is the order the buttons appear. The modifier stretches each one
    // to full width with 16dp side padding and 2dp vertical padding.
    ViewComposition.add(Button(ViewComposition.context).apply {
        text = label
        // Turns off the platform's default upper-casing, so the label shows exactly as AppStrings
        // gives it.
        isAllCaps = false
        setOnClickListener { onClick() }
    }, Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 2.dp))
}

/**
 * onMasterChange gets the master switch's new value and onEndEarly is called with Unit; label is
 * the tab title and remainingMs the time left in an open window.
 */
fun HomeTab(
    config: ModuleConfig, summary: UsageSummary, decision: GateDecision, label: String, remainingMs: Long,
    onMasterChange: (Any?) -> Any?, onEndEarly: (Any?) -> Any?, onOpenHost: () -> Any?, onOpenInsights: () -> Any?, onOpenRules: () -> Any?,
    modifier: T.o_2, selectedTab: Int, scrollOffset: Int, flags: Int, composer: m_2, changed: Int,
) {
    // All visible text comes from the strings for config.language, so a language change relabels
    // the whole tab on the next draw.
    val s = AppStrings.of(config.language)
    Column(modifier = modifier.fillMaxWidth()) {
        Text(text = label, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), fontSize = 20.sp, fontWeight = FontWeight.Bold)
        SectionCard(s.masterCardTitle, if (config.masterEnabled) s.masterActiveDesc else s.masterPausedDesc) {
            // The switch shows config.masterEnabled and reports the toggled Boolean through
            // onMasterChange. This tab never writes config itself, so the new value only holds if
            // the caller passes back an updated config.
            SwitchRow(s.masterCardTitle, if (config.masterEnabled) s.moduleActiveSubtitle else s.statePaused,
                config.masterEnabled, { value: Boolean -> onMasterChange.invoke(value) })
            // Branches are checked top to bottom and the first match wins. A paused master switch
            // hides any decision; then come Allow and each Block reason. A Block with any other
            // reason except READY_TO_BROWSE reads as the daily quota being used up. Every other
            // case describes the default rule: defaultSessionMinutes 15 with cooldownMinutes 30
            // gives stateDefaultRule with both durations, while cooldownMinutes 0 falls through to
            // the no-cooldown wording.
            val state = when {
                !config.masterEnabled -> s.statePaused
                decision is GateDecision.Allow -> s.stateBrowsing(TimeFormatter.INSTANCE.formatCountdown(remainingMs))
                decision is GateDecision.Block && decision.reason == BlockReason.COOLDOWN ->
                    s.stateCooldown(TimeFormatter.INSTANCE.formatCountdown(decision.cooldownRemainingMs))
                // A missing curfew window text becomes an empty string, not null.
                decision is GateDecision.Block && decision.reason == BlockReason.CURFEW -> s.stateCurfew(decision.curfewWindowText.orEmpty())
                decision is GateDecision.Block && decision.reason == BlockReason.TIMER_DISABLED -> s.stateHardcore
                decision is GateDecision.Block && decision.reason != BlockReason.READY_TO_BROWSE -> s.stateDailyQuotaExhausted
                config.cooldownMinutes > 0 -> s.stateDefaultRule(s.formatDuration(config.defaultSessionMinutes), s.formatDuration(config.cooldownMinutes))
                else -> s.stateDefaultRuleNoCooldown(s.formatDuration(config.defaultSessionMinutes))
            }
            Text(text = state, fontSize = 14.sp)
        }
        // End-early is offered only for an Allow that came from a timer, and never while the
        // master switch is off. The callback receives Unit as its argument.
        if (config.masterEnabled && decision is GateDecision.Allow && decision.isFromTimer) {
            ActionButton(s.endEarlyAction) { onEndEarly.invoke(Unit) }
        }
        // While any block applies, a preview built from the same config and decision is shown
        // under the state card.
        if (config.masterEnabled && decision is GateDecision.Block) {
            Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
                OverlayMockCard(config = config, decision = decision)
            }
        }
        // The streak text appears twice: once as the card subtitle and again beside the flame
        // icon.
        SectionCard(s.todayOverviewTitle, s.streakChip(summary.streakDays)) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // The shared icon held by HomeTabIcons is invoked with this call's composer and 0.
                HomeTabIcons.streakFlameIcon.invoke(composer, 0)
                Text(text = " " + s.streakChip(summary.streakDays), fontSize = 13.sp)
            }
            Text(text = s.metricIntercepted + ": " + s.unitCountOf(summary.today.interceptedCount), fontSize = 14.sp)
            // The session count is appended as a raw number, unlike the intercepted count and
            // browsed minutes, which go through the unit formatters.
            Text(text = s.metricSessions + ": " + summary.today.sessionsCount, fontSize = 14.sp)
            Text(text = s.metricBrowsed + ": " + s.unitMinOf(summary.today.browsedMinutes), fontSize = 14.sp)
        }
        // These three buttons only forward to the caller's callbacks, and their order here is
        // their order on screen.
        ActionButton(s.openHostButton) { onOpenHost.invoke() }
        ActionButton(s.editRulesButton) { onOpenRules.invoke() }
        ActionButton(s.navInsights) { onOpenInsights.invoke() }
    }
}

/**
 * Passes every argument to HomeTab unchanged and returns Unit, so callers that expect a value can
 * use it.
 */
fun callHomeTab(
    config: ModuleConfig, summary: UsageSummary, decision: GateDecision, label: String, remainingMs: Long,
    onMasterChange: (Any?) -> Any?, onEndEarly: (Any?) -> Any?, onOpenHost: () -> Any?, onOpenInsights: () -> Any?, onOpenRules: () -> Any?,
    modifier: T.o_2, selectedTab: Int, scrollOffset: Int, flags: Int, composer: m_2, changed: Int,
): Any? {
    HomeTab(config, summary, decision, label, remainingMs, onMasterChange, onEndEarly, onOpenHost, onOpenInsights, onOpenRules,
        modifier, selectedTab, scrollOffset, flags, composer, changed)
    return Unit
}

/** Opens the host app, or says it is not installed. */
object OpenHostAction {
    @JvmStatic
    fun onAction(): Any? {
        val ctx = ViewComposition.context
        // Asks the package manager for the launch intent of ModuleConfig.TARGET_PACKAGE. A null
        // result means there is no launchable entry for it, which is treated as not installed.
        val intent = ctx.packageManager.getLaunchIntentForPackage(ModuleConfig.TARGET_PACKAGE)
        if (intent != null) {
            // FLAG_ACTIVITY_NEW_TASK lets the start work even when the ViewComposition context is
            // not an Activity.
            ctx.startActivity(intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
        } else {
            // This object gets no config passed in, so the toast's language comes from reading the
            // config again through BridgeProvider.
            android.widget.Toast.makeText(ctx, AppStrings.of(io.github.dorraro.ipc.BridgeProvider.readConfig(ctx).language).toastHostNotFound, android.widget.Toast.LENGTH_SHORT).show()
        }
        return Unit
    }
}
