/*
 * Replaces the home search bar's rotating suggestion text and the main search page's query hint
 * with a neutral placeholder while BiliSearchHintPolicy says to hide them. When hiding is off, it
 * restores the last remembered original text. install hooks two switch-text view classes
 * (constructors, onAnimationStart, onAnimationEnd) and SearchView.setQueryHint, and it collects
 * the hooked views in weak sets. syncForActivity and syncTracked re-apply the current state to
 * those views from outside the hooks. Three per-view tags carry the state: a watcher-attached
 * flag, the remembered original hint, and a writing flag that marks the module's own writes so the
 * hooks and the watcher ignore them.
 */
package io.github.dorraro.hook

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import de.robv.android.xposed.XC_MethodHook
import de.robv.android.xposed.XposedBridge
import de.robv.android.xposed.XposedHelpers
import io.github.dorraro.XLog
import io.github.dorraro.core.logic.BiliFeedMatcher
import io.github.dorraro.core.logic.BiliSearchHintPolicy
import java.util.Collections
import java.util.WeakHashMap

/**
 * Hook 入口索引：
 * - [tv.danmaku.bili.widget.SwitchTextView]：构造、动画步骤、[TextWatcher]。
 * - [com.bilibili.pegasus.widget.TintSwitchTextView]：同上。
 * - `tv.danmaku.bili.widget.SearchView#setQueryHint`：主搜索页输入框提示。
 */
class BiliSearchBarGuard {
    /**
     * These are weak-keyed sets, so tracked views can be collected once nothing else holds them.
     * Collections.newSetFromMap adds no locking, so every access here synchronizes on the set
     * itself.
     */
    private val switchTextViews = Collections.newSetFromMap(WeakHashMap<TextView, Boolean>())
    private val mainSearchViews = Collections.newSetFromMap(WeakHashMap<View, Boolean>())

    /**
     * Each install step returns quietly when its class is missing from the loader, and hook
     * failures are only logged. A missing class therefore does not stop the remaining steps.
     */
    fun install(classLoader: ClassLoader) {
        installSwitchTextViewHooks(classLoader, "tv.danmaku.bili.widget.SwitchTextView")
        installSwitchTextViewHooks(classLoader, "com.bilibili.pegasus.widget.TintSwitchTextView")
        installSearchViewHintHooks(classLoader)
    }

    /**
     * 主页 Activity 扫描搜索框联想词控件，主搜索 Activity 扫描 [tv.danmaku.bili.widget.SearchView]，
     * 随后同步已跟踪的视图。
     */
    fun syncForActivity(activity: Activity?) {
        // Destroyed or finishing activities, and a missing decor view, end the sync early.
        if (activity == null || activity.isDestroyed || activity.isFinishing) return
        val decor = runCatching { activity.window?.decorView as? ViewGroup }.getOrNull() ?: return
        val name = activity.javaClass.name
        when {
            // The activity name decides which tree scan runs. Both scans only add views, and
            // syncTracked then applies state to every tracked view, including views kept from
            // earlier activities.
            BiliFeedMatcher.isMainHostActivityName(name) -> {
                findHomeSearchTextViews(decor, 0)
                syncTracked()
            }
            // Passing a null view class name asks the policy about the activity name alone.
            BiliSearchHintPolicy.isMainSearchHintTarget(null, name) -> {
                findMainSearchViews(decor, 0)
                syncTracked()
            }
        }
    }

    /** 将已跟踪的视图同步为中性占位或已记录的原提示文案。 */
    fun syncTracked() {
        // The snapshot is copied under the lock so that the apply calls run without holding it,
        // since they can write text and trigger the watcher and hooks. If the copy fails, an empty
        // list is used instead.
        val tvSnapshot =
            runCatching {
                    synchronized(switchTextViews) { switchTextViews.toList() }
                }
                .getOrDefault(emptyList())
        tvSnapshot.forEach { applyToSwitchTextView(it) }
        val mainSnapshot =
            runCatching { synchronized(mainSearchViews) { mainSearchViews.toList() } }
                .getOrDefault(emptyList())
        mainSnapshot.forEach { applyToMainSearchView(it) }
    }

