/*
 * The rules tab's shared pieces: SectionCard (a titled card around a body), SwitchRow (title,
 * subtitle and a switch bound to one flag), the quote draft body that QuoteEditor draws, the
 * curfew fields, and the quote draft state accessors that the compiled-form sections call.
 * Composable bodies add plain views through the UI toolkit stand-in.
 */
package io.github.dorraro.ui.screens

import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ViewComposition
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import H.f0
import H.m_2
import io.github.dorraro.core.i18n.AppStrings
import io.github.dorraro.core.logic.TimeFormatter
import io.github.dorraro.core.model.FloatingPillMode
import io.github.dorraro.core.model.ModuleConfig

/** Reads the quote draft held in the state. */
internal fun quoteDraftText(state: f0): String = state.value as? String ?: ""

/** Writes the quote draft into the state. */
internal fun setQuoteDraft(state: f0, value: String) {
    state.value = value
}

@Composable
internal fun SectionCard(title: String, subtitle: String, content: () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        shape = RoundedCornerShape(16.dp),
        color = Color(0x14888888),
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
            Text(text = title, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            Text(text = subtitle, fontSize = 12.sp, color = Color(0xFF7D8592))
            content()
        }
    }
}

/** The compiled form: the body comes as a composable lambda taking the composer. */
internal fun SectionCard(title: String, subtitle: String, content: (m_2, Int) -> Unit, composer: m_2, changed: Int, default: Int) {
    SectionCard(title, subtitle) { content(composer, 0) }
}

@Composable
internal fun SwitchRow(
    title: String,
    subtitle: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    composer: m_2? = null,
    changed: Int = 0,
) {
    val ctx = ViewComposition.context
    val row = ViewComposition.add(LinearLayout(ctx).apply { orientation = LinearLayout.HORIZONTAL },
        Modifier.fillMaxWidth().padding(vertical = 6.dp))
    ViewComposition.within(row) {
        Column(modifier = Modifier.padding(horizontal = 0.dp)) {
            Text(text = title, fontSize = 14.sp)
            Text(text = subtitle, fontSize = 12.sp, color = Color(0xFF7D8592))
        }
        (row.getChildAt(0).layoutParams as LinearLayout.LayoutParams).weight = 1f
        ViewComposition.add(Switch(ctx).apply {
            contentDescription = title
            isChecked = checked
            setOnCheckedChangeListener { _, value -> onCheckedChange(value) }
        })
    }
}

/** The quote field and its apply button, drawn by QuoteEditor. */
@Composable
internal fun QuoteDraftContent(
    quoteDraft: MutableState<String>,
    onUpdateConfig: (ModuleConfig) -> Unit,
    config: ModuleConfig,
    strings: AppStrings,
) {
    QuoteEditor(quoteDraft as f0, onUpdateConfig, config, strings).invoke(object : l.i_2 {}, H.q_2(), 0)
}

/**
 * The curfew switch and the start and end buttons. editingCurfewStart holds which end the time
 * dialog edits: true for the start, false for the end, null while no dialog is open.
 */
internal class CurfewFields(
    private val s: AppStrings,
    private val config: ModuleConfig,
    private val onUpdateConfig: (ModuleConfig) -> Unit,
    private val editingCurfewStart: f0,
) : (m_2, Int) -> Unit {
    override fun invoke(composer: m_2, flags: Int) {
        SwitchRow(s.toggleCurfewTitle, s.toggleCurfewSubtitle, config.curfewEnabled, { value: Boolean ->
            onUpdateConfig(config.copy(curfewEnabled = value))
        })
        val ctx = ViewComposition.context
        for (start in listOf(true, false)) {
            val minute = if (start) config.curfewStartMinute else config.curfewEndMinute
            val clock = TimeFormatter.INSTANCE.formatClockMinute(minute)
            ViewComposition.add(TextView(ctx).apply {
                text = if (start) s.curfewStartBtn(clock) else s.curfewEndBtn(clock)
                textSize = 14f
                setPadding(0, 12, 0, 12)
                setOnClickListener { editingCurfewStart.value = start }
            })
        }
        Text(text = s.curfewWindowHint, fontSize = 12.sp, color = Color(0xFF7D8592))
        val editing = editingCurfewStart.value as? Boolean ?: return
        val minute = if (editing) config.curfewStartMinute else config.curfewEndMinute
        ClockTimePickerDialog(
            if (editing) s.curfewDialogStartTitle else s.curfewDialogEndTitle, minute, s,
            { m ->
                onUpdateConfig(if (editing) config.copy(curfewStartMinute = m as Int) else config.copy(curfewEndMinute = m as Int))
            },
            editingCurfewStart,
        )
    }
}

