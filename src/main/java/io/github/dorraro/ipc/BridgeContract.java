/*
 * Defines the shared vocabulary for calls across the process boundary: one content URI, the method
 * names sent with each call, the Bundle keys, and encode/decode pairs for config, timer snapshot
 * and daily usage. Each pair must stay symmetric: the to-Bundle method writes a field under a key,
 * and the from-Bundle method reads that same key with a default. Because of those defaults, a
 * Bundle with missing keys still decodes to a full object. Callers reach the codecs and the URI
 * through INSTANCE.
 */
package io.github.dorraro.ipc;

import android.net.Uri;
import android.os.Bundle;

import io.github.dorraro.core.model.AppLanguage;
import io.github.dorraro.core.model.DailyUsageRecord;
import io.github.dorraro.core.model.FloatingPillMode;
import io.github.dorraro.core.model.ModuleConfig;
import io.github.dorraro.core.model.TimerSnapshot;

/**
 * 跨进程 IPC 的方法名和 Bundle 键名常量，以及两侧的编解码。
 * <p>
 * 该协议只用 String / Int / Long / Boolean / Bundle。
 */
public final class BridgeContract {
    /**
     * Private so that INSTANCE is the only object; the methods touch no instance state, so one
     * shared object serves every caller.
     */
    private BridgeContract() {}

    /**
     * Shared instance through which getAUTHORITY_URI and all the non-static codec methods are
     * called.
     */
    public static final BridgeContract INSTANCE = new BridgeContract();

    private static final Uri AUTHORITY_URI;
    static {
        // Parsed once when the class loads; both processes must address this same authority for
        // their calls to meet.
        Uri parse = Uri.parse("content://io.github.dorraro.config");
        AUTHORITY_URI = parse;
    }

    /**
     * Instance getter over the static URI, so it is read through INSTANCE like the codecs.
     */
    public final Uri getAUTHORITY_URI() { return AUTHORITY_URI; }

    // 方法名
    public static final String
        METHOD_GET_CONFIG = "getConfig",
        METHOD_REPORT_INTERCEPT = "reportIntercept",
        METHOD_REPORT_SESSION_START = "reportSessionStart",
        METHOD_REPORT_SESSION_SETTLE = "reportSessionSettle",
        METHOD_REPORT_HEARTBEAT = "reportHeartbeat",
        METHOD_GET_VERSION = "getVersion",
        METHOD_GET_TODAY_USAGE = "getTodayUsage";

    /**
     * Keys for values sent alongside a call rather than inside a config. KEY_DIAGNOSTIC and
     * KEY_FORCE_LOCK_AT_MS are also written inside the config Bundle, so one name serves both
     * places.
     */
    public static final String KEY_HOST_PID = "host_pid";
    public static final String KEY_TIMESTAMP_MS = "timestamp_ms";
    /**
     * Each timer instant is sent twice, as a wall-clock value and as an elapsed-time value, under
     * paired keys; timerToBundle writes all six and bundleToTimer reads all six.
     */
    public static final String KEY_STARTED_WALL_MS = "started_wall_ms";
    public static final String KEY_STARTED_ELAPSED_MS = "started_elapsed_ms";
    public static final String KEY_BROWSE_UNTIL_WALL_MS = "browse_until_wall_ms";
    public static final String KEY_BROWSE_UNTIL_ELAPSED_MS = "browse_until_elapsed_ms";
    public static final String KEY_COOLDOWN_UNTIL_WALL_MS = "cooldown_until_wall_ms";
    public static final String KEY_COOLDOWN_UNTIL_ELAPSED_MS = "cooldown_until_elapsed_ms";
    public static final String KEY_PLANNED_MIN = "planned_minutes";
    public static final String KEY_ACTUAL_MIN = "actual_minutes";
    public static final String KEY_ENDED_EARLY = "ended_early";
    public static final String KEY_FORCE_LOCK_AT_MS = "force_lock_at_ms";
    public static final String KEY_DIAGNOSTIC = "diagnostic";
    public static final String KEY_HOST_VERSION_NAME = "host_version_name";
    public static final String KEY_HOST_VERSION_CODE = "host_version_code";

