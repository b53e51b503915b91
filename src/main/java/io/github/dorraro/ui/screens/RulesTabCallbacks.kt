/*
 * The rules tab's callbacks under the names its Java handler classes call (RulesToggleHandler,
 * PickerSupplier, PickerValueHandler, TabStateSupplier): each copies the config with one field
 * changed and hands it to the tab's update callback, or updates one piece of dialog state.
 * Sections in order: 1 browse and cooldown, 2 daily limit, 3 curfew, 4 bottom bar, 5 overlay.
 */
@file:Suppress("ClassName")

package io.github.dorraro.ui.screens

import D1.c_2
import H.c0_2
import H.f0
import io.github.dorraro.core.model.FloatingPillMode
import io.github.dorraro.core.model.ModuleConfig
import kotlin.math.roundToInt

object `RulesTabKt$RulesTab$1$1$1$1` {
    /** Permanent block is the timer switched off. */
    @JvmStatic
    fun onToggle(callback: c_2, config: ModuleConfig, checked: Boolean): Any? = callback.f(config.copy(timerEnabled = !checked))
}

object `RulesTabKt$RulesTab$1$1$1$1$2` {
    @JvmStatic
    fun onFirstValueChange(callback: c_2, config: ModuleConfig, value: Float): Any? =
        callback.f(config.copy(defaultSessionMinutes = value.roundToInt()))

    @JvmStatic
    fun onSecondValueChange(callback: c_2, config: ModuleConfig, value: Float): Any? =
        callback.f(config.copy(maxSessionMinutes = value.roundToInt()))

    @JvmStatic
    fun onToggle(callback: c_2, config: ModuleConfig, checked: Boolean): Any? = callback.f(config.copy(remindEnabled = checked))
}

object `RulesTabKt$RulesTab$1$1$1$1$2$1$4$1` {
    @JvmStatic
    fun selectPillMode(callback: c_2, config: ModuleConfig, mode: FloatingPillMode): Any? =
        callback.f(config.copy(floatingPillMode = mode))
}

object `RulesTabKt$RulesTab$1$1$2$1` {
    @JvmStatic
    fun onToggle(callback: c_2, config: ModuleConfig, checked: Boolean): Any? = callback.f(config.copy(dailyLimitEnabled = checked))
}

object `RulesTabKt$RulesTab$1$1$2$1$2` {
    @JvmStatic
    fun onFirstValueChange(callback: c_2, config: ModuleConfig, value: Float): Any? =
        callback.f(config.copy(dailyMaxMinutes = value.roundToInt()))

    @JvmStatic
    fun onSecondValueChange(callback: c_2, config: ModuleConfig, value: Float): Any? =
        callback.f(config.copy(dailyMaxSessions = value.roundToInt()))
}

object `RulesTabKt$RulesTab$1$1$3$1` {
    @JvmStatic
    fun onToggle(callback: c_2, config: ModuleConfig, checked: Boolean): Any? = callback.f(config.copy(curfewEnabled = checked))
}

/** The curfew time dialog closes on either button; the time itself goes through ClockTimePickerDialog. */
object `RulesTabKt$RulesTab$1$1$3$1$2` {
    @JvmStatic
    fun onConfirm(editing: f0): Any? {
        editing.value = null
        return Unit
    }

    @JvmStatic
    fun onDismiss(editing: f0): Any? {
        editing.value = null
        return Unit
    }
}

object `RulesTabKt$RulesTab$1$1$4$1` {
    @JvmStatic
    fun hideMallTabChanged(callback: c_2, config: ModuleConfig, enabled: Boolean): Any? =
        BottomBarToggles.hideMallTabChanged({ callback.f(it) }, config, enabled)

    @JvmStatic
    fun hidePublishButtonChanged(callback: c_2, config: ModuleConfig, enabled: Boolean): Any? =
        BottomBarToggles.hidePublishButtonChanged({ callback.f(it) }, config, enabled)

    @JvmStatic
    fun hideDynamicTabChanged(callback: c_2, config: ModuleConfig, enabled: Boolean): Any? =
        BottomBarToggles.hideDynamicTabChanged({ callback.f(it) }, config, enabled)
}

object `RulesTabKt$RulesTab$1$1$5$1` {
    @JvmStatic
    fun applyShowHint(callback: c_2, config: ModuleConfig, value: Boolean): Any? = callback.f(config.copy(showHint = value))

    @JvmStatic
    fun applyMutePlayer(callback: c_2, config: ModuleConfig, value: Boolean): Any? = callback.f(config.copy(mutePlayer = value))

    @JvmStatic
    fun applyHideSearchHint(callback: c_2, config: ModuleConfig, value: Boolean): Any? =
        callback.f(config.copy(hideSearchHint = value))

    @JvmStatic
    fun applyShowQuotaOnOverlay(callback: c_2, config: ModuleConfig, value: Boolean): Any? =
        callback.f(config.copy(showQuotaOnOverlay = value))

    @JvmStatic
    fun applyAdaptiveOverlayTheme(callback: c_2, config: ModuleConfig, value: Boolean): Any? =
        callback.f(config.copy(adaptiveOverlayTheme = value))
}

object `RulesTabKt$RulesTab$1$1$5$1$5` {
    @JvmStatic
    fun applyQuoteDraft(callback: c_2, config: ModuleConfig, quoteDraft: f0): Any? =
        QuoteEditor.applyQuoteDraft({ callback.f(it) }, config, quoteDraft)

    @JvmStatic
    fun quoteDraftChanged(quoteDraft: f0, value: String): Any? = QuoteEditor.quoteDraftChanged(quoteDraft, value)
}

/** The time dialog's hour and minute values; confirm hands on the minute of the day. */
object `RulesTabKt$ClockTimePickerDialog$1` {
    @JvmStatic
    fun onConfirm(callback: c_2, hour: c0_2, minute: c0_2): Any? =
        callback.f(((hour.value as Float).roundToInt() * 60 + (minute.value as Float).roundToInt()).coerceIn(0, 1439))
}

object `RulesTabKt$ClockTimePickerDialog$4` {
    @JvmStatic
    fun onValueChange(state: c0_2, value: Float): Any? {
        state.value = value
        return Unit
    }
}
