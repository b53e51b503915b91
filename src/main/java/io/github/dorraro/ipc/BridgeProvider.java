/*
 * The settings app's side of the bridge. It answers every METHOD_* of BridgeContract and keeps
 * what the module reports. The config, the timer snapshot and the last heartbeat live in the
 * app's SharedPreferences under BridgeContract's keys; daily usage and the session log live in a
 * small SQLite database, opened lazily through ProviderCallback. The static helpers let the
 * settings screen read and write the same storage.
 */
package io.github.dorraro.ipc;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;

import io.github.dorraro.ProviderCallback;
import io.github.dorraro.core.model.DailyUsageRecord;
import io.github.dorraro.core.model.HeartbeatInfo;
import io.github.dorraro.core.model.ModuleConfig;
import io.github.dorraro.core.model.SessionLogEntry;
import io.github.dorraro.core.model.TimerSnapshot;
import io.github.dorraro.core.model.UsageSummary;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Every request from the module arrives through call(); the query, getType, insert, delete and
 * update overrides do no work and return null or 0.
 */
public final class BridgeProvider extends ContentProvider {
    /**
     * The database file name is shared by the lazily opened store and by openStore's callers, so
     * the provider and the settings screen read and write the same tables.
     */
    private static final String DB_NAME = "bridge_usage.db";
    /**
     * This key lives in the same preferences file as the config and timer; readSummary treats its
     * presence as proof that a heartbeat was ever received.
     */
    private static final String KEY_HEARTBEAT_AT_MS = "heartbeat_at_ms";

    /** The usage database, opened on the first call that needs it. */
    private final Lazy store = LazyKt.lazy(new ProviderCallback(this, 1));

    /**
     * Returns a new helper on each call; nothing here caches it.
     */
    public static SQLiteOpenHelper runAction(BridgeProvider provider) {
        return openStore(provider.getContext());
    }

