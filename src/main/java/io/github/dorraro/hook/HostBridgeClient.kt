/*
 * The module's side of the bridge. It calls the settings app's BridgeProvider through
 * ContentResolver.call on BridgeContract's URI and caches what comes back: the config, the timer
 * snapshot and today's usage. The hooks read the cache, so they keep working with defaults when
 * the provider cannot be reached; every call failure is logged and swallowed.
 */
package io.github.dorraro.hook

import android.content.Context
import android.os.Bundle
import android.os.Process
import io.github.dorraro.XLog
import io.github.dorraro.core.i18n.AppStrings
import io.github.dorraro.core.model.AppLanguage
import io.github.dorraro.core.model.DailyUsageRecord
import io.github.dorraro.core.model.ModuleConfig
import io.github.dorraro.core.model.TimerSnapshot
import io.github.dorraro.ipc.BridgeContract

object HostBridgeClient {

    /** Intercepts are reported at most once per this many milliseconds. */
    private const val INTERCEPT_REPORT_INTERVAL_MS = 30_000L

    @Volatile
    var appContext: Context? = null
        private set

    @Volatile
    var config: ModuleConfig = ModuleConfig()
        private set

    @Volatile
    private var timerSnapshot = TimerSnapshot()

    @Volatile
    private var todayUsage = DailyUsageRecord("", 0, 0, 0, 0)

    @Volatile
    private var lastInterceptReportMs = 0L

    @JvmName("currentConfig")
    fun getConfig(): ModuleConfig = config

    fun getTimerSnapshot(): TimerSnapshot = timerSnapshot

    fun getTodayUsage(): DailyUsageRecord = todayUsage

    fun resolveStrings(language: AppLanguage = config.language): AppStrings = AppStrings.of(language)

    /**
     * Keeps the application context for later calls; the first attach also loads the state and
     * sends a heartbeat with the host's version.
     */
    fun attachContext(context: Context) {
        if (appContext != null) return
        appContext = context.applicationContext ?: context
        refreshConfigIfNeeded(includeTimer = true)
        val extras = Bundle()
        runCatching {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            extras.putString(BridgeContract.KEY_HOST_VERSION_NAME, info.versionName ?: "")
            extras.putLong(BridgeContract.KEY_HOST_VERSION_CODE, info.longVersionCode)
        }
        extras.putInt(BridgeContract.KEY_HOST_PID, Process.myPid())
        extras.putLong(BridgeContract.KEY_TIMESTAMP_MS, System.currentTimeMillis())
        call(BridgeContract.METHOD_REPORT_HEARTBEAT, extras)
    }

    /**
     * Asks for the config version and loads the config only when it changed, or always with
     * includeTimer, which also reloads the timer and today's usage. Returns true when the config
     * changed.
     */
    fun refreshConfigIfNeeded(includeTimer: Boolean = false): Boolean {
        val version = call(BridgeContract.METHOD_GET_VERSION, null)
            ?.getLong(BridgeContract.KEY_CONFIG_VERSION, -1L) ?: return false
        if (!includeTimer && version == config.configVersion) return false
        val result = call(BridgeContract.METHOD_GET_CONFIG, null) ?: return false
        val old = config
        config = BridgeContract.INSTANCE.bundleToConfig(result)
        if (includeTimer) {
            timerSnapshot = BridgeContract.INSTANCE.bundleToTimer(result)
            call(BridgeContract.METHOD_GET_TODAY_USAGE, null)?.let { updateUsage(it) }
        }
        return config != old
    }

    fun saveTimerOnSessionStart(snapshot: TimerSnapshot) {
        timerSnapshot = snapshot
        call(BridgeContract.METHOD_REPORT_SESSION_START, BridgeContract.INSTANCE.timerToBundle(snapshot))
            ?.let { updateUsage(it) }
    }

    fun saveTimerOnSessionSettle(
        snapshot: TimerSnapshot,
        startedWallMs: Long,
        plannedMinutes: Int,
        actualMinutes: Int,
        endedEarly: Boolean
    ) {
        timerSnapshot = snapshot
        val extras = BridgeContract.INSTANCE.timerToBundle(snapshot)
        // The settled snapshot carries the session start too; the explicit value wins.
        extras.putLong(BridgeContract.KEY_STARTED_WALL_MS, startedWallMs)
        extras.putInt(BridgeContract.KEY_PLANNED_MIN, plannedMinutes)
        extras.putInt(BridgeContract.KEY_ACTUAL_MIN, actualMinutes)
        extras.putBoolean(BridgeContract.KEY_ENDED_EARLY, endedEarly)
        call(BridgeContract.METHOD_REPORT_SESSION_SETTLE, extras)?.let { updateUsage(it) }
    }

    /** Reports one intercept unless one was reported within the interval. */
    fun reportInterceptIfDue() {
        val now = System.currentTimeMillis()
        if (now - lastInterceptReportMs < INTERCEPT_REPORT_INTERVAL_MS) return
        lastInterceptReportMs = now
        val extras = Bundle()
        extras.putLong(BridgeContract.KEY_TIMESTAMP_MS, now)
        call(BridgeContract.METHOD_REPORT_INTERCEPT, extras)?.let { updateUsage(it) }
    }

    private fun updateUsage(b: Bundle) {
        if (b.containsKey(BridgeContract.KEY_DAY_KEY)) {
            todayUsage = BridgeContract.INSTANCE.bundleToUsage(b, todayUsage.dayKey)
        }
    }

    private fun call(method: String, extras: Bundle?): Bundle? {
        val context = appContext ?: return null
        return try {
            context.contentResolver.call(BridgeContract.INSTANCE.getAUTHORITY_URI(), method, null, extras)
        } catch (t: Throwable) {
            XLog.e("调用 $method 失败", t)
            null
        }
    }
}
