/*
 * Silences audio inside the hooked app by putting Xposed hooks on three optional player classes
 * and on android.media.AudioTrack. Constructor and playback hooks record each instance in a weakly
 * keyed set. While muted is true, they push volume 0 or mute state true onto it, and volume setter
 * hooks rewrite incoming Float arguments to 0 so the app cannot raise the level again. setMuted
 * flips the shared flag and then walks copies of every set, muting and pausing or restoring volume
 * 1 and mute false. install must run first, or there are no instances to act on.
 */
package io.github.dorraro.hook

import android.media.AudioTrack
import android.os.SystemClock
import de.robv.android.xposed.XC_MethodHook
import de.robv.android.xposed.XposedBridge
import de.robv.android.xposed.XposedHelpers
import io.github.dorraro.XLog
import java.util.Collections
import java.util.WeakHashMap

/**
 * 播放器音频静音器。
 *
 *  - IjkMediaPlayer（老路径）：setVolume 置 0，静音时 pause；
 *  - IJKMediaPlayer：setVolume 置 0，静音时 pause；释放态不碰；
 *  - AbsLivePlayer：`setMuteState(true)` 并 pausePlaying；
 *  - **AudioTrack**：setVolume/setStereoVolume 的 before-hook 强制 Float 参数为 0；
 *    构造/play 时也追踪实例并立即应用当前 [muted]。
 *
 * 用 WeakHashMap 追踪存活实例，解除静音时回写音量 1 / mute false。
 */
class BiliAudioSilencer {

    /**
     * Volatile so hook callbacks running on app threads read the latest value written by setMuted
     * without taking a lock; only setMuted writes it.
     */
    @Volatile
    var muted = false
        private set

    // 各集合须 synchronized：Hook 线程加入/移除与枚举可能并发
    private val ijkLegacyPlayers =
        Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
    /**
     * Weak keys let a player the app drops vanish from the set without any release hook, so
     * tracking never keeps a player alive.
     */
    private val ijkModernPlayers =
        Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
    private val livePlayers =
        Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
    /**
     * Typed as AudioTrack so snapshotTracks can hand instances straight to applyTrackVolume
     * without a cast.
     */
    private val audioTracks =
        Collections.newSetFromMap(WeakHashMap<AudioTrack, Boolean>())

    /**
     * elapsedRealtime of the last full apply in milliseconds; it is monotonic, so wall-clock
     * changes cannot stall or rush the throttle.
     */
    @Volatile
    private var lastEnforceMono = 0L

    /**
     * Each installer looks up its own target, so a player class missing from this app version
     * disables only that group; the AudioTrack hooks go in regardless.
     */
    fun install(classLoader: ClassLoader) {
        installIjkLegacyHooks(classLoader)
        installIjkModernHooks(classLoader)
        installLivePlayerHooks(classLoader)
        installAudioTrackHooks()
    }

    /** 状态变化或 forceRefresh 时立即应用；否则距上次应用不足 [ENFORCE_THROTTLE_MS] 时跳过 */
    fun setMuted(muted: Boolean, forceRefresh: Boolean = false) {
        // Example: muted is already true, forceRefresh is false and the last apply was 400 ms ago, so the
        // call returns because 400 < 600. At 700 ms the same call reapplies mute to every tracked
        // instance.
        val changed = this.muted != muted
        this.muted = muted
        val now = SystemClock.elapsedRealtime()
        if (!changed && !forceRefresh) {
            if (now - lastEnforceMono < ENFORCE_THROTTLE_MS) return
        }
        // The timestamp is taken before applying, and the flag is already stored above, so hooks
        // see the new state even while the sweep below is still running.
        lastEnforceMono = now
        if (muted) enforceMuteAll() else restoreAll()
    }

    // --- Ijk ---

    private fun applyIjkLegacyVolume(player: Any, volume: Float) {
        // Released players are skipped, matching the release hooks that drop them from the set.
        // The two-float left/right overload is tried first and the one-float form second, with a
        // failure of the fallback swallowed.
        if (isIjkLegacyReleased(player)) return
        try {
            XposedHelpers.callMethod(player, "setVolume", volume, volume)
        } catch (e: Throwable) {
            runCatching { XposedHelpers.callMethod(player, "setVolume", volume) }
        }
    }

    /**
     * The order is the reverse of the legacy player: the one-float overload first, then the
     * two-float form, again skipping released instances.
     */
    private fun applyIjkModernVolume(player: Any, volume: Float) {
        if (isIjkModernReleased(player)) return
        try {
            XposedHelpers.callMethod(player, "setVolume", volume)
        } catch (e: Throwable) {
            runCatching { XposedHelpers.callMethod(player, "setVolume", volume, volume) }
        }
    }

