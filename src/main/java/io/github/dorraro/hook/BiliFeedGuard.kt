/*
 * Gates the host app's home feed behind a timed browse window. Xposed hooks on Activity onStart
 * and onResume, and on fragment lifecycle and onHiddenChanged callbacks, all lead here: each
 * refreshes config through HostBridgeClient, settles any session that was force-locked or has run
 * out, then asks DisciplineEngine.evaluateGate for an Allow or a Block. Feed roots picked by
 * BiliFeedMatcher go into a weak set and each gets a global-layout listener, so every relayout
 * re-applies the decision. On Block, host views are hidden under a marker tag and an overlay is
 * drawn; on Allow, only marked views are restored. One main-thread Handler runs the relock, the
 * reminder toasts and the floating pill ticker for the current browseUntilWallMs.
 */
package io.github.dorraro.hook

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.Toast

import de.robv.android.xposed.XC_MethodHook
import de.robv.android.xposed.XposedBridge
import de.robv.android.xposed.XposedHelpers

import io.github.dorraro.FeedTabCallback
import io.github.dorraro.XLog
import io.github.dorraro.core.logic.BiliFeedMatcher
import io.github.dorraro.core.logic.DisciplineEngine
import io.github.dorraro.core.logic.TimeFormatter
import io.github.dorraro.core.model.BlockReason
import io.github.dorraro.core.model.FloatingPillMode
import io.github.dorraro.core.model.GateDecision
import io.github.dorraro.core.model.ModuleConfig

import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Locale
import java.util.WeakHashMap

/**
 * The three guards are passed in and only called from here. install registers the hooks that reach
 * most methods; onBottomTabChanged and refreshAllTrackedRoots can also be called from outside.
 */