    // config 内字段
    public static final String KEY_MASTER_ENABLED = "master_enabled";
    public static final String KEY_MUTE_PLAYER = "mute_player";
    public static final String KEY_HIDE_SEARCH_HINT = "hide_search_hint";
    public static final String KEY_ADAPTIVE_OVERLAY_THEME = "adaptive_overlay_theme";
    public static final String KEY_HIDE_MALL_TAB = "hide_mall_tab";
    public static final String KEY_HIDE_PUBLISH_BUTTON = "hide_publish_button";
    public static final String KEY_HIDE_DYNAMIC_TAB = "hide_dynamic_tab";
    public static final String KEY_SHOW_HINT = "show_hint";
    public static final String KEY_CUSTOM_QUOTE = "custom_quote";
    public static final String KEY_SHOW_QUOTA_ON_OVERLAY = "show_quota_on_overlay";
    public static final String KEY_TIMER_ENABLED = "timer_enabled";
    public static final String KEY_DEFAULT_SESSION_MIN = "default_session_minutes";
    public static final String KEY_MAX_SESSION_MIN = "max_session_minutes";
    public static final String KEY_COOLDOWN_MIN = "cooldown_minutes";
    public static final String KEY_REMIND_ENABLED = "remind_enabled";
    /**
     * Enum settings travel as their string id and are mapped back with the matching
     * Companion.fromId on decode.
     */
    public static final String KEY_FLOATING_PILL_MODE = "floating_pill_mode";
    public static final String KEY_DAILY_LIMIT_ENABLED = "daily_limit_enabled";
    public static final String KEY_DAILY_MAX_MIN = "daily_max_minutes";
    public static final String KEY_DAILY_MAX_SESSIONS = "daily_max_sessions";
    public static final String KEY_DAY_RESET_HOUR = "day_reset_hour";
    public static final String KEY_CURFEW_ENABLED = "curfew_enabled";
    /**
     * Curfew bounds are plain ints; with bundleToConfig's defaults the start is 23*60 = 1380 and
     * the end is 7*60 = 420, so start can exceed end.
     */
    public static final String KEY_CURFEW_START_MIN = "curfew_start_minute";
    public static final String KEY_CURFEW_END_MIN = "curfew_end_minute";
    public static final String KEY_APP_LANGUAGE = "app_language";
    public static final String KEY_SYSTEM_IS_ENGLISH = "system_is_english";
    /**
     * Written and read as a long; an absent key decodes as 1.
     */
    public static final String KEY_CONFIG_VERSION = "config_version";

    // timer snapshot 内字段
    public static final String KEY_SETTLED = "settled";

    // usage record 内字段
    public static final String KEY_DAY_KEY = "day_key";
    /**
     * The four counters are ints and default to 0 on decode; the day key is a string with a
     * caller-supplied fallback.
     */
    public static final String KEY_INTERCEPTED_COUNT = "intercepted_count";
    public static final String KEY_SESSIONS_COUNT = "sessions_count";
    public static final String KEY_BROWSED_MINUTES = "browsed_minutes";
    public static final String KEY_EARLY_ENDED_COUNT = "early_ended_count";

    // ===== 编解码 =====