/** Flips a Boolean state, as InsightsTabKt.updateState does. */
@JvmName("updateState")
fun updateRulesState(state: f0): Any? = updateState(state)

/** A titled card whose body is a composable lambda (the compiled-form SectionCard, restartable). */
fun callRulesSection(title: String, subtitle: String, content: (Any?, Any?) -> Any?, index: Int, flags: Int, composer: m_2, changed: Int): Any? {
    SectionCard(title, subtitle) { content.invoke(composer, 0) }
    return Unit
}

/** One option: tapping it hands value to onSelect, then runs onClick. */
fun callRulesRow(label: String, value: Int, onClick: () -> Any?, onSelect: (Any?) -> Any?, flags: Int, composer: m_2, changed: Int): Any? {
    ActionButton(label) {
        onSelect.invoke(value)
        onClick.invoke()
    }
    return Unit
}

fun callRulesTab(config: ModuleConfig, onUpdateConfig: (Any?) -> Any?, modifier: T.o_2, index: Int, flags: Int, composer: m_2, changed: Int): Any? {
    RulesTab(config, onUpdateConfig, modifier, index, flags, composer, changed)
    return Unit
}

/** A value with minus and plus buttons that hand the new value, as a Float, to onChange. */
private fun Stepper(label: String, value: Int, step: Int, onChange: (Any?) -> Any?) {
    val ctx = ViewComposition.context
    val row = ViewComposition.add(LinearLayout(ctx).apply { orientation = LinearLayout.HORIZONTAL },
        Modifier.fillMaxWidth().padding(vertical = 4.dp))
    ViewComposition.within(row) {
        Text(text = "$label: $value", fontSize = 14.sp)
        (row.getChildAt(0).layoutParams as LinearLayout.LayoutParams).weight = 1f
        for ((sign, delta) in listOf("-" to -step, "+" to step)) {
            ViewComposition.add(android.widget.Button(ctx).apply {
                text = sign
                setOnClickListener { onChange.invoke((value + delta).toFloat()) }
            })
        }
    }
}

/** The rules tab: its list runs through RulesStringsTransform into rulesListContent. */
fun RulesTab(config: ModuleConfig, onUpdateConfig: (Any?) -> Any?, modifier: T.o_2, index: Int, flags: Int, composer: m_2, changed: Int) {
    val s = AppStrings.of(config.language)
    val quoteDraft = ViewComposition.remember("rules.quoteDraft") { f0(config.customQuote) }
    val editingCurfewStart = ViewComposition.remember("rules.editingCurfewStart") { f0(null) }
    val list = object : s.p_2 {
        override fun item(content: (s.c_2) -> Unit) = content(object : s.c_2 {})
    }
    Column(modifier = modifier.fillMaxWidth()) {
        RulesStringsTransform(s, config, onUpdateConfig, quoteDraft, editingCurfewStart).invoke(list)
    }
}

