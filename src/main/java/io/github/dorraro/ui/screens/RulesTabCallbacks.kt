/*
 * The rules tab's callbacks under the names its Java handler classes call (RulesToggleHandler,
 * PickerSupplier, PickerValueHandler, TabStateSupplier): each copies the config with one field
 * changed and hands it to the tab's update callback, or updates one piece of dialog state.
 */
package io.github.dorraro.ui.screens

import H.c0_2
import H.f0
import io.github.dorraro.core.model.FloatingPillMode
import io.github.dorraro.core.model.ModuleConfig
import kotlin.math.roundToInt

/**
 * The permanent-block switch is shown checked when the timer is off. So checked true stores
 * timerEnabled false, and checked false stores timerEnabled true.
 */
object PermanentBlockCallbacks {
    /** Permanent block is the timer switched off. */
    @JvmStatic
    fun onToggle(callback: (Any?) -> Any?, config: ModuleConfig, checked: Boolean): Any? = callback.invoke(config.copy(timerEnabled = !checked))
}

object BrowseSessionCallbacks {
    /**
     * Values arrive as Float and are rounded to the nearest whole minute, so 14.6 becomes 15. No
     * bound is applied here.
     */
    @JvmStatic
    fun onFirstValueChange(callback: (Any?) -> Any?, config: ModuleConfig, value: Float): Any? =
        callback.invoke(config.copy(defaultSessionMinutes = value.roundToInt()))

    /**
     * Uses the same rounding as the default duration, but writes maxSessionMinutes instead.
     */
    @JvmStatic
    fun onSecondValueChange(callback: (Any?) -> Any?, config: ModuleConfig, value: Float): Any? =
        callback.invoke(config.copy(maxSessionMinutes = value.roundToInt()))

    /**
     * The remind flag is stored exactly as the switch reports it.
     */
    @JvmStatic
    fun onToggle(callback: (Any?) -> Any?, config: ModuleConfig, checked: Boolean): Any? = callback.invoke(config.copy(remindEnabled = checked))
}

object FloatingPillCallbacks {
    /**
     * Replaces only the pill mode; every other field is carried over by copy.
     */
    @JvmStatic
    fun selectPillMode(callback: (Any?) -> Any?, config: ModuleConfig, mode: FloatingPillMode): Any? =
        callback.invoke(config.copy(floatingPillMode = mode))
}

/**
 * Stores the daily-limit switch directly; the limits themselves are kept when it is turned off.
 */
object DailyLimitToggleCallbacks {
    @JvmStatic
    fun onToggle(callback: (Any?) -> Any?, config: ModuleConfig, checked: Boolean): Any? = callback.invoke(config.copy(dailyLimitEnabled = checked))
}

object DailyLimitValueCallbacks {
    /**
     * Rounds to the nearest whole value, as in BrowseSessionCallbacks. The first handler writes
     * minutes and the second writes sessions.
     */
    @JvmStatic
    fun onFirstValueChange(callback: (Any?) -> Any?, config: ModuleConfig, value: Float): Any? =
        callback.invoke(config.copy(dailyMaxMinutes = value.roundToInt()))

    @JvmStatic
    fun onSecondValueChange(callback: (Any?) -> Any?, config: ModuleConfig, value: Float): Any? =
        callback.invoke(config.copy(dailyMaxSessions = value.roundToInt()))
}

/**
 * Only the enabled flag changes; the start and end minutes are kept.
 */
object CurfewToggleCallbacks {
    @JvmStatic
    fun onToggle(callback: (Any?) -> Any?, config: ModuleConfig, checked: Boolean): Any? = callback.invoke(config.copy(curfewEnabled = checked))
}

/** The curfew time dialog closes on either button; the time itself goes through ClockTimePickerDialog. */
object CurfewDialogCallbacks {
    /**
     * Confirm and dismiss both reset editing to null, which CurfewFields reads as no dialog open.
     * The chosen time travels separately through ClockTimePickerConfirm.
     */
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

object BottomBarCallbacks {
    /**
     * Each of these adapts the untyped callback to the form BottomBarToggles takes, and returns
     * that call's result.
     */
    @JvmStatic
    fun hideMallTabChanged(callback: (Any?) -> Any?, config: ModuleConfig, enabled: Boolean): Any? =
        BottomBarToggles.hideMallTabChanged({ callback.invoke(it) }, config, enabled)

    @JvmStatic
    fun hidePublishButtonChanged(callback: (Any?) -> Any?, config: ModuleConfig, enabled: Boolean): Any? =
        BottomBarToggles.hidePublishButtonChanged({ callback.invoke(it) }, config, enabled)

    @JvmStatic
    fun hideDynamicTabChanged(callback: (Any?) -> Any?, config: ModuleConfig, enabled: Boolean): Any? =
        BottomBarToggles.hideDynamicTabChanged({ callback.invoke(it) }, config, enabled)
}

object OverlayCallbacks {
    /**
     * Each overlay handler copies the config with one Boolean replaced and returns the callback's
     * result.
     */
    @JvmStatic
    fun applyShowHint(callback: (Any?) -> Any?, config: ModuleConfig, value: Boolean): Any? = callback.invoke(config.copy(showHint = value))

    @JvmStatic
    fun applyMutePlayer(callback: (Any?) -> Any?, config: ModuleConfig, value: Boolean): Any? = callback.invoke(config.copy(mutePlayer = value))

    @JvmStatic
    fun applyHideSearchHint(callback: (Any?) -> Any?, config: ModuleConfig, value: Boolean): Any? =
        callback.invoke(config.copy(hideSearchHint = value))

    @JvmStatic
    fun applyShowQuotaOnOverlay(callback: (Any?) -> Any?, config: ModuleConfig, value: Boolean): Any? =
        callback.invoke(config.copy(showQuotaOnOverlay = value))

    @JvmStatic
    fun applyAdaptiveOverlayTheme(callback: (Any?) -> Any?, config: ModuleConfig, value: Boolean): Any? =
        callback.invoke(config.copy(adaptiveOverlayTheme = value))
}

object QuoteCallbacks {
    /**
     * Both quote handlers only adapt their arguments and delegate to QuoteEditor.
     */
    @JvmStatic
    fun applyQuoteDraft(callback: (Any?) -> Any?, config: ModuleConfig, quoteDraft: f0): Any? =
        QuoteEditor.applyQuoteDraft({ callback.invoke(it) }, config, quoteDraft)

    @JvmStatic
    fun quoteDraftChanged(quoteDraft: f0, value: String): Any? = QuoteEditor.quoteDraftChanged(quoteDraft, value)
}

/** The time dialog's hour and minute values; confirm hands on the minute of the day. */
object ClockTimePickerConfirm {
    /**
     * Hour and minute are rounded separately, combined as hour times 60 plus minute, then clamped
     * to 0 through 1439. For example, 23.0 and 55.0 give 1435, and any larger sum is held at 1439.
     */
    @JvmStatic
    fun onConfirm(callback: (Any?) -> Any?, hour: c0_2, minute: c0_2): Any? =
        callback.invoke(((hour.value as Float).roundToInt() * 60 + (minute.value as Float).roundToInt()).coerceIn(0, 1439))
}

object ClockTimePickerValue {
    @JvmStatic
    fun onValueChange(state: c0_2, value: Float): Any? {
        // Stores the Float as given. Wrapping it into range is left to the caller, as the mod 24
        // and mod 60 in ClockTimePickerDialog show.
        state.value = value
        return Unit
    }
}