    private fun installSearchViewHintHooks(loader: ClassLoader) {
        val clazz =
            XposedHelpers.findClassIfExists(CLASS_SEARCH_VIEW_TV_WIDGET, loader)
                ?: return
        runCatching {
                XposedBridge.hookAllMethods(
                    clazz,
                    "setQueryHint",
                    object : XC_MethodHook() {
                        // This runs before the host stores the hint. It records an incoming
                        // non-placeholder hint as the original, then, while hiding, rewrites the
                        // first argument so the host stores the placeholder instead.
                        override fun beforeHookedMethod(param: MethodHookParam) {
                            val view = param.thisObject as? View ?: return
                            if (!isMainSearchTarget(view)) return
                            // Calls made by applyToMainSearchView carry the writing tag and pass
                            // through untouched, so a restored original is neither replaced nor
                            // recorded again.
                            if (view.getTag(TAG_SHORTS_SWITCH_TEXT_WRITING) == true) return
                            synchronized(mainSearchViews) { mainSearchViews.add(view) }
                            val hint = param.args?.getOrNull(0) as? CharSequence
                            if (hint != null && !BiliSearchHintPolicy.isNeutralPlaceholder(hint)) {
                                runCatching {
                                    view.setTag(TAG_SHORTS_SEARCH_ORIGINAL_HINT, hint.toString())
                                }
                            }
                            if (shouldHideNow()) {
                                val args = param.args
                                // An empty argument array is left alone; otherwise args[0] is
                                // treated as the hint.
                                if (!args.isNullOrEmpty()) {
                                    args[0] = neutralPlaceholder()
                                }
                            }
                        }
                    },
                )
                XLog.i("已挂搜索页输入框提示 Hook: tv.danmaku.bili.widget.SearchView#setQueryHint")
            }
            .onFailure { e ->
                XLog.d("挂载 SearchView#setQueryHint Hook 失败（已忽略）: ${e.message}")
            }
    }

    private fun installSwitchTextViewHooks(loader: ClassLoader, className: String) {
        val clazz = XposedHelpers.findClassIfExists(className, loader) ?: return
        runCatching {
                // Every newly constructed view is registered, gets its watcher, and has its state
                // applied at once.
                XposedBridge.hookAllConstructors(
                    clazz,
                    object : XC_MethodHook() {
                        override fun afterHookedMethod(param: MethodHookParam) {
                            val tv = param.thisObject as? TextView ?: return
                            registerAndGuardSwitchTextView(tv)
                        }
                    },
                )
                XposedBridge.hookAllMethods(
                    clazz,
                    "onAnimationStart",
                    object : XC_MethodHook() {
                        // Before an animation step begins, while hiding, the value in field a is
                        // recorded, then overwritten with the placeholder, and the running
                        // animation is cleared.
                        override fun beforeHookedMethod(param: MethodHookParam) {
                            val tv = param.thisObject as? TextView ?: return
                            registerAndGuardSwitchTextView(tv)
                            if (!shouldHideNow()) return
                            capturePendingAnimText(tv)
                            replacePendingAnimText(tv, neutralPlaceholder())
                            runCatching { tv.clearAnimation() }
                        }
                    },
                )
                XposedBridge.hookAllMethods(
                    clazz,
                    "onAnimationEnd",
                    object : XC_MethodHook() {
                        override fun beforeHookedMethod(param: MethodHookParam) {
                            val tv = param.thisObject as? TextView ?: return
                            registerAndGuardSwitchTextView(tv)
                            if (!shouldHideNow()) return
                            capturePendingAnimText(tv)
                            replacePendingAnimText(tv, neutralPlaceholder())
                        }

                        // After the host's own end handling, the animation is cleared again and
                        // applyToSwitchTextView re-applies the state. This replaces whatever text
                        // the end step left behind.
                        override fun afterHookedMethod(param: MethodHookParam) {
                            val tv = param.thisObject as? TextView ?: return
                            if (!shouldHideNow()) return
                            runCatching { tv.clearAnimation() }
                            applyToSwitchTextView(tv)
                        }
                    },
                )
                XLog.i("已挂搜索栏联想词 Hook: $className")
            }
            .onFailure { e ->
                XLog.d("挂载 $className Hook 失败（已忽略）: ${e.message}")
            }
    }

    /**
     * The three switch-view hooks and the home scan all use this method. Adding to the set is
     * idempotent, the watcher is attached at most once per view, and the current state is applied
     * immediately.
     */
    private fun registerAndGuardSwitchTextView(tv: TextView) {
        synchronized(switchTextViews) { switchTextViews.add(tv) }
        attachTextWatcherIfNeeded(tv)
        applyToSwitchTextView(tv)
    }