/** The five sections of the rules tab, as items of the list. */
fun rulesListContent(s: AppStrings, config: ModuleConfig, onChange: (Any?) -> Any?, quoteDraft: f0, editingCurfewStart: f0, list: s.p_2): Any? {
    val composer = H.q_2()
    val update: (ModuleConfig) -> Unit = { onChange.invoke(it) }
    list.item {
        SectionCard(s.sectionBrowseCooldownTitle, s.sectionBrowseCooldownSubtitle) {
            val toggle = RulesToggleHandler(onChange, config, 0)
            SwitchRow(s.togglePermanentBlockTitle, s.togglePermanentBlockSubtitle, !config.timerEnabled, { v: Boolean -> toggle.invoke(v) })
            Stepper(s.defaultDurationTitle, config.defaultSessionMinutes, 1, RulesToggleHandler(onChange, config, 1))
            Stepper(s.maxCustomDurationLabel, config.maxSessionMinutes, 5, RulesToggleHandler(onChange, config, 2))
            Text(text = s.cooldownAfterBrowseLabel + ": " + s.formatDuration(config.cooldownMinutes), fontSize = 14.sp)
            for (minutes in listOf(0, 30, 60, 120)) {
                RulesTabContent(if (minutes == 0) s.presetOff else s.minutesLabel(minutes), minutes, { Unit },
                    { m -> onChange.invoke(config.copy(cooldownMinutes = m as Int)) }, 0).invoke(composer, 0)
            }
            val remind = RulesToggleHandler(onChange, config, 3)
            SwitchRow(s.toggleRemindTitle, s.toggleRemindSubtitle, config.remindEnabled, { v: Boolean -> remind.invoke(v) })
            Text(text = s.floatingPillTitle + " · " + s.pillModeLabel(config.floatingPillMode.id), fontSize = 14.sp)
            for (mode in FloatingPillMode.entries) {
                ActionButton(mode.id) { PickerSupplier(onChange, config, mode, 1).invoke() }
            }
        }
    }
    list.item {
        SectionCard(s.sectionDailyLimitTitle, s.sectionDailyLimitSubtitle) {
            val toggle = RulesToggleHandler(onChange, config, 4)
            SwitchRow(s.toggleDailyLimitTitle, s.toggleDailyLimitSubtitle, config.dailyLimitEnabled, { v: Boolean -> toggle.invoke(v) })
            Stepper(s.dailyMaxMinutesLabel, config.dailyMaxMinutes, 5, RulesToggleHandler(onChange, config, 5))
            Stepper(s.dailyMaxSessionsLabel, config.dailyMaxSessions, 1, RulesToggleHandler(onChange, config, 6))
        }
    }
    list.item { CurfewSectionContent(s, config, update, editingCurfewStart).invoke(it, composer, 0) }
    list.item { BottomBarSection(s, config, update).invoke(it, composer, 0) }
    @Suppress("UNCHECKED_CAST")
    list.item { it.OverlaySectionItem(s, config, update, quoteDraft as MutableState<String>) }
    return Unit
}

/**
 * The curfew time dialog, drawn in the section: hour and minute steppers, confirm hands the
 * minute of the day to onConfirm, and either button closes it.
 */
internal fun ClockTimePickerDialog(title: String, minuteOfDay: Int, s: AppStrings, onConfirm: (Any?) -> Any?, editing: f0) {
    val hour = ViewComposition.remember("curfew.hour.$title.$minuteOfDay") { H.c0_2((minuteOfDay / 60).toFloat()) }
    val minute = ViewComposition.remember("curfew.minute.$title.$minuteOfDay") { H.c0_2((minuteOfDay % 60).toFloat()) }
    SectionCard(title, TimeFormatter.INSTANCE.formatClockMinute(((hour.value as Float) * 60 + (minute.value as Float)).toInt())) {
        Stepper("h", (hour.value as Float).toInt(), 1, { v -> PickerValueHandler(hour, 0).invoke((v as Float).mod(24f)) })
        Stepper("min", (minute.value as Float).toInt(), 5, { v -> PickerValueHandler(minute, 0).invoke((v as Float).mod(60f)) })
        ActionButton(s.confirmAction) {
            PickerSupplier(onConfirm, hour, minute, 0).invoke()
            TabStateSupplier(editing, 2).invoke()
        }
        ActionButton(s.cancelAction) { TabStateSupplier(editing, 3).invoke() }
    }
}
