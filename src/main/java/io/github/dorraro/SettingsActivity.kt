/*
 * The settings app's launcher activity. It loads the config, timer and usage from BridgeProvider's
 * storage, keeps them in states, and shows the screen through the UI toolkit stand-in; every
 * change is saved back to that storage, where the module reads it. On resume, and each second on the
 * home tab, the timer and usage are read again, so sessions and intercepts the module reports show.
 */
package io.github.dorraro

import android.app.Activity
import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout
import android.widget.Toast
import androidx.compose.runtime.ViewComposition
import androidx.lifecycle.t_2
import H.f0
import io.github.dorraro.core.i18n.AppStrings
import io.github.dorraro.core.model.ModuleConfig
import io.github.dorraro.hook.ResourceSupplier
import io.github.dorraro.ipc.BridgeProvider

class SettingsActivity : Activity(), t_2 {

    /** The stored config, read once when the screen is built. */
    private val storedConfig by lazy(ProviderCallback(this, 0))

    private val handler = Handler(Looper.getMainLooper())
    private lateinit var now: f0
    private lateinit var tab: f0
    private lateinit var summary: f0
    private lateinit var timer: f0
    /** Redraws the home tab's countdowns; other tabs show no clock, so they are left alone. */
    private val tick = object : Runnable {
        override fun run() {
            if (tab.value == 0) reload()
            handler.postDelayed(this, 1_000L)
        }
    }

    /** Reads the timer and usage again; a state that changed redraws the screen. */
    private fun reload() {
        summary.value = BridgeProvider.readSummary(this)
        timer.value = BridgeProvider.readTimer(this)
        now.value = System.currentTimeMillis()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The tab content scrolls above the bottom navigation.
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(root)
        tab = ResourceSupplier(1).invoke() as f0
        val launcherHidden = f0(isLauncherHidden())
        val config = f0(storedConfig)
        summary = f0(BridgeProvider.readSummary(this))
        timer = f0(BridgeProvider.readTimer(this))
        now = f0(System.currentTimeMillis())
        val content = SettingsCreateCallback(this, this, tab, launcherHidden, config, summary, timer, now)
        ViewComposition.setContent(root) { content.invoke(H.q_2()) }
    }

    override fun onResume() {
        super.onResume()
        reload()
        handler.postDelayed(tick, 1_000L)
    }

    override fun onPause() {
        handler.removeCallbacks(tick)
        super.onPause()
    }

    internal fun launcherComponent() = ComponentName(this, "$packageName.Launcher")

    private fun isLauncherHidden(): Boolean =
        packageManager.getComponentEnabledSetting(launcherComponent()) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED

    /** Hides or shows the launcher entry. */
    internal fun setLauncherHidden(hidden: Boolean, strings: AppStrings) {
        packageManager.setComponentEnabledSetting(
            launcherComponent(),
            if (hidden) PackageManager.COMPONENT_ENABLED_STATE_DISABLED else PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP,
        )
        Toast.makeText(this, if (hidden) strings.toastLauncherHidden else strings.toastLauncherRestored, Toast.LENGTH_SHORT).show()
    }

    companion object {
        /** Reads the stored config (the lazy value behind storedConfig). */
        @JvmStatic
        fun runAction(activity: SettingsActivity): ModuleConfig = BridgeProvider.readConfig(activity)
    }
}