    private fun attachTextWatcherIfNeeded(tv: TextView) {
        // The tag is set before the listener is added, so repeated calls never stack a second
        // watcher.
        if (tv.getTag(TAG_SHORTS_SWITCH_TEXT_WATCHER_ATTACHED) == true) return
        runCatching {
            tv.setTag(TAG_SHORTS_SWITCH_TEXT_WATCHER_ATTACHED, true)
            tv.addTextChangedListener(SearchTextWatcher(tv, this))
        }
    }

    private fun capturePendingAnimText(tv: TextView) {
        runCatching {
            // A reflection failure, a missing field, or a non-CharSequence value each end the
            // method without recording anything.
            val pending = XposedHelpers.getObjectField(tv, "a") as? CharSequence ?: return
            if (!BiliSearchHintPolicy.isNeutralPlaceholder(pending)) {
                tv.setTag(TAG_SHORTS_SEARCH_ORIGINAL_HINT, pending.toString())
            }
        }
    }

    private fun applyToMainSearchView(view: View) {
        // Detached views are skipped but remain in the set, so a later sync can still reach them.
        if (!view.isAttachedToWindow) return
        runCatching {
            // The host's mQueryHint field is read reflectively. If the read fails, currentHint is
            // null and only the tag decides the target.
            val currentHint =
                runCatching { XposedHelpers.getObjectField(view, "mQueryHint") as? CharSequence }
                    .getOrNull()
            if (currentHint != null && !BiliSearchHintPolicy.isNeutralPlaceholder(currentHint)) {
                view.setTag(TAG_SHORTS_SEARCH_ORIGINAL_HINT, currentHint.toString())
            }
            // While hiding, the target is the placeholder; otherwise it is the remembered
            // non-empty original, and without one nothing is written. Example: with hiding on,
            // hint "X" is recorded and the placeholder is written. After hiding turns off, the
            // next sync writes "X" back.
            val targetHint =
                when {
                    shouldHideNow() -> neutralPlaceholder()
                    else ->
                        (view.getTag(TAG_SHORTS_SEARCH_ORIGINAL_HINT) as? String)?.takeIf {
                            it.isNotEmpty()
                        }
                }
                    ?: return
            // A hint that already equals the target causes no setQueryHint call.
            if (currentHint?.toString() == targetHint) return
            // The writing tag makes the hooked setQueryHint skip its logic for this call. The
            // finally block clears the tag even if the call throws.
            view.setTag(TAG_SHORTS_SWITCH_TEXT_WRITING, true)
            try {
                XposedHelpers.callMethod(view, "setQueryHint", targetHint)
            } finally {
                view.setTag(TAG_SHORTS_SWITCH_TEXT_WRITING, null)
            }
        }
    }

    private fun isMainSearchTarget(view: View): Boolean {
        val activity = findActivity(view.context)?.javaClass?.name
        return BiliSearchHintPolicy.isMainSearchHintTarget(view.javaClass.name, activity)
    }

    /**
     * Unwraps ContextWrapper layers up to MAX_CONTEXT_DEPTH times. It returns null on a
     * non-wrapper context, a null base context, or a chain deeper than that limit.
     */
    private fun findActivity(context: Context): Activity? {
        var ctx: Context? = context
        repeat(MAX_CONTEXT_DEPTH) {
            val current = ctx
            if (current is Activity) return current
            val wrapped = current as? ContextWrapper ?: return null
            ctx = wrapped.baseContext ?: return null
        }
        return null
    }