    public final Bundle configToBundle(ModuleConfig config) {
        // Every value is read from the sanitized() result, so only sanitized settings are sent;
        // bundleToConfig sanitizes again on the receiving side.
        Bundle b = new Bundle();
        ModuleConfig x = config.sanitized();
        b.putBoolean(KEY_MASTER_ENABLED, x.getMasterEnabled());
        b.putBoolean(KEY_MUTE_PLAYER, x.getMutePlayer());
        b.putBoolean(KEY_HIDE_SEARCH_HINT, x.getHideSearchHint());
        b.putBoolean(KEY_ADAPTIVE_OVERLAY_THEME, x.getAdaptiveOverlayTheme());
        b.putBoolean(KEY_HIDE_MALL_TAB, x.getHideMallTab());
        b.putBoolean(KEY_HIDE_PUBLISH_BUTTON, x.getHidePublishButton());
        b.putBoolean(KEY_HIDE_DYNAMIC_TAB, x.getHideDynamicTab());
        b.putBoolean(KEY_SHOW_HINT, x.getShowHint());
        b.putString(KEY_CUSTOM_QUOTE, x.getCustomQuote());
        b.putBoolean(KEY_SHOW_QUOTA_ON_OVERLAY, x.getShowQuotaOnOverlay());
        b.putBoolean(KEY_TIMER_ENABLED, x.getTimerEnabled());
        b.putInt(KEY_DEFAULT_SESSION_MIN, x.getDefaultSessionMinutes());
        b.putInt(KEY_MAX_SESSION_MIN, x.getMaxSessionMinutes());
        b.putInt(KEY_COOLDOWN_MIN, x.getCooldownMinutes());
        b.putBoolean(KEY_REMIND_ENABLED, x.getRemindEnabled());
        // Only the id string is written, not the enum itself, keeping the Bundle to plain types.
        b.putString(KEY_FLOATING_PILL_MODE, x.getFloatingPillMode().getId());
        b.putBoolean(KEY_DAILY_LIMIT_ENABLED, x.getDailyLimitEnabled());
        b.putInt(KEY_DAILY_MAX_MIN, x.getDailyMaxMinutes());
        b.putInt(KEY_DAILY_MAX_SESSIONS, x.getDailyMaxSessions());
        b.putInt(KEY_DAY_RESET_HOUR, x.getDayResetHour());
        b.putBoolean(KEY_CURFEW_ENABLED, x.getCurfewEnabled());
        b.putInt(KEY_CURFEW_START_MIN, x.getCurfewStartMinute());
        b.putInt(KEY_CURFEW_END_MIN, x.getCurfewEndMinute());
        b.putString(KEY_APP_LANGUAGE, x.getLanguage().getId());
        // Goes under KEY_DIAGNOSTIC, the same key used for call-level diagnostics.
        b.putBoolean(KEY_DIAGNOSTIC, x.getDiagnosticEnabled());
        b.putLong(KEY_FORCE_LOCK_AT_MS, x.getForceLockRequestedAtMs());
        b.putLong(KEY_CONFIG_VERSION, x.getConfigVersion());
        return b;
    }

    public final ModuleConfig bundleToConfig(Bundle b) {
        // A missing custom quote falls back to the built-in default text.
        String t = b.getString(KEY_CUSTOM_QUOTE, "打开 B 站，本来想搜什么？");
        // Keeps t non-null whatever getString returned, before it reaches the constructor.
        if (t == null) t = "打开 B 站，本来想搜什么？";
        // Arguments are positional, so their order must match the ModuleConfig constructor and
        // every field written in configToBundle. Any absent key takes the default shown. For
        // example, an empty Bundle gives a 15-minute default session, a 30-minute max, a
        // 120-minute cooldown and a reset hour of 4. The assembled config is then sanitized.
        return new ModuleConfig(
            b.getBoolean(KEY_MASTER_ENABLED, true),
            b.getBoolean(KEY_MUTE_PLAYER, true),
            b.getBoolean(KEY_HIDE_SEARCH_HINT, true),
            b.getBoolean(KEY_ADAPTIVE_OVERLAY_THEME, true),
            b.getBoolean(KEY_HIDE_MALL_TAB, false),
            b.getBoolean(KEY_HIDE_PUBLISH_BUTTON, false),
            b.getBoolean(KEY_HIDE_DYNAMIC_TAB, false),
            b.getBoolean(KEY_SHOW_HINT, false),
            t,
            b.getBoolean(KEY_SHOW_QUOTA_ON_OVERLAY, true),
            b.getBoolean(KEY_TIMER_ENABLED, true),
            b.getInt(KEY_DEFAULT_SESSION_MIN, ModuleConfig.DEFAULT_SESSION_MIN),
            b.getInt(KEY_MAX_SESSION_MIN, ModuleConfig.DEFAULT_MAX_SESSION_MIN),
            b.getInt(KEY_COOLDOWN_MIN, ModuleConfig.DEFAULT_COOLDOWN_MIN),
            b.getBoolean(KEY_REMIND_ENABLED, true),
            FloatingPillMode.Companion.fromId(b.getString(KEY_FLOATING_PILL_MODE)),
            b.getBoolean(KEY_DAILY_LIMIT_ENABLED, false),
            b.getInt(KEY_DAILY_MAX_MIN, ModuleConfig.DEFAULT_DAILY_MAX_MIN),
            b.getInt(KEY_DAILY_MAX_SESSIONS, ModuleConfig.DEFAULT_DAILY_MAX_SESSIONS),
            b.getInt(KEY_DAY_RESET_HOUR, ModuleConfig.DEFAULT_DAY_RESET_HOUR),
            b.getBoolean(KEY_CURFEW_ENABLED, false),
            b.getInt(KEY_CURFEW_START_MIN, ModuleConfig.DEFAULT_CURFEW_START_MIN),
            b.getInt(KEY_CURFEW_END_MIN, ModuleConfig.DEFAULT_CURFEW_END_MIN),
            AppLanguage.Companion.fromId(b.getString(KEY_APP_LANGUAGE)),
            b.getBoolean(KEY_DIAGNOSTIC, false),
            b.getLong(KEY_FORCE_LOCK_AT_MS, 0L),
            b.getLong(KEY_CONFIG_VERSION, 1L)
        ).sanitized();
    }