    /**
     * Each call builds a new helper at schema version 1, and its tables are created the first time
     * the file is opened.
     */
    public static SQLiteOpenHelper openStore(Context context) {
        return new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The day_key primary key lets addToDay's INSERT OR IGNORE create at most one row
                // per day, and the zero defaults let it insert the key alone before adding to the
                // counters.
                db.execSQL("CREATE TABLE daily_usage (day_key TEXT PRIMARY KEY, intercepted INTEGER NOT NULL DEFAULT 0, "
                        + "sessions INTEGER NOT NULL DEFAULT 0, browsed INTEGER NOT NULL DEFAULT 0, early_ended INTEGER NOT NULL DEFAULT 0)");
                // session_log has no key; each settle appends one row, and readSummary takes the
                // five newest by started_wall_ms.
                db.execSQL("CREATE TABLE session_log (started_wall_ms INTEGER NOT NULL, planned INTEGER NOT NULL, "
                        + "actual INTEGER NOT NULL, ended_early INTEGER NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Opens nothing here; the database is opened through store on the first call.
     */
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // The config is read again from preferences on every call, so a new dayResetHour moves the
        // counters to another day's row at once. The store is opened before the switch, so even
        // METHOD_GET_VERSION opens the database.
        Context context = getContext();
        SQLiteOpenHelper db = (SQLiteOpenHelper) store.getValue();
        // The module sends null extras for the GET methods, so an empty Bundle gives every getter
        // below its default.
        Bundle in = extras != null ? extras : new Bundle();
        long now = System.currentTimeMillis();
        ModuleConfig config = readConfig(context);
        String day = dayKey(now, config.getDayResetHour());
        switch (method) {
            // putAll adds the timer keys after the config keys, so a key present in both would
            // take the timer's value.
            case BridgeContract.METHOD_GET_CONFIG: {
                Bundle out = BridgeContract.INSTANCE.configToBundle(config);
                out.putAll(BridgeContract.INSTANCE.timerToBundle(readTimer(context)));
                return out;
            }
            // Only the version is sent, so the module can skip loading the full config when it has
            // not changed.
            case BridgeContract.METHOD_GET_VERSION: {
                Bundle out = new Bundle();
                out.putLong(BridgeContract.KEY_CONFIG_VERSION, config.getConfigVersion());
                return out;
            }
            case BridgeContract.METHOD_GET_TODAY_USAGE:
                return BridgeContract.INSTANCE.usageToBundle(readDay(db, day));
            // Adds one intercept per report; the module sends at most one report per 30 seconds.
            case BridgeContract.METHOD_REPORT_INTERCEPT:
                addToDay(db, day, 1, 0, 0, 0);
                return BridgeContract.INSTANCE.usageToBundle(readDay(db, day));
            case BridgeContract.METHOD_REPORT_SESSION_START:
                saveTimer(context, BridgeContract.INSTANCE.bundleToTimer(in));
                addToDay(db, day, 0, 1, 0, 0);
                return BridgeContract.INSTANCE.usageToBundle(readDay(db, day));
            // With actual 25 and endedEarly true, the day's browsed minutes grow by 25 and
            // early_ended by 1, and one log row is written.
            case BridgeContract.METHOD_REPORT_SESSION_SETTLE: {
                saveTimer(context, BridgeContract.INSTANCE.bundleToTimer(in));
                boolean early = in.getBoolean(BridgeContract.KEY_ENDED_EARLY, false);
                int actual = in.getInt(BridgeContract.KEY_ACTUAL_MIN, 0);
                addToDay(db, day, 0, 0, actual, early ? 1 : 0);
                ContentValues row = new ContentValues();
                // Falls back to the time of this call when no start time was sent.
                row.put("started_wall_ms", in.getLong(BridgeContract.KEY_STARTED_WALL_MS, now));
                row.put("planned", in.getInt(BridgeContract.KEY_PLANNED_MIN, 0));
                row.put("actual", actual);
                row.put("ended_early", early ? 1 : 0);
                db.getWritableDatabase().insert("session_log", null, row);
                // Returns the updated day totals, which the module puts into its usage cache.
                return BridgeContract.INSTANCE.usageToBundle(readDay(db, day));
            }
            case BridgeContract.METHOD_REPORT_HEARTBEAT: {
                // The heartbeat is written with apply, which returns before the write finishes,
                // unlike store's commit; the timestamp falls back to the time of this call.
                prefs(context).edit()
                        .putString(BridgeContract.KEY_HOST_VERSION_NAME, in.getString(BridgeContract.KEY_HOST_VERSION_NAME, ""))
                        .putLong(BridgeContract.KEY_HOST_VERSION_CODE, in.getLong(BridgeContract.KEY_HOST_VERSION_CODE, 0L))
                        .putLong(KEY_HEARTBEAT_AT_MS, in.getLong(BridgeContract.KEY_TIMESTAMP_MS, now))
                        .putInt(BridgeContract.KEY_HOST_PID, in.getInt(BridgeContract.KEY_HOST_PID, 0))
                        .apply();
                return new Bundle();
            }
            default:
                // Unknown methods go to ContentProvider's default, which returns null.
                return super.call(method, arg, extras);
        }
    }

    /**
     * The config, the timer snapshot and the heartbeat all share this one preferences file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(ModuleConfig.PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Copies the stored values into a Bundle, so BridgeContract's decoders apply their defaults. */
    private static Bundle storedBundle(Context context) {
        Bundle b = new Bundle();
        // Only Boolean, Integer, Long and String values are copied; values of any other type are
        // dropped.
        for (Map.Entry<String, ?> e : prefs(context).getAll().entrySet()) {
            Object v = e.getValue();
            if (v instanceof Boolean) b.putBoolean(e.getKey(), (Boolean) v);
            else if (v instanceof Integer) b.putInt(e.getKey(), (Integer) v);
            else if (v instanceof Long) b.putLong(e.getKey(), (Long) v);
            else if (v instanceof String) b.putString(e.getKey(), (String) v);
        }
        return b;
    }

    /**
     * Writes every key of the Bundle as it stands, leaving other stored keys in place; values of
     * any type other than the four below are skipped.
     */
    private static void store(Context context, Bundle b) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (String key : b.keySet()) {
            Object v = b.get(key);
            if (v instanceof Boolean) editor.putBoolean(key, (Boolean) v);
            else if (v instanceof Integer) editor.putInt(key, (Integer) v);
            else if (v instanceof Long) editor.putLong(key, (Long) v);
            else if (v instanceof String) editor.putString(key, (String) v);
        }
        // commit is synchronous, so the readConfig right after store in saveConfig already sees
        // the new values.
        editor.commit();
    }

    public static ModuleConfig readConfig(Context context) {
        return BridgeContract.INSTANCE.bundleToConfig(storedBundle(context));
    }

    /** Stores the config with its version raised by one, so the module sees the change. */
    public static ModuleConfig saveConfig(Context context, ModuleConfig config) {
        Bundle b = BridgeContract.INSTANCE.configToBundle(config);
        // The version comes from storage, not from the given config: stored 7 becomes 8, so
        // METHOD_GET_VERSION returns 8 and the module's cached 7 no longer matches.
        b.putLong(BridgeContract.KEY_CONFIG_VERSION, readConfig(context).getConfigVersion() + 1L);
        store(context, b);
        // Returned from storage, so the caller gets the raised version.
        return readConfig(context);
    }

    public static TimerSnapshot readTimer(Context context) {
        return BridgeContract.INSTANCE.bundleToTimer(storedBundle(context));
    }

    /**
     * The config version is not raised, so the module picks up a new timer only on a refresh with
     * includeTimer.
     */
    private static void saveTimer(Context context, TimerSnapshot snapshot) {
        store(context, BridgeContract.INSTANCE.timerToBundle(snapshot));
    }