internal class BiliFeedGuard(
    private val audioSilencer: BiliAudioSilencer,
    private val bottomBarGuard: BiliBottomBarGuard,
    private val searchBarGuard: BiliSearchBarGuard
) {

    /**
     * Weak, so a finished activity can still be collected. Written by onResume and by fragment
     * callbacks; read by the pill ticker, the audio sync and toastCurrent.
     */
    @Volatile private var mainActivityRef: WeakReference<Activity>? = null
    /**
     * Set only by the onResume hook: true when the resumed activity is the main host activity,
     * false for any other. Gates both the pill and muting.
     */
    @Volatile private var isMainActivityForeground = false

    /**
     * Weak keys let roots drop out once their views are collected, so no root is ever removed by
     * hand. The set itself is not thread-safe, so every access synchronizes on it.
     */
    private val feedRoots: MutableSet<ViewGroup> =
        Collections.newSetFromMap(WeakHashMap())
    /**
     * Home-descendant roots whose video surfaces were hidden, kept weakly in the same way so an
     * Allow can show the surfaces again.
     */
    private val surfaceRoots: MutableSet<ViewGroup> =
        Collections.newSetFromMap(WeakHashMap())

    /**
     * Every timer here is posted to the main looper, so timer callbacks touch views on the UI
     * thread.
     */
    @Suppress("UNCHECKED_CAST")
    private val mainHandler: Handler by lazy(ResourceSupplier(0) as () -> Handler)
    /**
     * Kept so cancelScheduledTimers can remove exactly the reminders that were posted.
     */
    private val reminderCallbacks = mutableListOf<Runnable>()
    /**
     * The browseUntilWallMs that the current timers were built for, or 0 when none are scheduled.
     * ensureBrowseTimersScheduled compares against it so repeated calls for one session schedule
     * only once.
     */
    @Volatile private var scheduledForBrowseUntil: Long = 0L
    /**
     * Callers compare this with the live configVersion to decide whether tracked roots and bars
     * need a full resync.
     */
    @Volatile private var lastAppliedConfigVersion: Long = -1L

    /**
     * The renderer's callbacks lead back into this class: re-evaluate, start a session with the
     * chosen minutes, end early, and read the on-screen top of the bottom nav from bottomBarGuard.
     */
    @Suppress("UNCHECKED_CAST")
    private val overlayRenderer: BiliOverlayRenderer by lazy(GuardValueSupplier(this, 1) as () -> BiliOverlayRenderer)

    /**
     * Fires when the browse window runs out; endedEarly=false settles the session as a normal
     * finish.
     */
    private val reblackRunnable = Runnable { settleAndRelock(false) }

    /**
     * Reposts itself on every run, so a second post would start a second loop.
     * refreshAllTrackedRoots removes it before posting, and ensureBrowseTimersScheduled posts it
     * only after cancelScheduledTimers has removed it.
     */
    private val pillTickerRunnable = object : Runnable {
        override fun run() {
            val cfg = HostBridgeClient.getConfig()
            // Returning without a repost ends the loop when the master switch is off or permanent
            // block is on.
            if (!cfg.masterEnabled || cfg.permanentBlockMode) {
                cancelScheduledTimers()
                overlayRenderer.removeFloatingPill()
                return
            }
            val wall = System.currentTimeMillis()
            val elapsed = SystemClock.elapsedRealtime()
            val ts = HostBridgeClient.getTimerSnapshot()
            val remaining = DisciplineEngine.browseRemainingMs(ts, wall, elapsed)
            // settleAndRelock cancels all timers, so the loop stops here once time is up.
            if (remaining <= 0L) {
                settleAndRelock(false)
                return
            }
            // Example: with 45_000 ms left, showLast is true and warn is false; with 25_000 ms
            // left, both are true.
            val showLast = remaining <= 60_000L
            val warn = remaining <= 30_000L

            // The pill is only wanted while the main activity is in the foreground, whatever the
            // mode.
            val wantShow = when (cfg.floatingPillMode) {
                FloatingPillMode.ALWAYS -> isMainActivityForeground
                FloatingPillMode.LAST_MINUTE -> showLast && isMainActivityForeground
                FloatingPillMode.OFF -> false
            }

            if (wantShow) {
                overlayRenderer.showOrUpdateFloatingPill(mainActivityRef?.get(), remaining, warn)
            } else {
                overlayRenderer.removeFloatingPill()
            }

            // With 5 s ticks, the first tick at or below 65_000 ms still has more than 60_000 ms
            // left. Ticking every second from there means the LAST_MINUTE pill appears about on
            // time. Example: 90_000 → 5 s ticks; 64_000 → 1 s ticks.
            val tickMs = when {
                wantShow -> 1_000L
                remaining <= 65_000L -> 1_000L
                else -> 5_000L
            }
            mainHandler.postDelayed(this, tickMs)
        }
    }

    fun install(classLoader: ClassLoader) {
        installActivityFocusHook()
        installFragmentHooks(classLoader)
    }

    /**
     * Leaving home always unmutes. Returning to home refreshes config, applies any force-lock and
     * settles an expired session before evaluating, so the decision sees the current timer state.
     */
    fun onBottomTabChanged(homeSelected: Boolean) {
        if (!homeSelected) {
            audioSilencer.setMuted(false, forceRefresh = true)
            return
        }
        val configUpdated = HostBridgeClient.refreshConfigIfNeeded()
        applyForceLockIfRequested()
        settleIfExpiredUnsettled()
        // Must be computed before refreshAllTrackedRoots, because that call overwrites
        // lastAppliedConfigVersion and the mismatch would be lost.
        val shouldSyncTabs = configUpdated || HostBridgeClient.getConfig().configVersion != lastAppliedConfigVersion
        refreshAllTrackedRoots(forceAudioDecision = true)
        if (shouldSyncTabs) {
            bottomBarGuard.syncTracked()
        }
    }

    private fun installActivityFocusHook() {
        try {
            // onStart of any activity that is not the main host unmutes and drops the pill before
            // that screen is shown.
            XposedBridge.hookAllMethods(Activity::class.java, "onStart", object : XC_MethodHook() {
                override fun afterHookedMethod(param: MethodHookParam) {
                    try {
                        val activity = param.thisObject as? Activity ?: return
                        if (!BiliFeedMatcher.isMainHostActivityName(activity.javaClass.name)) {
                            audioSilencer.setMuted(false, forceRefresh = true)
                            overlayRenderer.removeFloatingPill()
                        }
                    } catch (_: Throwable) {
                    }
                }
            })
            XposedBridge.hookAllMethods(Activity::class.java, "onResume", object : XC_MethodHook() {
                override fun afterHookedMethod(param: MethodHookParam) {
                    try {
                        val activity = param.thisObject as? Activity ?: return
                        HostBridgeClient.attachContext(activity)
                        val isMainHost = BiliFeedMatcher.isMainHostActivityName(activity.javaClass.name)
                        // Every resumed activity writes this flag, so resuming any other activity
                        // clears it.
                        isMainActivityForeground = isMainHost
                        if (!isMainHost) {
                            audioSilencer.setMuted(false, forceRefresh = true)
                            overlayRenderer.removeFloatingPill()
                            HostBridgeClient.refreshConfigIfNeeded()
                            searchBarGuard.syncForActivity(activity)
                            // Runs the sync again on a later main-thread message, after views
                            // created during resume may exist.
                            activity.window?.decorView?.post(GuardActivityRunnable(this@BiliFeedGuard, activity, 1))
                            return
                        }
                        mainActivityRef = WeakReference(activity)
                        // Only the main activity's resume asks for the timer too; the other
                        // refresh calls here use the default.
                        HostBridgeClient.refreshConfigIfNeeded(includeTimer = true)
                        applyForceLockIfRequested()
                        settleIfExpiredUnsettled()
                        bottomBarGuard.syncForActivity(activity)
                        searchBarGuard.syncForActivity(activity)
                        activity.window?.decorView?.post(GuardActivityRunnable(this@BiliFeedGuard, activity, 0))
                        // forceAudioDecision=true lets the audio state be re-sent even if
                        // unchanged.
                        refreshAllTrackedRoots(forceAudioDecision = true)
                    } catch (t: Throwable) {
                        XLog.e("Activity#onResume 焦点同步异常（已忽略）", t)
                    }
                }
            })
            XLog.i("已挂 Activity 焦点门控 Hook: Activity#onStart / onResume")
        } catch (t: Throwable) {
            XLog.e("挂载 Activity 焦点 Hook 失败", t)
        }
    }

    /**
     * Base classes absent from the host class loader are skipped. Each hook is wrapped on its own,
     * so one failed method still lets the rest install.
     */
    private fun installFragmentHooks(classLoader: ClassLoader) {
        for (baseName in HookAnchors.FRAGMENT_BASE_CLASSES) {
            val baseClass = XposedHelpers.findClassIfExists(baseName, classLoader) ?: continue
            for (methodName in HookAnchors.FRAGMENT_LIFECYCLE_METHODS) {
                try {
                    XposedBridge.hookAllMethods(baseClass, methodName, object : XC_MethodHook() {
                        override fun afterHookedMethod(param: MethodHookParam) {
                            try {
                                // methodName is captured per hook, so onFragmentLifecycle knows
                                // which callback fired.
                                onFragmentLifecycle(param.thisObject, methodName)
                            } catch (t: Throwable) {
                                XLog.e("Fragment 回调异常（已忽略）", t)
                            }
                        }
                    })
                    XLog.i("已挂 Fragment Hook: $baseName#$methodName")
                } catch (t: Throwable) {
                    XLog.e("挂载 $baseName#$methodName 失败", t)
                }
            }
            try {
                XposedBridge.hookAllMethods(baseClass, "onHiddenChanged", object : XC_MethodHook() {
                    override fun afterHookedMethod(param: MethodHookParam) {
                        try {
                            // Only a Boolean first argument is used as the hidden flag; anything
                            // else ends the callback.
                            val hidden = param.args?.getOrNull(0) as? Boolean ?: return
                            onFragmentHiddenChanged(param.thisObject, hidden)
                        } catch (t: Throwable) {
                            XLog.e("Fragment#onHiddenChanged 异常（已忽略）", t)
                        }
                    }
                })
                XLog.i("已挂 Fragment Hook: $baseName#onHiddenChanged")
            } catch (t: Throwable) {
                XLog.e("挂载 $baseName#onHiddenChanged 失败", t)
            }
        }
    }

    /**
     * A home container being hidden unmutes, and being shown re-runs the full refresh. For any
     * other fragment, only an Excluded one becoming visible unmutes.
     */
    private fun onFragmentHiddenChanged(fragment: Any?, hidden: Boolean) {
        if (fragment == null) return
        val className = fragment.javaClass.name
        if (BiliFeedMatcher.isHomeContainerName(className)) {
            if (hidden) {
                audioSilencer.setMuted(false, forceRefresh = true)
            } else {
                val configUpdated = HostBridgeClient.refreshConfigIfNeeded()
                applyForceLockIfRequested()
                settleIfExpiredUnsettled()
                // Read before refreshAllTrackedRoots, which overwrites lastAppliedConfigVersion.
                val shouldSyncTabs = configUpdated ||
                    HostBridgeClient.getConfig().configVersion != lastAppliedConfigVersion
                refreshAllTrackedRoots(forceAudioDecision = true)
                if (shouldSyncTabs) {
                    bottomBarGuard.syncTracked()
                }
            }
            return
        }

        if (!hidden && BiliFeedMatcher.classify(className) is BiliFeedMatcher.MatchResult.Excluded) {
            audioSilencer.setMuted(false, forceRefresh = true)
        }
    }

    /**
     * Main per-callback path. It refreshes and settles state, drops fragments hosted by another
     * activity, resyncs on config changes, then classifies the fragment by its own name and its
     * parent chain, and acts on the result.
     */
    private fun onFragmentLifecycle(fragment: Any?, trigger: String) {
        if (fragment == null) return
        val view = try {
            XposedHelpers.callMethod(fragment, "getView") as? View
        } catch (_: Throwable) {
            null
        }
        // A fragment with no view yet, or whose view is not a ViewGroup, is ignored.
        val root = view as? ViewGroup ?: return
        HostBridgeClient.attachContext(root.context)

        // Config refresh, force-lock and settlement run before any decision below, so all of them
        // see the settled timer.
        val configUpdated = HostBridgeClient.refreshConfigIfNeeded()
        applyForceLockIfRequested()
        settleIfExpiredUnsettled()

        val onResumeTrigger = trigger == "onResume"
        val activity = try {
            XposedHelpers.callMethod(fragment, "getActivity") as? Activity
        } catch (_: Throwable) {
            null
        }
        // A fragment inside a non-main activity only unmutes, and only on onResume.
        if (activity != null && !BiliFeedMatcher.isMainHostActivityName(activity.javaClass.name)) {
            if (onResumeTrigger) audioSilencer.setMuted(false, forceRefresh = true)
            return
        }
        if (activity != null) {
            mainActivityRef = WeakReference(activity)
            // The bars are resynced only on onResume or when config changed, not on every
            // lifecycle callback.
            if (onResumeTrigger || configUpdated) {
                bottomBarGuard.syncForActivity(activity)
                searchBarGuard.syncForActivity(activity)
            }
        }

        // The version check also catches config changes that this refresh did not report as an
        // update.
        if (configUpdated || HostBridgeClient.getConfig().configVersion != lastAppliedConfigVersion) {
            refreshAllTrackedRoots()
            bottomBarGuard.syncTracked()
            searchBarGuard.syncTracked()
        }

        val fragmentName = fragment.javaClass.name
        val parentFragment = parentFragmentOf(fragment)
        val parentFragmentName = parentFragment?.javaClass?.name
        // A null parent name gives false through the == true comparison.
        val isChildOfHome = parentFragmentName?.let { BiliFeedMatcher.isHomeContainerName(it) } == true
        val isDescendantOfHome = isChildOfHome || hasHomeContainerAncestor(parentFragment)
        val matchResult = BiliFeedMatcher.classify(fragmentName, isChildOfHome, isDescendantOfHome)
        DiagnosticCollector.INSTANCE.maybeDump(root, fragmentName, parentFragmentName, trigger, matchResult)

        // Excluded unmutes on resume. HomeDescendant only hides video surfaces under a Block, with
        // no overlay, and shows them again otherwise. NonFeed is ignored. Feed is tagged, tracked
        // and gated.
        when (matchResult) {
            is BiliFeedMatcher.MatchResult.Excluded -> {
                if (onResumeTrigger) audioSilencer.setMuted(false, forceRefresh = true)
            }
            is BiliFeedMatcher.MatchResult.HomeDescendant -> {
                val config = HostBridgeClient.getConfig()
                if (config.masterEnabled) {
                    val decision = evaluateNow()
                    if (decision is GateDecision.Block) {
                        // Only SurfaceView and TextureView views are hidden here; the rest of the
                        // fragment stays visible.
                        hideSurfacesInTree(root)
                        synchronized(surfaceRoots) { surfaceRoots.add(root) }
                        if (onResumeTrigger) syncAudioFocusState(forceRefresh = false)
                        return
                    }
                }
                restoreMarkedViewsInTree(root)
            }
            is BiliFeedMatcher.MatchResult.NonFeed -> return
            is BiliFeedMatcher.MatchResult.Feed -> {
                // Tag key holding the feed key of this root
                try {
                    root.setTag(HookAnchors.KEY_FEED_KEY, matchResult.feedKey)
                } catch (_: Throwable) {
                }
                // Tracking and the layout listener are set up before the first apply, so later
                // relayouts keep the decision in force.
                attachKeeper(root)
                // Audio is forced and intercepts are reported only on onResume, so other lifecycle
                // callbacks don't repeat them.
                applyDecisionToRoot(root, forceAudioDecision = onResumeTrigger, matchResult.label, fragmentName)
            }
        }
    }

    /**
     * Called by reflection; returns null for objects without getParentFragment or when the call
     * throws.
     */
    private fun parentFragmentOf(fragment: Any?): Any? {
        if (fragment == null) return null
        return try {
            XposedHelpers.callMethod(fragment, "getParentFragment")
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * Checks start itself, then walks up at most 16 levels in total, so a cyclic or very deep
     * chain still ends.
     */
    private fun hasHomeContainerAncestor(start: Any?): Boolean {
        var current = start
        var depth = 0
        while (current != null && depth < 16) {
            if (BiliFeedMatcher.isHomeContainerName(current.javaClass.name)) return true
            depth++
            current = parentFragmentOf(current)
        }
        return false
    }

    /**
     * Acts only on an open session (not settled, start > 0) when the request time is later than
     * the session start. Example: start 1_000, request 1_500, browseUntil 2_000 → early end
     * anchored at 1_500. A request at 2_500 settles as a normal finish.
     */
    private fun applyForceLockIfRequested() {
        val ts = HostBridgeClient.getTimerSnapshot()
        val config = HostBridgeClient.getConfig()
        val reqAt = config.forceLockRequestedAtMs
        val sessionStart = ts.sessionStartedWallMs
        if (ts.settled || sessionStart <= 0L || reqAt <= sessionStart) return
        // If the force-lock request arrives after the scheduled end time, still complete the timer.
        val endedProprietary = ts.browseUntilWallMs > 0L && reqAt >= ts.browseUntilWallMs
        settleAndRelock(endedEarly = !endedProprietary, forceAtMonotonic = reqAt)
        XLog.i("收到模块主页提前结束信号，已立即恢复遮罩")
    }

    /**
     * Settles a session whose window has already passed without the relock runnable settling it.
     * It does not cancel timers or refresh roots; its callers do that next.
     */
    private fun settleIfExpiredUnsettled() {
        val ts = HostBridgeClient.getTimerSnapshot()
        if (ts.settled || ts.browseUntilWallMs <= 0L) return
        val nowWall = System.currentTimeMillis()
        val nowElapsed = SystemClock.elapsedRealtime()
        if (DisciplineEngine.browseRemainingMs(ts, nowWall, nowElapsed) > 0L) return
        val settlement = DisciplineEngine.settleSession(
            HostBridgeClient.getConfig(), ts, nowWall, nowElapsed, false
        )
        HostBridgeClient.saveTimerOnSessionSettle(
            settlement.updatedSnapshot,
            ts.sessionStartedWallMs,
            ts.plannedMinutes,
            settlement.actualMinutes,
            false
        )
    }

    /**
     * Applies the current decision to one root. forceAudioDecision is true only on the onResume
     * path, where it also forces muting, the intercept report and the diagnostic log.
     */
    private fun applyDecisionToRoot(
        root: ViewGroup,
        forceAudioDecision: Boolean,
        feedLabel: String? = null,
        fragmentName: String? = null
    ) {
        val config = HostBridgeClient.getConfig()
        val overlayHost = overlayRenderer.resolveOverlayHost(root)
        // Master off: the overlay and pill are removed and marked views restored; unmuting happens
        // only when forced.
        if (!config.masterEnabled) {
            if (forceAudioDecision) audioSilencer.setMuted(false)
            overlayRenderer.removeOverlay(root)
            restoreHostContent(root, overlayHost)
            overlayRenderer.removeFloatingPill()
            return
        }
        val decision = evaluateNow()
        if (decision is GateDecision.Allow) {
            if (forceAudioDecision) audioSilencer.setMuted(false)
            overlayRenderer.removeOverlay(root)
            restoreHostContent(root, overlayHost)
            // An Allow from the timer keeps the relock, reminders and pill scheduled. Any other
            // Allow means no browse window is open, so the pill goes.
            if (decision.isFromTimer) ensureBrowseTimersScheduled()
            else overlayRenderer.removeFloatingPill()
            return
        }
        // Any decision other than Allow reaches this cast.
        val block = decision as GateDecision.Block
        overlayRenderer.removeFloatingPill()
        // Host content is hidden before the overlay is ensured, so no host view shows next to the
        // overlay.
        hideHostContent(root, overlayHost)
        overlayRenderer.ensureOverlay(root, config, block)
        // Relayouts of a foreground main activity also resync audio, not only forced calls.
        if (forceAudioDecision || isMainActivityForeground) syncAudioFocusState(forceRefresh = false)
        if (forceAudioDecision) {
            HostBridgeClient.reportInterceptIfDue()
            if (config.diagnosticEnabled && feedLabel != null) XLog.i("已屏蔽 feed=$feedLabel reason=${block.reason} frag=$fragmentName")
        }
    }

    /**
     * Adds root to the weak set, then installs one global-layout listener on it. That listener
     * re-applies the decision on every layout pass, which undoes the host re-showing hidden
     * children.
     */
    private fun attachKeeper(root: ViewGroup) {
        try {
            synchronized(feedRoots) { feedRoots.add(root) }
        } catch (_: Throwable) {
        }
        try {
            // Tag key holding the installed layout listener, so it is attached only once
            if (root.getTag(HookAnchors.KEY_KEEPER) != null) return
            val vto = root.viewTreeObserver ?: return
            // Unlike applyDecisionToRoot, this listener never forces audio and syncs it only while
            // root has window focus.
            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                try {
                    val config = HostBridgeClient.getConfig()
                    val overlayHost = overlayRenderer.resolveOverlayHost(root)
                    if (!config.masterEnabled) {
                        overlayRenderer.removeOverlay(root)
                        restoreHostContent(root, overlayHost)
                        return@OnGlobalLayoutListener
                    }
                    when (val decision = evaluateNow()) {
                        is GateDecision.Block -> {
                            hideHostContent(root, overlayHost)
                            overlayRenderer.ensureOverlay(root, config, decision)
                            if (root.hasWindowFocus()) syncAudioFocusState(forceRefresh = false)
                        }
                        is GateDecision.Allow -> {
                            overlayRenderer.removeOverlay(root)
                            restoreHostContent(root, overlayHost)
                            if (decision.isFromTimer) ensureBrowseTimersScheduled()
                        }
                    }
                } catch (_: Throwable) {
                }
            }
            vto.addOnGlobalLayoutListener(listener)
            // The listener follows root on and off the window, so a destroyed fragment view leaves
            // the window's observer and no longer keeps the old root alive.
            root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // A root first attached after the listener was added brings it along, so it
                    // is removed before it is added.
                    v.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                    v.viewTreeObserver.addOnGlobalLayoutListener(listener)
                }
                override fun onViewDetachedFromWindow(v: View) = v.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            })
            // The tag is written only after the listener is added, so a failure before that leaves
            // no tag and a later call tries again.
            root.setTag(HookAnchors.KEY_KEEPER, listener)
        } catch (t: Throwable) {
            XLog.e("挂载 O(1) keeper 失败", t)
        }
    }

    /**
     * Reads config, timer snapshot and today's usage afresh on each call, so the gate always sees
     * HostBridgeClient's latest cached state.
     */
    private fun evaluateNow(): GateDecision {
        val nowWall = System.currentTimeMillis()
        val nowElapsed = SystemClock.elapsedRealtime()
        val minuteOfDay = DisciplineEngine.currentMinuteOfDay(nowWall)
        return DisciplineEngine.evaluateGate(
            HostBridgeClient.getConfig(),
            HostBridgeClient.getTimerSnapshot(),
            HostBridgeClient.getTodayUsage(),
            nowWall,
            nowElapsed,
            minuteOfDay
        )
    }

    /**
     * Hides the children of overlayHost, then, if overlayHost is not root, the other children of
     * root. The marker tag goes only on views that were VISIBLE, so restore never shows a view the
     * host had hidden itself.
     */
    private fun hideHostContent(root: ViewGroup, overlayHost: ViewGroup) {
        // In a LinearLayout, INVISIBLE children still take up their space, so GONE is used there.
        val hiddenState = if (overlayHost is LinearLayout) View.GONE else View.INVISIBLE
        for (i in 0 until overlayHost.childCount) {
            val child = overlayHost.getChildAt(i) ?: continue
            if (child.tag == "bili_home_hider_overlay_v2") continue
            if (child.visibility == View.VISIBLE) {
                // Tag key marking views hidden here, restored later
                child.setTag(HookAnchors.KEY_HIDDEN_BY_MODULE, true)
                child.visibility = hiddenState
            }
            // Runs for every child, even ones already hidden, so refresh layouts are disabled
            // either way.
            maybeDisableRefreshLayout(child)
        }
        if (overlayHost !== root) {
            maybeDisableRefreshLayout(root)
            for (i in 0 until root.childCount) {
                val child = root.getChildAt(i) ?: continue
                if (child === overlayHost || child.tag == "bili_home_hider_overlay_v2") continue
                if (child.visibility == View.VISIBLE) {
                    child.setTag(HookAnchors.KEY_HIDDEN_BY_MODULE, true)
                    // Children of root outside overlayHost are always made INVISIBLE, never GONE.
                    child.visibility = View.INVISIBLE
                }
            }
        }
        hideSurfacesInTree(root)
    }

    /**
     * Recursion stops below depth 48 and skips the overlay's subtree.
     */
    private fun hideSurfacesInTree(view: View, depth: Int = 0) {
        if (depth > 48 || view.tag == "bili_home_hider_overlay_v2") return
        if (view is SurfaceView || view is TextureView) {
            if (view.visibility == View.VISIBLE) {
                try {
                    view.setTag(HookAnchors.KEY_HIDDEN_BY_MODULE, true)
                    view.visibility = View.INVISIBLE
                } catch (_: Throwable) {
                }
            }
            return
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = try { view.getChildAt(i) } catch (_: Throwable) { null }
                if (child != null) hideSurfacesInTree(child, depth + 1)
            }
        }
    }

    /**
     * Matched by lowercase class-name substrings, e.g. a SwipeRefreshLayout subclass. Only an
     * enabled view is marked, so one the host disabled itself stays disabled after restore.
     */
    private fun maybeDisableRefreshLayout(view: View) {
        val cls = view.javaClass.name.lowercase(Locale.ROOT)
        if (!cls.contains("swiperefresh") && !cls.contains("refreshlayout")) return
        if (!view.isEnabled) return
        try {
            // Tag key marking refresh layouts disabled here, re-enabled later
            view.setTag(HookAnchors.KEY_DISABLED_REFRESH, true)
            view.isEnabled = false
        } catch (_: Throwable) {
        }
    }

    /**
     * Records the config version first, so callers must compare versions before calling. In
     * permanent block mode, an open session is settled through settleAndRelock, which calls back
     * into this method, and this call returns.
     */
    internal fun refreshAllTrackedRoots(forceAudioDecision: Boolean = false) {
        val config = HostBridgeClient.getConfig()
        lastAppliedConfigVersion = config.configVersion
        if (config.permanentBlockMode) {
            val ts = HostBridgeClient.getTimerSnapshot()
            if (!ts.settled && ts.browseUntilWallMs > 0L) {
                val reqAt = config.forceLockRequestedAtMs
                // The request time anchors the settlement only when it is later than the session
                // start; otherwise settleAndRelock uses the current time.
                val forceAt = if (reqAt > ts.sessionStartedWallMs) reqAt else null
                settleAndRelock(endedEarly = true, forceAtMonotonic = forceAt)
                return
            }
            cancelScheduledTimers()
            overlayRenderer.removeFloatingPill()
        }
        // One decision is taken and used for every root, so all roots agree.
        val decision = evaluateNow()
        for (root in snapshotRoots()) {
            try {
                val overlayHost = overlayRenderer.resolveOverlayHost(root)
                if (!config.masterEnabled || decision is GateDecision.Allow) {
                    overlayRenderer.removeOverlay(root)
                    restoreHostContent(root, overlayHost)
                } else if (decision is GateDecision.Block) {
                    hideHostContent(root, overlayHost)
                    overlayRenderer.ensureOverlay(root, config, decision)
                }
            } catch (_: Throwable) {
            }
        }
        if (!config.masterEnabled || decision is GateDecision.Allow) restoreSurfaceRoots()
        // The ticker is removed before it is posted, so a refresh never runs two pill loops.
        if (config.masterEnabled && !config.permanentBlockMode && decision is GateDecision.Allow && decision.isFromTimer) {
            ensureBrowseTimersScheduled()
            mainHandler.removeCallbacks(pillTickerRunnable)
            mainHandler.post(pillTickerRunnable)
        } else {
            overlayRenderer.removeFloatingPill()
        }
        searchBarGuard.syncTracked()
        syncAudioFocusState(forceRefresh = forceAudioDecision)
    }

    /**
     * Copies the set under its lock so iteration cannot race attachKeeper; any failure yields an
     * empty list.
     */
    private fun snapshotRoots(): List<ViewGroup> = try {
        synchronized(feedRoots) { feedRoots.toList() }
    } catch (_: Throwable) {
        emptyList()
    }

    /** Shows the video surfaces hidden under home-descendant roots again. */
    private fun restoreSurfaceRoots() {
        for (root in synchronized(surfaceRoots) { surfaceRoots.toList() }) restoreMarkedViewsInTree(root)
    }

    /**
     * Restores root's subtree, and overlayHost's too when it is a different view. Marks are
     * cleared as views are restored, so a view reached twice is changed only once.
     */
    private fun restoreHostContent(root: ViewGroup, overlayHost: ViewGroup) {
        restoreMarkedViewsInTree(root)
        if (overlayHost !== root) restoreMarkedViewsInTree(overlayHost)
    }

    /**
     * Only views carrying a marker tag are touched, and each marker is cleared before its view is
     * restored.
     */
    private fun restoreMarkedViewsInTree(view: View, depth: Int = 0) {
        if (depth > 48 || view.tag == "bili_home_hider_overlay_v2") return
        try {
            if (view.getTag(HookAnchors.KEY_HIDDEN_BY_MODULE) == true) {
                view.setTag(HookAnchors.KEY_HIDDEN_BY_MODULE, null)
                if (view.visibility != View.VISIBLE) view.visibility = View.VISIBLE
            }
            if (view.getTag(HookAnchors.KEY_DISABLED_REFRESH) == true) {
                view.setTag(HookAnchors.KEY_DISABLED_REFRESH, null)
                if (!view.isEnabled) view.isEnabled = true
            }
        } catch (_: Throwable) {
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = try { view.getChildAt(i) } catch (_: Throwable) { null }
                if (child != null) restoreMarkedViewsInTree(child, depth + 1)
            }
        }
    }

    /**
     * Zeroing scheduledForBrowseUntil lets the next ensureBrowseTimersScheduled build timers
     * again.
     */
    private fun cancelScheduledTimers() {
        scheduledForBrowseUntil = 0L
        try {
            mainHandler.removeCallbacks(reblackRunnable)
            mainHandler.removeCallbacks(pillTickerRunnable)
            for (r in reminderCallbacks) mainHandler.removeCallbacks(r)
            reminderCallbacks.clear()
        } catch (_: Throwable) {}
    }

    private fun ensureBrowseTimersScheduled() {
        val ts = HostBridgeClient.getTimerSnapshot()
        val until = ts.browseUntilWallMs
        // A window of 0 or less means no session; a matching value means this window is already
        // scheduled.
        if (until <= 0L || scheduledForBrowseUntil == until) return
        scheduledForBrowseUntil = until

        val nowWall = System.currentTimeMillis()
        val nowElapsed = SystemClock.elapsedRealtime()
        val remaining = DisciplineEngine.browseRemainingMs(ts, nowWall, nowElapsed)
        if (remaining <= 0L) {
            // The window has already ended, so settlement takes the place of scheduling.
            settleAndRelock(endedEarly = false)
            return
        }

        cancelScheduledTimers()
        // cancelScheduledTimers just set this to 0, so it is written again.
        scheduledForBrowseUntil = until
        try {
            mainHandler.postDelayed(reblackRunnable, remaining)
            if (HostBridgeClient.getConfig().remindEnabled) {
                for (reminderMinutes in ModuleConfig.REMINDER_MINUTES) {
                    // Example: 10 min left (600_000 ms) with a 5-minute reminder gives onset
                    // 300_000, which is posted. A reminder within 10 s of now, or already past, is
                    // skipped.
                    val onsetMs = remaining - reminderMinutes * 60_000L
                    if (onsetMs > 10_000L) {
                        val r = IntActionRunnable(reminderMinutes, 0, this)
                        reminderCallbacks.add(r)
                        mainHandler.postDelayed(r, onsetMs)
                    }
                }
            }
            // The pill ticker starts at once and reschedules itself from then on.
            mainHandler.post(pillTickerRunnable)
        } catch (_: Throwable) {}
    }

    /**
     * Started from the overlay. It refreshes and settles first, then goes ahead only when the gate
     * allows or blocks with READY_TO_BROWSE; every other block reason refreshes the roots and
     * shows a toast instead.
     */
    private fun startBrowseSession(minutes: Int, context: Context) {
        HostBridgeClient.refreshConfigIfNeeded(includeTimer = true)
        applyForceLockIfRequested()
        settleIfExpiredUnsettled()
        val config = HostBridgeClient.getConfig()
        val s = HostBridgeClient.resolveStrings(config.language)

        val decision = evaluateNow()
        if (decision is GateDecision.Block && decision.reason != BlockReason.READY_TO_BROWSE) {
            // Roots are refreshed before the toast, so the overlay already shows the current
            // reason.
            refreshAllTrackedRoots(forceAudioDecision = true)
            when (decision.reason) {
                BlockReason.COOLDOWN -> toast(
                    context,
                    s.toastCooldownWait(TimeFormatter.INSTANCE.formatCountdown(decision.cooldownRemainingMs))
                )
                BlockReason.DAILY_SESSIONS_EXCEEDED -> toast(context, s.toastDailySessFull)
                BlockReason.DAILY_MINUTES_EXCEEDED -> toast(context, s.toastDailyMinFull)
                BlockReason.CURFEW -> toast(context, s.toastCurfewActive(decision.curfewWindowText.orEmpty()))
                else -> Unit
            }
            return
        }

        val nowWall = System.currentTimeMillis()
        val nowElapsed = SystemClock.elapsedRealtime()
        val (timerSnapshot, actualMinutes) = DisciplineEngine.startSession(
            config, minutes, HostBridgeClient.getTodayUsage(), nowWall, nowElapsed
        )
        // The new snapshot is saved before overlays are removed and timers are scheduled from it.
        HostBridgeClient.saveTimerOnSessionStart(timerSnapshot)

        audioSilencer.setMuted(false, forceRefresh = true)
        // Unmutes and clears every tracked root at once, instead of waiting for the next layout
        // pass.
        for (root in snapshotRoots()) {
            val overlayHost = overlayRenderer.resolveOverlayHost(root)
            overlayRenderer.removeOverlay(root)
            restoreHostContent(root, overlayHost)
        }
        restoreSurfaceRoots()

        // Forces ensureBrowseTimersScheduled to schedule even if the new window end equals the old
        // one.
        scheduledForBrowseUntil = 0L
        ensureBrowseTimersScheduled()

        val dur = s.formatDuration(config.cooldownMinutes)
        toast(
            context,
            if (config.cooldownMinutes > 0) s.toastBrowseStartWithCooldown(actualMinutes, dur)
            else s.toastBrowseStartNoCooldown(actualMinutes)
        )
        XLog.i("放风开始: $actualMinutes 分钟，冷静期 ${config.cooldownMinutes} 分钟")
    }

    private fun endBrowseEarly(context: Context) {
        // Passes no request time, so the early end is settled at the current time.
        settleAndRelock(true)
        toast(context, HostBridgeClient.resolveStrings(HostBridgeClient.getConfig().language).toastBrowseEndedEarly)
        XLog.i("用户提前结束放风")
    }

    /**
     * Timers and the pill are dropped first, so no stale tick or relock runs during settlement.
     * Only an open session is settled, but the roots are always refreshed afterwards.
     */
    private fun settleAndRelock(endedEarly: Boolean, forceAtMonotonic: Long? = null) {
        cancelScheduledTimers()
        overlayRenderer.removeFloatingPill()

        val ts = HostBridgeClient.getTimerSnapshot()
        if (!ts.settled && ts.browseUntilWallMs > 0L) {
            // An early end with a request time gets its settle time from anchorEarlyEndTime;
            // otherwise both clocks are read now.
            val (settleWall, settleElapsed) =
                if (endedEarly && forceAtMonotonic != null && forceAtMonotonic > 0L) {
                    DisciplineEngine.anchorEarlyEndTime(
                        ts, forceAtMonotonic, System.currentTimeMillis(), SystemClock.elapsedRealtime()
                    )
                } else {
                    Pair(System.currentTimeMillis(), SystemClock.elapsedRealtime())
                }
            val settlement = DisciplineEngine.settleSession(
                HostBridgeClient.getConfig(), ts, settleWall, settleElapsed, endedEarly
            )
            HostBridgeClient.saveTimerOnSessionSettle(
                settlement.updatedSnapshot,
                ts.sessionStartedWallMs,
                ts.plannedMinutes,
                settlement.actualMinutes,
                endedEarly
            )
        }
        refreshAllTrackedRoots(forceAudioDecision = true)
    }

    /**
     * Mutes only when the master switch and mutePlayer are on, the main activity is in the
     * foreground, the home tab is selected and the gate blocks; every other case unmutes.
     */
    private fun syncAudioFocusState(forceRefresh: Boolean) {
        val config = HostBridgeClient.getConfig()
        if (!config.masterEnabled || !config.mutePlayer || !isMainActivityForeground) {
            audioSilencer.setMuted(false, forceRefresh)
            return
        }
        val activity = mainActivityRef?.get()
        if (!bottomBarGuard.isHomeTabSelected(activity)) {
            audioSilencer.setMuted(false, forceRefresh)
            return
        }
        audioSilencer.setMuted(evaluateNow() is GateDecision.Block, forceRefresh)
    }

    private fun toastCurrent(message: String) {
        // Uses the main activity if it is still alive, else appContext; when both are null the
        // message is dropped.
        val context = mainActivityRef?.get() ?: HostBridgeClient.appContext ?: return
        toast(context, message)
    }

    private fun toast(context: Context, message: String) {
        // Errors from creating or showing the toast are swallowed.
        try { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() } catch (_: Throwable) {}
    }

    /**
     * Entry points for the Java callback classes (GuardValueSupplier, ResourceSupplier,
     * IntActionRunnable, GuardActivityRunnable, FeedTabCallback) that the guard hands to its
     * handler, timers, posts and renderer; each runs one step of the guard.
     */
    companion object {
        @JvmStatic
        fun evaluateGate(guard: BiliFeedGuard): GateDecision = guard.evaluateNow()

        /** Builds the overlay renderer, whose callbacks lead back into the guard. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun provideGuardValue(guard: BiliFeedGuard): BiliOverlayRenderer = BiliOverlayRenderer(
            GuardValueSupplier(guard, 0) as () -> GateDecision,
            { minutes, ctx -> guard.startBrowseSession(minutes, ctx) },
            FeedTabCallback(guard, 1) as (Context) -> Unit,
            GuardValueSupplier(guard, 2) as () -> Int?
        )

        @JvmStatic
        fun provideGuardState(guard: BiliFeedGuard): Int? = guard.bottomBarGuard.getVisibleBottomNavTopOnScreen()

        @JvmStatic
        fun provideDefaultGuardValue(): Handler = Handler(Looper.getMainLooper())

        @JvmStatic
        fun showRemainingMinutesToast(guard: BiliFeedGuard, minutes: Int) {
            guard.toastCurrent(
                HostBridgeClient.resolveStrings(HostBridgeClient.getConfig().language).toastBrowseRemainingMin(minutes)
            )
        }

        @JvmStatic
        fun endBrowseEarlyAction(guard: BiliFeedGuard, context: Context): Any? {
            guard.endBrowseEarly(context)
            return Unit
        }

        /** The main activity's deferred resync: both bars. */
        @JvmStatic
        fun applyFocusHook(guard: BiliFeedGuard, activity: Activity) {
            guard.bottomBarGuard.syncForActivity(activity)
            guard.searchBarGuard.syncForActivity(activity)
        }

        /** Another activity's deferred resync: the search bar only. */
        @JvmStatic
        fun reapplyFocusHook(guard: BiliFeedGuard, activity: Activity) {
            guard.searchBarGuard.syncForActivity(activity)
        }
    }
}