    public final Bundle timerToBundle(TimerSnapshot snap) {
        // Writes all six timer instants plus the planned minutes and settled flag; bundleToTimer
        // reads back exactly these eight keys.
        Bundle b = new Bundle();
        b.putLong(KEY_STARTED_WALL_MS, snap.getSessionStartedWallMs());
        b.putLong(KEY_STARTED_ELAPSED_MS, snap.getSessionStartedElapsedMs());
        b.putLong(KEY_BROWSE_UNTIL_WALL_MS, snap.getBrowseUntilWallMs());
        b.putLong(KEY_BROWSE_UNTIL_ELAPSED_MS, snap.getBrowseUntilElapsedMs());
        b.putLong(KEY_COOLDOWN_UNTIL_WALL_MS, snap.getCooldownUntilWallMs());
        b.putLong(KEY_COOLDOWN_UNTIL_ELAPSED_MS, snap.getCooldownUntilElapsedMs());
        b.putInt(KEY_PLANNED_MIN, snap.getPlannedMinutes());
        b.putBoolean(KEY_SETTLED, snap.getSettled());
        return b;
    }

    public final TimerSnapshot bundleToTimer(Bundle b) {
        // Absent keys read as 0, except settled, which defaults to true. An empty Bundle therefore
        // yields a settled snapshot with every instant and the planned minutes at zero.
        return new TimerSnapshot(
            b.getLong(KEY_STARTED_WALL_MS, 0L),
            b.getLong(KEY_STARTED_ELAPSED_MS, 0L),
            b.getLong(KEY_BROWSE_UNTIL_WALL_MS, 0L),
            b.getLong(KEY_BROWSE_UNTIL_ELAPSED_MS, 0L),
            b.getLong(KEY_COOLDOWN_UNTIL_WALL_MS, 0L),
            b.getLong(KEY_COOLDOWN_UNTIL_ELAPSED_MS, 0L),
            b.getInt(KEY_PLANNED_MIN, 0),
            b.getBoolean(KEY_SETTLED, true)
        );
    }

    public final Bundle usageToBundle(DailyUsageRecord rec) {
        // The day key is written as a string even if null; bundleToUsage then substitutes its
        // fallback.
        Bundle b = new Bundle();
        b.putString(KEY_DAY_KEY, rec.getDayKey());
        b.putInt(KEY_INTERCEPTED_COUNT, rec.getInterceptedCount());
        b.putInt(KEY_SESSIONS_COUNT, rec.getSessionsCount());
        b.putInt(KEY_BROWSED_MINUTES, rec.getBrowsedMinutes());
        b.putInt(KEY_EARLY_ENDED_COUNT, rec.getEarlyEndedCount());
        return b;
    }

    public final DailyUsageRecord bundleToUsage(Bundle b, String fallbackDayKey) {
        // getString without a default returns null when the key is absent or holds null; in that
        // case fallbackDayKey is used instead.
        String dayKey = b.getString(KEY_DAY_KEY);
        return new DailyUsageRecord(
            dayKey != null ? dayKey : fallbackDayKey,
            b.getInt(KEY_INTERCEPTED_COUNT, 0),
            b.getInt(KEY_SESSIONS_COUNT, 0),
            b.getInt(KEY_BROWSED_MINUTES, 0),
            b.getInt(KEY_EARLY_ENDED_COUNT, 0)
        );
    }
}