    /** The usage day starts at resetHour, so 02:00 with a reset hour of 4 still counts as the day before. */
    public static String dayKey(long wallMs, int resetHour) {
        // The date is formatted in the device's default time zone; with a reset hour of 0 the key
        // is the calendar date, and Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(wallMs - resetHour * 3_600_000L);
    }

    private static DailyUsageRecord readDay(SQLiteOpenHelper db, String day) {
        try (Cursor c = db.getReadableDatabase().rawQuery(
                "SELECT intercepted, sessions, browsed, early_ended FROM daily_usage WHERE day_key = ?", new String[]{day})) {
            // A day without a row gives a zero record that still carries the day key, so callers
            // never get null.
            if (!c.moveToFirst()) return new DailyUsageRecord(day, 0, 0, 0, 0);
            return new DailyUsageRecord(day, c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3));
        }
    }

    private static void addToDay(SQLiteOpenHelper db, String day, int intercepted, int sessions, int browsed, int earlyEnded) {
        SQLiteDatabase w = db.getWritableDatabase();
        // With intercepted 1 and the other deltas 0, a new day first gets a row of zeros, and the
        // update then turns its intercepted count into 1.
        w.execSQL("INSERT OR IGNORE INTO daily_usage (day_key) VALUES (?)", new Object[]{day});
        w.execSQL("UPDATE daily_usage SET intercepted = intercepted + ?, sessions = sessions + ?, browsed = browsed + ?, "
                + "early_ended = early_ended + ? WHERE day_key = ?", new Object[]{intercepted, sessions, browsed, earlyEnded, day});
    }

    /** Deletes every daily record and logged session. */
    public static void clearUsage(Context context) {
        // Uses its own helper and closes it afterwards; the provider's lazily opened helper is a
        // separate object.
        SQLiteOpenHelper db = openStore(context);
        db.getWritableDatabase().delete("daily_usage", null, null);
        db.getWritableDatabase().delete("session_log", null, null);
        db.close();
    }

    /**
     * The seven usage days up to today (days without usage count zero), the five newest sessions,
     * the last heartbeat and the streak: days in a row, back from today, whose browsed minutes stay
     * within the daily maximum.
     */
    public static UsageSummary readSummary(Context context) {
        ModuleConfig config = readConfig(context);
        SQLiteOpenHelper db = openStore(context);
        long now = System.currentTimeMillis();
        List<DailyUsageRecord> daily = new ArrayList<>();
        // Counts down from 6, so the list runs oldest first and index 6 is today; each step goes
        // back 24 hours.
        for (int i = 6; i >= 0; i--) {
            daily.add(readDay(db, dayKey(now - i * 86_400_000L, config.getDayResetHour())));
        }
        int streak = 0;
        for (int i = 0; i < 366; i++) {
            // The first seven days reuse the list: i 0 reads index 6, today; older days are
            // queried, up to 366 in all.
            DailyUsageRecord r = i < 7 ? daily.get(6 - i) : readDay(db, dayKey(now - i * 86_400_000L, config.getDayResetHour()));
            // The && binds tighter than ||, so the streak stops at a day with neither sessions nor
            // intercepts, or at a day over the maximum. With a maximum of 30, a today with 3
            // sessions and 40 browsed minutes gives a streak of 0.
            if (r.getSessionsCount() == 0 && r.getInterceptedCount() == 0 || r.getBrowsedMinutes() > config.getDailyMaxMinutes()) break;
            streak++;
        }
        List<SessionLogEntry> sessions = new ArrayList<>();
        // The LIMIT value is bound as the string argument "5".
        try (Cursor c = db.getReadableDatabase().rawQuery(
                "SELECT started_wall_ms, planned, actual, ended_early FROM session_log ORDER BY started_wall_ms DESC LIMIT ?", new String[]{"5"})) {
            while (c.moveToNext()) sessions.add(new SessionLogEntry(c.getLong(0), c.getInt(1), c.getInt(2), c.getInt(3) != 0));
        }
        db.close();
        SharedPreferences p = prefs(context);
        // Without a recorded heartbeat the summary carries null.
        HeartbeatInfo heartbeat = p.contains(KEY_HEARTBEAT_AT_MS)
                ? new HeartbeatInfo(p.getString(BridgeContract.KEY_HOST_VERSION_NAME, ""),
                        p.getLong(BridgeContract.KEY_HOST_VERSION_CODE, 0L),
                        p.getLong(KEY_HEARTBEAT_AT_MS, 0L),
                        p.getInt(BridgeContract.KEY_HOST_PID, 0))
                : null;
        // Index 6 of the list is today's record.
        return new UsageSummary(daily.get(6), daily, sessions, heartbeat, streak);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