    private fun applyLiveMute(player: Any, mute: Boolean) {
        // When restoring with false, the setMuteState before-hook lets it through, because
        // setMuted clears muted before calling restoreAll.
        runCatching { XposedHelpers.callMethod(player, "setMuteState", mute) }
    }

    /**
     * 对已初始化的 AudioTrack 置 0 / 恢复；setVolume 失败时退回 setStereoVolume，异常一律吞掉。
     */
    private fun applyTrackVolume(track: AudioTrack, volume: Float) {
        runCatching {
            // This return leaves applyTrackVolume itself, since runCatching is inline. Calling
            // setVolume through reflection also passes through this class's own before-hook, which
            // zeroes the value only while muted.
            if (track.state == AudioTrack.STATE_UNINITIALIZED) return
            try {
                XposedHelpers.callMethod(track, "setVolume", volume)
            } catch (e: Throwable) {
                XposedHelpers.callMethod(track, "setStereoVolume", volume, volume)
            }
        }
    }

    /**
     * Works on copies so hook threads can add or remove players mid-sweep and no set lock is held
     * during the reflective calls. Ijk and live players are paused after being zeroed; AudioTracks
     * are only set to volume 0.
     */
    private fun enforceMuteAll() {
        snapshot(ijkLegacyPlayers).forEach {
            applyIjkLegacyVolume(it, 0f)
            pauseIjkLegacySafely(it)
        }
        snapshot(ijkModernPlayers).forEach {
            applyIjkModernVolume(it, 0f)
            pauseIjkModernSafely(it)
        }
        snapshot(livePlayers).forEach {
            applyLiveMute(it, true)
            pauseLiveSafely(it)
        }
        snapshotTracks().forEach { applyTrackVolume(it, 0f) }
    }

    /**
     * Writes a fixed volume of 1 rather than any earlier level. It never calls start or
     * resumePlaying, so players paused by enforceMuteAll stay paused until the app resumes them.
     */
    private fun restoreAll() {
        snapshot(ijkLegacyPlayers).forEach { applyIjkLegacyVolume(it, 1f) }
        snapshot(ijkModernPlayers).forEach { applyIjkModernVolume(it, 1f) }
        snapshot(livePlayers).forEach { applyLiveMute(it, false) }
        snapshotTracks().forEach { applyTrackVolume(it, 1f) }
    }

    /** 在 set 锁内复制；失败时返回空表 */
    private fun snapshot(set: MutableSet<Any>): List<Any> =
        runCatching { synchronized(set) { set.toList() } }.getOrElse { emptyList() }

    /**
     * Same lock-and-copy as snapshot, for the AudioTrack-typed set; any failure yields an empty
     * list, so the sweep simply does nothing.
     */
    private fun snapshotTracks(): List<AudioTrack> =
        runCatching { synchronized(audioTracks) { audioTracks.toList() } }.getOrElse { emptyList() }

    /**
     * AudioTrack 兜底：构造/play 时跟踪实例并立即应用 [muted]；
     * setVolume/setStereoVolume 的 before-hook 在静音时把 Float 参数强制为 0。
     */
    private fun installAudioTrackHooks() {
        try {
            // Runs after construction so the instance is complete. A track whose initialisation
            // failed is still recorded, but applyTrackVolume skips it by its state.
            XposedBridge.hookAllConstructors(AudioTrack::class.java,
                object : XC_MethodHook() {
                    override fun afterHookedMethod(param: MethodHookParam) {
                        val track = param.thisObject as? AudioTrack ?: return
                        // 与 snapshotTracks 的枚举并发，须持锁
                        synchronized(audioTracks) { audioTracks.add(track) }
                        if (muted) applyTrackVolume(track, 0f)
                    }
                })
            // Registering on play also catches tracks built before these hooks were installed.
            // Volume 0 is written both before and after the play call while muted.
            XposedBridge.hookAllMethods(AudioTrack::class.java, "play",
                object : XC_MethodHook() {
                    override fun beforeHookedMethod(param: MethodHookParam) {
                        val track = param.thisObject as? AudioTrack ?: return
                        synchronized(audioTracks) { audioTracks.add(track) }
                        if (muted) applyTrackVolume(track, 0f)
                    }

                    override fun afterHookedMethod(param: MethodHookParam) {
                        val track = param.thisObject as? AudioTrack ?: return
                        if (muted) applyTrackVolume(track, 0f)
                    }
                })
            // Each setter is hooked in its own runCatching, so failing to hook one does not stop
            // the other. Every Float argument is zeroed, covering the single and the stereo
            // signatures.
            for (m in listOf("setVolume", "setStereoVolume")) {
                runCatching {
                    XposedBridge.hookAllMethods(AudioTrack::class.java, m, object : XC_MethodHook() {
                        override fun beforeHookedMethod(param: MethodHookParam) {
                            if (!muted) return
                            val args = param.args ?: return
                            for (i in args.indices) {
                                if (args[i] is Float) args[i] = 0f
                            }
                        }
                    })
                }
            }
            XLog.i("已挂 AudioTrack 静音兜底钩子")
        } catch (t: Throwable) {
            XLog.e("挂载 AudioTrack Hook 失败", t)
        }
    }

