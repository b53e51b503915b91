/*
 * Tests BridgeProvider through ContentResolver.call: the config version counter, config reads,
 * intercept and session reports, the heartbeat and clearUsage. It also tests that BridgeContract's
 * bundle codecs round-trip values, clamp values out of range, and fill defaults for missing keys.
 */
package io.github.dorraro.ipc

import android.content.ContentResolver
import android.os.Bundle
import org.robolectric.RuntimeEnvironment
import io.github.dorraro.core.model.AppLanguage
import io.github.dorraro.core.model.FloatingPillMode
import io.github.dorraro.core.model.ModuleConfig
import io.github.dorraro.core.model.TimerSnapshot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** BridgeProvider through ContentResolver.call, and BridgeContract's codecs. */
@RunWith(RobolectricTestRunner::class)
class BridgeProviderTest {
    private val c = BridgeContract.INSTANCE

    /**
     * The !! fails the test at once if the provider returns no Bundle.
     */
    private fun call(resolver: ContentResolver, method: String, extras: Bundle? = null) =
        resolver.call(c.getAUTHORITY_URI(), method, null, extras)!!

    @Test
    fun reportsAreStoredAndReadBack() {
        Robolectric.setupContentProvider(BridgeProvider::class.java, ModuleConfig.PROVIDER_AUTHORITY)
        val context = RuntimeEnvironment.getApplication()
        val resolver = context.contentResolver
        // The version is 1 before any save and 2 after one.
        assertEquals(1L, call(resolver, BridgeContract.METHOD_GET_VERSION).getLong(BridgeContract.KEY_CONFIG_VERSION))
        BridgeProvider.saveConfig(context, ModuleConfig(language = AppLanguage.EN, dailyMaxMinutes = 60))
        assertEquals(2L, call(resolver, BridgeContract.METHOD_GET_VERSION).getLong(BridgeContract.KEY_CONFIG_VERSION))
        assertEquals(60, c.bundleToConfig(call(resolver, BridgeContract.METHOD_GET_CONFIG)).dailyMaxMinutes)

        call(resolver, BridgeContract.METHOD_REPORT_INTERCEPT)
        // A one-minute session: its end is 60,000 ms after its start on both clocks.
        val open = TimerSnapshot(1_000L, 10L, 61_000L, 60_010L, 0L, 0L, 1, false)
        call(resolver, BridgeContract.METHOD_REPORT_SESSION_START, c.timerToBundle(open))
        // The config bundle also carries the timer fields, and they show the session still open.
        assertEquals(false, c.bundleToTimer(call(resolver, BridgeContract.METHOD_GET_CONFIG)).settled)
        val settle = c.timerToBundle(open.copy(settled = true)).apply {
            putInt(BridgeContract.KEY_ACTUAL_MIN, 7)
            putBoolean(BridgeContract.KEY_ENDED_EARLY, true)
        }
        // The settle call returns today's usage, which is decoded here with an empty day key.
        val usage = c.bundleToUsage(call(resolver, BridgeContract.METHOD_REPORT_SESSION_SETTLE, settle), "")
        // In order: one intercept, one session, seven browsed minutes and one early end.
        assertEquals(listOf(1, 1, 7, 1), listOf(usage.interceptedCount, usage.sessionsCount, usage.browsedMinutes, usage.earlyEndedCount))
        assertEquals(usage.browsedMinutes, c.bundleToUsage(call(resolver, BridgeContract.METHOD_GET_TODAY_USAGE), "").browsedMinutes)

        call(resolver, BridgeContract.METHOD_REPORT_HEARTBEAT, Bundle().apply { putString(BridgeContract.KEY_HOST_VERSION_NAME, "8.0") })
        val summary = BridgeProvider.readSummary(context)
        assertEquals("8.0", summary.heartbeat!!.hostVersionName)
        assertEquals(true, summary.recentSessions.single().endedEarly)
        // clearUsage resets today's counts to zero.
        BridgeProvider.clearUsage(context)
        assertEquals(0, BridgeProvider.readSummary(context).today.sessionsCount)
    }

    @Test
    fun codecsRoundTripAndFillDefaults() {
        // Non-default values check that every changed field survives the round trip.
        val config = ModuleConfig(floatingPillMode = FloatingPillMode.ALWAYS, curfewStartMinute = 1300, language = AppLanguage.ZH)
        assertEquals(config, c.bundleToConfig(c.configToBundle(config)))
        // Out-of-range values are brought into range on both sides.
        assertEquals(5, c.bundleToConfig(c.configToBundle(ModuleConfig(maxSessionMinutes = 3))).maxSessionMinutes)
        // An empty Bundle decodes to all defaults.
        assertEquals(ModuleConfig(), c.bundleToConfig(Bundle()))
        val ts = TimerSnapshot(1L, 2L, 3L, 4L, 5L, 6L, 7, false)
        assertEquals(ts, c.bundleToTimer(c.timerToBundle(ts)))
        assertEquals(TimerSnapshot(), c.bundleToTimer(Bundle()))
        // Even for an empty Bundle, the usage decoder still gives a day key.
        assertNotNull(c.bundleToUsage(Bundle(), "2026-12-25").dayKey)
    }
}
