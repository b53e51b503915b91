/*
 * Holds the module's settings as one immutable value and the constants shared across the module,
 * such as the provider authority, preferences name, log tag and target package. Every setting has
 * a default, and changes are made by copying the value. sanitized() returns a copy whose quote and
 * numeric limits lie in their allowed ranges, so values read from storage can be brought into
 * range before use.
 */
package io.github.dorraro.core.model

/**
 * Because every property has a default, ModuleConfig() gives the stock settings, and named
 * arguments override only the fields that are given.
 */
data class ModuleConfig(
    val masterEnabled: Boolean = DEFAULT_MASTER_ENABLED,
    val mutePlayer: Boolean = DEFAULT_MUTE_PLAYER,
    val hideSearchHint: Boolean = DEFAULT_HIDE_SEARCH_HINT,
    val adaptiveOverlayTheme: Boolean = DEFAULT_ADAPTIVE_OVERLAY_THEME,
    val hideMallTab: Boolean = DEFAULT_HIDE_MALL_TAB,
    val hidePublishButton: Boolean = DEFAULT_HIDE_PUBLISH_BUTTON,
    val hideDynamicTab: Boolean = DEFAULT_HIDE_DYNAMIC_TAB,
    val showHint: Boolean = DEFAULT_SHOW_HINT,
    val customQuote: String = DEFAULT_QUOTE,
    val showQuotaOnOverlay: Boolean = DEFAULT_SHOW_QUOTA_ON_OVERLAY,

    // Timer-mode fields. timerEnabled=false means permanent lock.
    val timerEnabled: Boolean = DEFAULT_TIMER_ENABLED,
    val defaultSessionMinutes: Int = DEFAULT_SESSION_MIN,
    val maxSessionMinutes: Int = DEFAULT_MAX_SESSION_MIN,
    val cooldownMinutes: Int = DEFAULT_COOLDOWN_MIN,
    val remindEnabled: Boolean = DEFAULT_REMIND_ENABLED,
    // Floating pill visibility. Default is LAST_MINUTE.
    val floatingPillMode: FloatingPillMode = FloatingPillMode.LAST_MINUTE,

    val dailyLimitEnabled: Boolean = DEFAULT_DAILY_LIMIT_ENABLED,
    val dailyMaxMinutes: Int = DEFAULT_DAILY_MAX_MIN,
    val dailyMaxSessions: Int = DEFAULT_DAILY_MAX_SESSIONS,
    val dayResetHour: Int = DEFAULT_DAY_RESET_HOUR,

    val curfewEnabled: Boolean = DEFAULT_CURFEW_ENABLED,
    val curfewStartMinute: Int = DEFAULT_CURFEW_START_MIN,
    val curfewEndMinute: Int = DEFAULT_CURFEW_END_MIN,

    val language: AppLanguage = AppLanguage.SYSTEM,
    val diagnosticEnabled: Boolean = DEFAULT_DIAGNOSTIC,
    /** Time of the latest force-lock request, in milliseconds. */
    val forceLockRequestedAtMs: Long = 0L,
    val configVersion: Long = 1L,
) {
    // This is computed on each read rather than stored, so it can never disagree with timerEnabled
    // after a copy.
    val permanentBlockMode: Boolean get() = !timerEnabled

    /** Clamps values into their allowed ranges and falls back to the default quote when it is blank. */
    fun sanitized(): ModuleConfig {
        // The upper session bound is clamped first because the default session is clamped against
        // it. For example, a maxSessionMinutes of 3 becomes 5, and a default of 15 then becomes 5.
        val sessionMax = maxSessionMinutes.coerceIn(5, 180)
        val sessionDefault = defaultSessionMinutes.coerceIn(1, sessionMax)
        // Boolean flags, language, floatingPillMode, forceLockRequestedAtMs and configVersion pass
        // through unchanged. Only the quote and the numeric limits are rewritten.
        return copy(
            customQuote = customQuote.trim().ifEmpty { DEFAULT_QUOTE }.trimIndent(),
            defaultSessionMinutes = sessionDefault,
            maxSessionMinutes = sessionMax,
            cooldownMinutes = cooldownMinutes.coerceIn(0, 1440),
            dailyMaxMinutes = dailyMaxMinutes.coerceIn(5, 720),
            dailyMaxSessions = dailyMaxSessions.coerceIn(1, 30),
            dayResetHour = dayResetHour.coerceIn(0, 23),
            curfewStartMinute = curfewStartMinute.coerceIn(0, 1439),
            curfewEndMinute = curfewEndMinute.coerceIn(0, 1439),
        )
    }

    // These are compile-time constants, except the two lists, which are built once when the
    // companion object is initialized.
    companion object {
        const val PROVIDER_AUTHORITY = "io.github.dorraro.config"
        const val LOG_TAG = "DorraRo"
        const val TARGET_PACKAGE = "tv.danmaku.bili"
        const val PREFS_NAME = "bili_home_hider_prefs"
        const val DEFAULT_QUOTE = "打开 B 站，本来想搜什么？"
        const val DEFAULT_MASTER_ENABLED = true
        const val DEFAULT_MUTE_PLAYER = true
        const val DEFAULT_HIDE_SEARCH_HINT = true
        const val DEFAULT_HIDE_MALL_TAB = false
        const val DEFAULT_HIDE_PUBLISH_BUTTON = false
        const val DEFAULT_HIDE_DYNAMIC_TAB = false
        const val DEFAULT_ADAPTIVE_OVERLAY_THEME = true
        const val DEFAULT_SHOW_QUOTA_ON_OVERLAY = true
        const val DEFAULT_SHOW_HINT = false
        const val DEFAULT_TIMER_ENABLED = true
        const val DEFAULT_SESSION_MIN = 15
        const val DEFAULT_MAX_SESSION_MIN = 30
        const val DEFAULT_COOLDOWN_MIN = 120
        const val DEFAULT_REMIND_ENABLED = true
        const val DEFAULT_DAILY_LIMIT_ENABLED = false
        const val DEFAULT_DAILY_MAX_MIN = 45
        const val DEFAULT_DAILY_MAX_SESSIONS = 3
        /**
         * This is an hour of the day, and sanitized() keeps it within 0..23.
         */
        const val DEFAULT_DAY_RESET_HOUR = 4
        const val DEFAULT_CURFEW_ENABLED = false
        // 23:00 -> 07:00, minute-of-day values.
        const val DEFAULT_CURFEW_START_MIN = 23 * 60
        /**
         * With a start of 1380 and an end of 420, the start is larger than the end, so the default
         * window runs past midnight. sanitized() clamps both values to 0..1439, which is 00:00 to
         * 23:59.
         */
        const val DEFAULT_CURFEW_END_MIN = 7 * 60
        const val DEFAULT_DIAGNOSTIC = false
        /** Quick-duration choices, in minutes. */
        val QUICK_DURATIONS_MIN = listOf(5, 10, 15)
        /** Reminder marks, in minutes remaining. */
        val REMINDER_MINUTES = listOf(10, 5, 2)
        /** Seconds before the end of a session at which the final warning applies. */
        const val FINAL_WARNING_SECONDS = 30
        /** Floating-pill visible window at the end of a session (LAST_MINUTE mode). */
        const val LAST_MINUTE_PILL_SECONDS = 60
    }
}