    // --- Ijk ---

    private fun installIjkLegacyHooks(loader: ClassLoader) {
        // If the class is absent, the method returns with no hooks and no log entry.
        val cls = XposedHelpers.findClassIfExists(IJK_LEGACY_PLAYER, loader) ?: return
        try {
            XposedBridge.hookAllConstructors(cls, object : XC_MethodHook() {
                override fun afterHookedMethod(param: MethodHookParam) {
                    val obj = param.thisObject ?: return
                    synchronized(ijkLegacyPlayers) { ijkLegacyPlayers.add(obj) }
                    if (muted) applyIjkLegacyVolume(obj, 0f)
                }
            })
            // These lifecycle methods also register the player, which picks up instances created
            // before the constructor hook existed.
            listOf("start", "prepareAsync", "setDisplay", "setSurface").forEach { method ->
                runCatching {
                    XposedBridge.hookAllMethods(cls, method, object : XC_MethodHook() {
                        override fun beforeHookedMethod(param: MethodHookParam) {
                            val obj = param.thisObject ?: return
                            synchronized(ijkLegacyPlayers) { ijkLegacyPlayers.add(obj) }
                            if (muted) applyIjkLegacyVolume(obj, 0f)
                        }

                        override fun afterHookedMethod(param: MethodHookParam) {
                            val obj = param.thisObject ?: return
                            if (muted) applyIjkLegacyVolume(obj, 0f)
                        }
                    })
                }
            }
            // Removal happens before release runs, so a concurrent sweep stops touching the player
            // from then on; the weak keys would also drop it once it is collected.
            listOf("release", "handleRelease").forEach { method ->
                runCatching {
                    XposedBridge.hookAllMethods(cls, method, object : XC_MethodHook() {
                        override fun beforeHookedMethod(param: MethodHookParam) {
                            val obj = param.thisObject ?: return
                            synchronized(ijkLegacyPlayers) { ijkLegacyPlayers.remove(obj) }
                        }
                    })
                }
            }
            // 静音时 setVolume 入参强制 0
            XposedBridge.hookAllMethods(cls, "setVolume", object : XC_MethodHook() {
                override fun beforeHookedMethod(param: MethodHookParam) {
                    if (!muted) return
                    val args = param.args ?: return
                    for (i in args.indices) if (args[i] is Float) args[i] = 0f
                }
            })
            XLog.i("已挂 IjkMediaPlayer 静音钩子（覆盖 :ijkservice 跨进程播音）")
        } catch (t: Throwable) {
            XLog.e("挂载 IjkMediaPlayer Hook 失败", t)
        }
    }

    /**
     * The same scheme as the legacy player, with a shorter lifecycle list and only release as the
     * removal point.
     */
    private fun installIjkModernHooks(loader: ClassLoader) {
        val cls = XposedHelpers.findClassIfExists(IJK_MODERN_PLAYER, loader) ?: return
        try {
            XposedBridge.hookAllConstructors(cls, object : XC_MethodHook() {
                override fun afterHookedMethod(param: MethodHookParam) {
                    val obj = param.thisObject ?: return
                    synchronized(ijkModernPlayers) { ijkModernPlayers.add(obj) }
                    if (muted) applyIjkModernVolume(obj, 0f)
                }
            })
            listOf("start", "setSurface").forEach { method ->
                runCatching {
                    XposedBridge.hookAllMethods(cls, method, object : XC_MethodHook() {
                        override fun beforeHookedMethod(param: MethodHookParam) {
                            val obj = param.thisObject ?: return
                            synchronized(ijkModernPlayers) { ijkModernPlayers.add(obj) }
                            if (muted) applyIjkModernVolume(obj, 0f)
                        }

                        override fun afterHookedMethod(param: MethodHookParam) {
                            val obj = param.thisObject ?: return
                            if (muted) applyIjkModernVolume(obj, 0f)
                        }
                    })
                }
            }
            XposedBridge.hookAllMethods(cls, "release", object : XC_MethodHook() {
                override fun beforeHookedMethod(param: MethodHookParam) {
                    val obj = param.thisObject ?: return
                    synchronized(ijkModernPlayers) { ijkModernPlayers.remove(obj) }
                }
            })
            XposedBridge.hookAllMethods(cls, "setVolume", object : XC_MethodHook() {
                override fun beforeHookedMethod(param: MethodHookParam) {
                    if (!muted) return
                    val args = param.args ?: return
                    for (i in args.indices) if (args[i] is Float) args[i] = 0f
                }
            })
            XLog.i("已挂 Bili IJKMediaPlayer 静音钩子（含释放态防护）")
        } catch (t: Throwable) {
            XLog.e("挂载 Bili IJKMediaPlayer Hook 失败", t)
        }
    }