    private fun findHomeSearchTextViews(group: ViewGroup, depth: Int) {
        // The depth cap of 48 bounds the recursion. Because of the else-if, a matched TextView is
        // registered and never descended into.
        if (depth > HookAnchors.MAX_TREE_DEPTH) return
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i) ?: continue
            // The resource entry name, or null, is handed to the policy together with the class
            // name.
            val entry = entryNameOf(child)
            if (child is TextView &&
                            BiliSearchHintPolicy.isHomeSearchTextWidget(
                                child.javaClass.name,
                                entry,
                            )
            ) {
                registerAndGuardSwitchTextView(child)
            } else if (child is ViewGroup) {
                findHomeSearchTextViews(child, depth + 1)
            }
        }
    }

    private fun findMainSearchViews(group: ViewGroup, depth: Int) {
        if (depth > HookAnchors.MAX_TREE_DEPTH) return
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i) ?: continue
            // Unlike the home scan, this one still descends into a matched view. Each check walks
            // the context chain up to the activity.
            if (isMainSearchTarget(child)) {
                synchronized(mainSearchViews) { mainSearchViews.add(child) }
            }
            if (child is ViewGroup) {
                findMainSearchViews(child, depth + 1)
            }
        }
    }

    private fun entryNameOf(view: View): String? {
        // Views without an id yield null, and so does a failed lookup, such as an id with no
        // resource entry.
        if (view.id == View.NO_ID) return null
        return runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()
    }

    /** 若存在待播动画文案（字段 a），将其替换为给定文案。 */
    private fun replacePendingAnimText(tv: TextView, text: String) {
        runCatching {
            // The field is written only when it already holds a CharSequence, so a null or missing
            // value is left as it is. Any errors are swallowed.
            if (XposedHelpers.getObjectField(tv, "a") !is CharSequence) return
            XposedHelpers.setObjectField(tv, "a", text)
        }
    }

    /** 按当前隐藏状态写入中性占位，或恢复已记录的原文案。 */
    private fun applyToSwitchTextView(tv: TextView) {
        runCatching {
            // Visible text that is not a placeholder is recorded first, so the latest real
            // suggestion is the one that gets restored.
            val current = tv.text?.toString().orEmpty()
            if (!BiliSearchHintPolicy.isNeutralPlaceholder(current)) {
                tv.setTag(TAG_SHORTS_SEARCH_ORIGINAL_HINT, current)
            }
            // While hiding, the pending field is recorded and replaced as well, so the next
            // animation step also shows the placeholder. The visible text is then set only if it
            // differs.
            if (shouldHideNow()) {
                val neutral = neutralPlaceholder()
                capturePendingAnimText(tv)
                replacePendingAnimText(tv, neutral)
                if (current != neutral) {
                    setSwitchTextSafely(tv, neutral, clearAnimation = true)
                }
                return
            }
            val original = tv.getTag(TAG_SHORTS_SEARCH_ORIGINAL_HINT) as? String
            if (original.isNullOrEmpty()) return
            // Restoring happens only when the view currently shows a placeholder that differs from
            // the original; real text shown by the host is left alone.
            if (!BiliSearchHintPolicy.isNeutralPlaceholder(current) || current == original) return
            setSwitchTextSafely(tv, original, clearAnimation = false)
        }
    }

    /** 设可写标记后写入 text，避免 [TextWatcher] 误记轮播词。 */
    internal fun setSwitchTextSafely(
        tv: TextView,
        text: String,
        clearAnimation: Boolean,
    ) {
        // A nested write on the same view is dropped, because the outer write still holds the tag.
        // The finally block clears the tag even if setting the text throws.
        if (tv.getTag(TAG_SHORTS_SWITCH_TEXT_WRITING) == true) return
        tv.setTag(TAG_SHORTS_SWITCH_TEXT_WRITING, true)
        if (clearAnimation) {
            runCatching { tv.clearAnimation() }
        }
        try {
            tv.text = text
        } finally {
            tv.setTag(TAG_SHORTS_SWITCH_TEXT_WRITING, null)
        }
    }

    /**
     * The config is read fresh on every call, so a change takes effect at the next hook, watcher
     * event, or sync.
     */
    internal fun shouldHideNow(): Boolean =
        BiliSearchHintPolicy.shouldHideSearchHint(HostBridgeClient.config)

    /**
     * The placeholder is resolved on each call rather than cached.
     */
    internal fun neutralPlaceholder(): String = HostBridgeClient.resolveStrings().searchBarPlaceholder

    companion object {
        private const val CLASS_SEARCH_VIEW_TV_WIDGET = "tv.danmaku.bili.widget.SearchView"

        /**
         * This is the maximum number of ContextWrapper layers findActivity unwraps before giving
         * up.
         */
        private const val MAX_CONTEXT_DEPTH = 12

        /** 视图 tag 键：已挂 [TextWatcher] 标记。 */
        internal const val TAG_SHORTS_SWITCH_TEXT_WATCHER_ATTACHED = HookAnchors.KEY_SEARCH_TEXT_GUARDED

        /** 视图 tag 键：记录的原提示文案。 */
        internal const val TAG_SHORTS_SEARCH_ORIGINAL_HINT = HookAnchors.KEY_ORIGINAL_SEARCH_TEXT

        /** 视图 tag 键：本模块正在写入文案的标记。 */
        internal const val TAG_SHORTS_SWITCH_TEXT_WRITING = HookAnchors.KEY_SEARCH_UPDATING
    }
}