    /**
     * Probes an isReleased method first and the mIsRelease field second; each probe is wrapped so
     * a missing member falls through. The result is false unless one probe proves release.
     */
    private fun isIjkLegacyReleased(player: Any): Boolean {
        runCatching {
            if (XposedHelpers.callMethod(player, "isReleased") as? Boolean == true) return true
        }
        runCatching {
            if (XposedHelpers.getBooleanField(player, "mIsRelease")) return true
        }
        return false
    }

    /**
     * Checks the _isReleased field before the isReleased method, the reverse of the legacy check,
     * with the same fall-through to false.
     */
    private fun isIjkModernReleased(player: Any): Boolean {
        runCatching {
            if (XposedHelpers.getBooleanField(player, "_isReleased")) return true
        }
        runCatching {
            if (XposedHelpers.callMethod(player, "isReleased") as? Boolean == true) return true
        }
        return false
    }

    /** 释放态不调用 pause */
    private fun pauseIjkLegacySafely(player: Any) {
        if (isIjkLegacyReleased(player)) return
        runCatching { XposedHelpers.callMethod(player, "pause") }
    }

    /**
     * Pauses only when the modern release check finds the player not released; any exception from
     * pause is swallowed.
     */
    private fun pauseIjkModernSafely(player: Any) {
        if (isIjkModernReleased(player)) return
        runCatching { XposedHelpers.callMethod(player, "pause") }
    }

    // --- Live ---

    private fun installLivePlayerHooks(loader: ClassLoader) {
        // Live players are muted through setMuteState rather than a volume level, and no
        // released-state check exists for this class.
        val cls = XposedHelpers.findClassIfExists(LIVE_PLAYER, loader) ?: return
        try {
            XposedBridge.hookAllConstructors(cls, object : XC_MethodHook() {
                override fun afterHookedMethod(param: MethodHookParam) {
                    val obj = param.thisObject ?: return
                    synchronized(livePlayers) { livePlayers.add(obj) }
                    if (muted) applyLiveMute(obj, true)
                }
            })
            // playPage and resumePlaying register the player and reassert mute before and after
            // the call, covering players made before install.
            listOf("playPage", "resumePlaying").forEach { method ->
                runCatching {
                    XposedBridge.hookAllMethods(cls, method, object : XC_MethodHook() {
                        override fun beforeHookedMethod(param: MethodHookParam) {
                            val obj = param.thisObject ?: return
                            synchronized(livePlayers) { livePlayers.add(obj) }
                            if (muted) applyLiveMute(obj, true)
                        }

                        override fun afterHookedMethod(param: MethodHookParam) {
                            val obj = param.thisObject ?: return
                            if (muted) applyLiveMute(obj, true)
                        }
                    })
                }
            }
            // Example: while muted, the app calling setMuteState(false) reaches the original
            // method as setMuteState(true). A call whose first argument is true, or is not a
            // Boolean, passes unchanged.
            listOf("setMuteState", "setMDefaultMute").forEach { method ->
                runCatching {
                    XposedBridge.hookAllMethods(cls, method, object : XC_MethodHook() {
                        override fun beforeHookedMethod(param: MethodHookParam) {
                            if (!muted) return // 复原交原函数
                            val args = param.args ?: return
                            if (args.isNotEmpty() && args[0] is Boolean && args[0] == false) {
                                args[0] = true
                            }
                        }
                    })
                }
            }
            XLog.i("已挂 AbsLivePlayer 直播静音钩子")
        } catch (t: Throwable) {
            XLog.e("挂载 AbsLivePlayer Hook 失败", t)
        }
    }

    /**
     * Called without a released-state check; any exception from pausePlaying is swallowed.
     */
    private fun pauseLiveSafely(player: Any) {
        runCatching { XposedHelpers.callMethod(player, "pausePlaying") }
    }

    companion object {
        private const val IJK_LEGACY_PLAYER = "tv.danmaku.ijk.media.player.IjkMediaPlayer"
        private const val IJK_MODERN_PLAYER = "com.bilibili.ijk.player.IJKMediaPlayer"
        private const val LIVE_PLAYER = "com.bilibili.bililive.blps.core.business.player.AbsLivePlayer"
        /**
         * Minimum gap in milliseconds between repeated applies when the state is unchanged and
         * force is false.
         */
        private const val ENFORCE_THROTTLE_MS = 600L
    }
}
