package io.github.dorraro.hook

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import de.robv.android.xposed.XC_MethodHook
import de.robv.android.xposed.XposedBridge
import de.robv.android.xposed.XposedHelpers
import io.github.dorraro.XLog
import io.github.dorraro.core.logic.BiliBottomBarMatcher
import io.github.dorraro.core.logic.BiliFeedMatcher
import io.github.dorraro.core.logic.BottomTabKind
import io.github.dorraro.core.model.ModuleConfig
import java.lang.ref.WeakReference
import java.lang.reflect.Modifier
import java.util.concurrent.ConcurrentHashMap

/**
 * 底栏主壳 Guard
 *
 * 负责在主壳运行时直接处理 TabHost：
 * 1. 按宿主 tabId / 内容描述 / 标题分类各个底栏入口
 * 2. 对需要隐藏的入口做布局隐藏（GONE）
 * 3. 若当前选中的底栏入口被隐藏，切回首页
 * 4. 监听 setCurrentItem / setTabs / setOnSelectChangedListener，在宿主重建底栏后重新应用配置
 */
class BiliBottomBarGuard {

    data class TabModelInfo(
        val tabId: String? = null,
        val labelText: String? = null,
        val tabUri: String? = null,
        val isPublishFlag: Boolean = false
    )

    /**
     * Index of the tab that applyToTabHost last classified as HOME. It starts at 0 and falls back
     * to 0 when no HOME tab is found. Every home-selection check compares the host's current item
     * against this value.
     */
    @Volatile
    private var cachedHomeIndex: Int = 0
    /**
     * Weak references keep a finished activity or a removed tab host from being held in memory.
     * Readers must check get() for null and usually isAttachedToWindow before using the value.
     */
    @Volatile private var cachedActivityRef: WeakReference<Activity>? = null
    @Volatile private var cachedTabHostRef: WeakReference<ViewGroup>? = null

    /**
     * Concurrent set of select-listener classes that are already hooked. add() returns false for a
     * class already present, and that stops the same class from being hooked twice when
     * setOnSelectChangedListener and the sync paths both reach it.
     */
    private val hookedListenerClasses = ConcurrentHashMap.newKeySet<Class<*>>()

    /** 底栏选中变化回调；true=首页，false=非首页。 */
    var onTabSelectionChanged: ((Boolean) -> Unit)? = null

    /**
     * Each helper returns silently when its host class is absent, so on an unexpected host only
     * the hooks that can be installed are installed.
     */
    fun install(classLoader: ClassLoader) {
        hookTabHost(classLoader)
        hookTabClick(classLoader)
    }

    /**
     * Full sync. It skips null, finishing or destroyed activities and any activity other than the
     * main host. It then finds the tab host, makes sure the layout listener and the
     * select-listener hook exist, and applies the current config.
     */
    fun syncForActivity(activity: Activity?) {
        activity ?: return
        if (activity.isDestroyed || activity.isFinishing) return
        if (!BiliFeedMatcher.isMainHostActivityName(activity.javaClass.name)) return
        val tabHost = resolveTabHost(activity) ?: return
        attachGuardListenerIfNeeded(tabHost)
        hookExistingSelectListenerIfNeeded(tabHost)
        applyToTabHost(tabHost, HostBridgeClient.config)
    }

    /**
     * Cheap path that reuses the cached tab host while it is still attached. Otherwise it falls
     * back to a full tree search through the cached activity, which does nothing if that reference
     * has been cleared.
     */
    fun syncTracked() {
        val tabHost = cachedTabHostRef?.get()
        if (tabHost != null && tabHost.isAttachedToWindow) {
            hookExistingSelectListenerIfNeeded(tabHost)
            applyToTabHost(tabHost, HostBridgeClient.config)
            return
        }
        syncForActivity(cachedActivityRef?.get())
    }

    /**
     * Reports the screen Y of the tab row's top edge, or of the whole host if no row is found. It
     * returns null when the host is missing, detached or not VISIBLE, or when the Y is 0 or less.
     * For example, a location of [0, 2200] yields 2200.
     */
    fun getVisibleBottomNavTopOnScreen(): Int? {
        val tabHost = cachedTabHostRef?.get() ?: return null
        if (!tabHost.isAttachedToWindow || tabHost.visibility != View.VISIBLE) return null
        val tabRow = findTabRowContainer(tabHost) ?: tabHost
        val location = IntArray(2)
        return runCatching {
            tabRow.getLocationOnScreen(location)
            location[1].takeIf { it > 0 }
        }.getOrNull()
    }

    /**
     * Unknown state counts as home: a null current item, or no tab host that can be resolved,
     * returns true. The cached host is preferred, and the activity's view tree is searched only
     * when the cache is stale.
     */
    fun isHomeTabSelected(activity: Activity? = null): Boolean {
        val cached = cachedTabHostRef?.get()
        if (cached != null && cached.isAttachedToWindow) {
            val current = currentItemOf(cached)
            return current == null || current == cachedHomeIndex
        }
        val tabHost = activity?.let { resolveTabHost(it) } ?: return true
        val current = currentItemOf(tabHost)
        return current == null || current == cachedHomeIndex
    }

    // ─── 内部：TabHost Hook ───

    private fun hookTabHost(classLoader: ClassLoader) {
        // The class is looked up by name, so every TabHost hook is skipped without error when the
        // host app lacks it.
        val tabHostClass = XposedHelpers.findClassIfExists(
            "com.bilibili.lib.homepage.widget.TabHost",
            classLoader
        ) ?: return
        runCatching {
            XposedBridge.hookAllMethods(tabHostClass, "setCurrentItem", object : XC_MethodHook() {
                override fun afterHookedMethod(param: MethodHookParam) {
                    runCatching {
                        val tabHost = param.thisObject as? ViewGroup ?: return
                        cachedTabHostRef = WeakReference(tabHost)
                        // After any selection change, record this host and report whether the new
                        // item equals cachedHomeIndex.
                        notifySelectionFromHost(tabHost)
                    }
                }
            })
            XposedBridge.hookAllMethods(tabHostClass, "setTabs", object : XC_MethodHook() {
                override fun afterHookedMethod(param: MethodHookParam) {
                    runCatching {
                        val tabHost = param.thisObject as? ViewGroup ?: return
                        cachedTabHostRef = WeakReference(tabHost)
                        attachGuardListenerIfNeeded(tabHost)
                        hookExistingSelectListenerIfNeeded(tabHost)
                        // setTabs rebuilds the tabs, so the config is reapplied. It is posted so
                        // that it runs after the host has finished handling the new tabs, not
                        // inside the call itself.
                        tabHost.post { applyToTabHost(tabHost, HostBridgeClient.config) }
                    }
                }
            })
            XposedBridge.hookAllMethods(
                tabHostClass,
                "setOnSelectChangedListener",
                object : XC_MethodHook() {
                    override fun afterHookedMethod(param: MethodHookParam) {
                        runCatching {
                            val tabHost = param.thisObject as? ViewGroup
                            if (tabHost != null) {
                                cachedTabHostRef = WeakReference(tabHost)
                            }
                            // The listener can be set before any sync runs. Hooking its class here
                            // means selection is still reported when the host changes tabs without
                            // going through setCurrentItem.
                            val listener = param.args?.firstOrNull() ?: return
                            hookSelectListenerClassIfNeeded(listener.javaClass)
                        }
                    }
                }
            )
            XLog.i("已挂底栏 TabHost Hook: setCurrentItem / setTabs / setOnSelectChangedListener")
        }.onFailure { e ->
            XLog.e("挂载 TabHost Hook 失败（已忽略）", e)
        }
    }

    private fun hookTabClick(classLoader: ClassLoader) {
        // If hooking this click listener fails, selection is still reported through the hooked
        // select listener.
        val clickListenerClass = XposedHelpers.findClassIfExists(
            "com.bilibili.lib.homepage.widget.TabHost\$a",
            classLoader
        ) ?: return
        runCatching {
            XposedBridge.hookAllMethods(clickListenerClass, "onClick", object : XC_MethodHook() {
                override fun afterHookedMethod(param: MethodHookParam) {
                    runCatching {
                        val listener = param.thisObject ?: return
                        // The host is read from the listener's fields first and from the cache
                        // second. With neither available, the click is ignored.
                        val tabHost = extractHostFromClickListener(listener) ?: cachedTabHostRef?.get() ?: return
                        cachedTabHostRef = WeakReference(tabHost)
                        notifySelectionFromHost(tabHost)
                    }
                }
            })
            XLog.i("已挂底栏点击 Hook: TabHost\$a#onClick")
        }.onFailure { e ->
            // 挂载失败不阻止主流程。
            XLog.d("挂载 TabHost\$a#onClick 失败（已由 OnSelectChangedListener 兜底）: ${e.message}")
        }
    }

    // ─── 内部：应用显隐 ───

    private fun applyToTabHost(tabHost: ViewGroup, config: ModuleConfig) {
        // Without a recognizable tab row, nothing is hidden or restored.
        val tabRow = findTabRowContainer(tabHost) ?: return
        // Tab models are matched to row children by index. A shorter or empty list gives null
        // models, which leaves classification to the view's description, title and publish marker.
        val tabModels = extractTabModels(tabHost)
        val currentItem = currentItemOf(tabHost)
        var homeIndex = 0
        val tabKinds = ArrayList<BottomTabKind>(tabRow.childCount)
        for (i in 0 until tabRow.childCount) {
            val child = tabRow.getChildAt(i)
            val model = tabModels.getOrNull(i)
            val contentDesc = child?.contentDescription?.toString()
            // The title is read from the child view first, with the visibility check skipped for
            // the child itself. The model's label is used only when the view gives no title.
            val label = child?.let { extractVisibleTabTitle(it, true) } ?: model?.labelText
            val hasPublishView = child?.let { hasVisiblePublishView(it) } == true
            var kind = BiliBottomBarMatcher.classifyTab(
                model?.tabId,
                contentDesc,
                label,
                hasPublishView,
                model?.tabUri,
                model?.isPublishFlag == true
            )
            // Classification can fail after the host redraws a tab, for example when its title is
            // briefly empty. The kind stored earlier in the view tag is then reused, so a tab once
            // classified as a hidden kind stays hidden.
            if (kind == BottomTabKind.OTHER) {
                // 无法识别时沿用之前记下的分类
                kind = (child?.getTag(HookAnchors.KEY_TAB_KIND) as? BottomTabKind) ?: BottomTabKind.OTHER
            } else {
                // Only successful classifications are stored, so an OTHER result never overwrites
                // a remembered kind.
                runCatching { child?.setTag(HookAnchors.KEY_TAB_KIND, kind) }
            }
            if (kind == BottomTabKind.HOME) {
                // When several tabs classify as HOME the last index wins. When none do, homeIndex
                // stays 0.
                homeIndex = i
            }
            tabKinds += kind
        }
        // Published before the hide pass, so selection callbacks fired by the switch below compare
        // against the fresh index.
        cachedHomeIndex = homeIndex

        var needSwitchHome = false
        var changed = false

        for (i in 0 until tabRow.childCount) {
            val child = tabRow.getChildAt(i) ?: continue
            val kind = tabKinds[i]
            // This tag marks views that this class hid. Only marked views are restored, so a tab
            // with no mark keeps whatever visibility it already has.
            val wasManaged = child.getTag(HookAnchors.KEY_HIDDEN_BY_MODULE) == true

            if (kind == BottomTabKind.HOME || kind == BottomTabKind.MINE || kind == BottomTabKind.OTHER) {
                // 主页 / 我的 / 未识别入口一律不隐藏，并恢复之前由本类隐藏的状态。
                if (wasManaged) {
                    // Clearing the mark, visibility and click state together undoes a hide done
                    // while the tab was classified as a hideable kind.
                    child.setTag(HookAnchors.KEY_HIDDEN_BY_MODULE, null)
                    child.visibility = View.VISIBLE
                    child.isClickable = true
                    child.isEnabled = true
                    changed = true
                }
                continue
            }

            if (BiliBottomBarMatcher.shouldHideTab(kind, config)) {
                // Hiding the selected tab would leave an invisible tab's page on screen, so a
                // switch to home is requested. Either the view's selected state or the host's
                // current item triggers it.
                if (child.isSelected || (currentItem == i)) {
                    needSwitchHome = true
                }
                if (child.visibility != View.GONE) {
                    child.setTag(HookAnchors.KEY_HIDDEN_BY_MODULE, true)
                    child.visibility = View.GONE
                    changed = true
                } else if (!wasManaged) {
                    child.setTag(HookAnchors.KEY_HIDDEN_BY_MODULE, true)
                }
                // 同时禁用点击。
                if (child.isClickable) child.isClickable = false
                if (child.isEnabled) child.isEnabled = false
            } else if (wasManaged) {
                child.setTag(HookAnchors.KEY_HIDDEN_BY_MODULE, null)
                if (child.visibility != View.VISIBLE) {
                    child.visibility = View.VISIBLE
                    changed = true
                }
                if (!child.isClickable) child.isClickable = true
                if (!child.isEnabled) child.isEnabled = true
            }
        }

        if (needSwitchHome) {
            // The runnable reads the current item again when it runs. A request that arrives after
            // the host has already switched to homeIndex therefore does nothing.
            val switchToHome = Runnable {
                runCatching {
                    val current = currentItemOf(tabHost)
                    if (current == null || current != homeIndex) {
                        XposedHelpers.callMethod(tabHost, "setCurrentItem", homeIndex)
                        onTabSelectionChanged?.invoke(true)
                        XLog.i("当前选中的底栏入口已被隐藏，已自动切回首页 index=$homeIndex")
                    }
                }.onFailure { e ->
                    XLog.d("切回首页 Tab 失败（已忽略）: ${e.message}")
                }
            }
            // setCurrentItem is deferred with post while the host is in a layout pass. Otherwise
            // it runs immediately.
            if (tabHost.isInLayout) tabHost.post(switchToHome) else switchToHome.run()
        }

        // Layout is requested only when a visibility actually changed. Tag-only and click-state
        // updates do not set changed, and the layout-change listener calls this method again after
        // each layout.
        if (changed) {
            runCatching {
                tabRow.requestLayout()
                tabHost.requestLayout()
            }
            // The per-pass summary is logged only when diagnostics are enabled.
            if (config.diagnosticEnabled) {
                XLog.i(
                    "底栏状态已更新 kinds=$tabKinds hideMall=${config.hideMallTab} " +
                        "hidePublish=${config.hidePublishButton} hideDynamic=${config.hideDynamicTab}"
                )
            }
        }
    }

    private fun attachGuardListenerIfNeeded(tabHost: ViewGroup) {
        // This tag records that the layout listener is attached, so repeated syncs and setTabs
        // calls add it only once. The listener reapplies the config on every layout change, so
        // tabs the host shows again are hidden again.
        if (tabHost.getTag(HookAnchors.KEY_BOTTOM_BAR_GUARDED) == true) return
        runCatching {
            tabHost.setTag(HookAnchors.KEY_BOTTOM_BAR_GUARDED, true)
            tabHost.addOnLayoutChangeListener(View.OnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
                val host = view as? ViewGroup ?: return@OnLayoutChangeListener
                applyToTabHost(host, HostBridgeClient.config)
            })
        }
    }

    private fun hookExistingSelectListenerIfNeeded(tabHost: ViewGroup) {
        runCatching {
            // Covers a listener that was set before the setOnSelectChangedListener hook existed. A
            // missing getter or a null listener is ignored.
            val listener = XposedHelpers.callMethod(
                tabHost,
                "getSelectChangedListener"
            ) ?: return
            hookSelectListenerClassIfNeeded(listener.javaClass)
        }
    }

    private fun hookSelectListenerClassIfNeeded(listenerClass: Class<*>) {
        // The class is added before hooking, so a failed attempt is not retried for the same
        // class.
        if (!hookedListenerClasses.add(listenerClass)) return
        runCatching {
            // Every non-static, non-abstract, non-synthetic, non-bridge method declared on the
            // listener class is hooked, except equals, hashCode and toString. Each call then
            // reports selection using the cached host.
            val methodNames = listenerClass.declaredMethods
                .filter { method ->
                    !Modifier.isStatic(method.modifiers) &&
                        !Modifier.isAbstract(method.modifiers) &&
                        !method.isSynthetic &&
                        !method.isBridge &&
                        method.name !in setOf("equals", "hashCode", "toString")
                }
            methodNames.forEach { method ->
                XposedBridge.hookMethod(method, object : XC_MethodHook() {
                    override fun afterHookedMethod(param: MethodHookParam) {
                        runCatching {
                            // The cached host is used because the hooked method carries no host
                            // reference. Nothing is reported when the cache is empty.
                            notifySelectionFromHost(cachedTabHostRef?.get())
                        }
                    }
                })
            }
            XLog.i("已挂底栏选中监听 Hook: ${listenerClass.name}")
        }.onFailure { e ->
            XLog.d("挂载底栏选中监听失败（已忽略）: ${e.message}")
        }
    }

    private fun notifySelectionFromHost(tabHost: ViewGroup?) {
        tabHost ?: return
        // No callback is made when the current item cannot be read.
        val current = currentItemOf(tabHost) ?: return
        onTabSelectionChanged?.invoke(current == cachedHomeIndex)
    }

    // ─── 内部：定位 ───

    private fun resolveTabHost(activity: Activity): ViewGroup? {
        // The cache is reused only for the same activity instance with an attached host. Otherwise
        // the decor view is searched, and both caches are replaced on success.
        val activityMatched = cachedActivityRef?.get() === activity
        val cachedTabHost = cachedTabHostRef?.get()
        if (activityMatched && cachedTabHost != null && cachedTabHost.isAttachedToWindow) {
            return cachedTabHost
        }
        val decor = runCatching { activity.window?.decorView as? ViewGroup }.getOrNull() ?: return null
        val tabHost = findTabHostInTree(decor, 0) ?: return null
        cachedActivityRef = WeakReference(activity)
        cachedTabHostRef = WeakReference(tabHost)
        return tabHost
    }

    private fun findTabHostInTree(parent: ViewGroup, depth: Int): ViewGroup? {
        // The depth limit of 48 bounds recursion on deep trees. A view matches by class name or by
        // the resource entry name "bottom_navigation", and the first match in depth-first order
        // wins, including the starting view.
        if (depth > 48) return null
        if (BiliBottomBarMatcher.isBottomBarHost(parent.javaClass.name) ||
            entryNameOf(parent) == "bottom_navigation"
        ) {
            return parent
        }
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child is ViewGroup) {
                findTabHostInTree(child, depth + 1)?.let { return it }
            }
        }
        return null
    }

    private fun findTabRowContainer(tabHost: ViewGroup): ViewGroup? {
        // The "container" view is accepted only with 2 to 8 children. For example, 5 children
        // pass, while 1 or 9 fall through to the horizontal search.
        val container = findByEntryName(tabHost, "container", 0) as? ViewGroup
        if (container != null && container.childCount in 2 until 9) {
            return container
        }
        // fallback：只接受横向、且子 View 数量在底栏入口区间内的 LinearLayout。
        return findHorizontalTabRowFallback(tabHost, 0)
    }

    private fun findHorizontalTabRowFallback(parent: ViewGroup, depth: Int): ViewGroup? {
        // Accepts a horizontal LinearLayout with 3 to 7 children, searched depth first down to
        // depth 8. The tab host itself can match.
        if (depth > 8) return null
        if (parent is LinearLayout &&
            parent.orientation == LinearLayout.HORIZONTAL &&
            parent.childCount in 3 until 8
        ) {
            return parent
        }
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child is ViewGroup) {
                findHorizontalTabRowFallback(child, depth + 1)?.let { return it }
            }
        }
        return null
    }

    private fun entryNameOf(view: View): String? {
        // A view with no id, or with an id that the resources cannot name, gives null instead of
        // throwing.
        if (view.id == View.NO_ID) return null
        return runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()
    }

    // ─── 内部：TabHost / 类型扫描 ───

    private fun currentItemOf(tabHost: ViewGroup): Int? = runCatching {
        // Null when the host has no getCurrentItem method or it returns a non-Int value.
        XposedHelpers.callMethod(tabHost, "getCurrentItem") as? Int
    }.getOrNull()

    private fun extractTabModels(tabHost: ViewGroup): List<TabModelInfo> = runCatching {
        // Any reflection failure, or a non-List result, gives an empty list, which applyToTabHost
        // handles as no models.
        val tabs = XposedHelpers.callMethod(tabHost, "getTabs") as? List<*> ?: return emptyList()
        tabs.map { extractTabInfoFromModel(it) }
    }.getOrDefault(emptyList())

    private fun extractTabInfoFromModel(model: Any?): TabModelInfo {
        if (model == null) return TabModelInfo()
        // Each field read is guarded, so a missing field gives false or null rather than failing
        // the whole model.
        val isPublishFlag = runCatching { XposedHelpers.getBooleanField(model, "r") }.getOrDefault(false)
        val labelText = readStringField(model, listOf("b", "title", "name", "label"))
        val tabUri = readStringField(model, listOf("k", "uri", "url", "scheme"))
        // Candidates are tried in order, and a value becomes tabId only if it looks like a known
        // entry. For example, "mall_tab" passes through contains, while "homepage" fails because
        // "home" needs exact equality.
        for (name in listOf("tabId", "tab_id", "mTabId", "f", "g", "id")) {
            val value = readStringField(model, listOf(name)) ?: continue
            // 只接受看起来像已知底栏入口的 tabId
            if (value.equals("home", ignoreCase = true) ||
                value.equals("dynamic", ignoreCase = true) ||
                value.equals("mine", ignoreCase = true) ||
                value.contains("mall", ignoreCase = true) ||
                value.contains("publish", ignoreCase = true) ||
                value.contains("vip", ignoreCase = true) ||
                value.contains("follow", ignoreCase = true)
            ) {
                return TabModelInfo(value, labelText, tabUri, isPublishFlag)
            }
        }
        // With no accepted id, tabId stays null and only the label, URI and flag are kept.
        return TabModelInfo(labelText = labelText, tabUri = tabUri, isPublishFlag = isPublishFlag)
    }

    /**
     * The first non-blank string field wins and is trimmed, so " Home " becomes "Home". Missing or
     * non-String fields are skipped.
     */
    private fun readStringField(model: Any, candidates: List<String>): String? {
        for (name in candidates) {
            val value = runCatching { XposedHelpers.getObjectField(model, name) as? String }.getOrNull()
            if (!value.isNullOrBlank()) return value.trim()
        }
        return null
    }

    private fun extractHostFromClickListener(listener: Any): ViewGroup? {
        runCatching {
            // Only fields declared on the listener's own class are scanned, not superclass fields.
            // Any reflection error ends the scan with null.
            val fields = listener.javaClass.declaredFields
            for (field in fields) {
                field.isAccessible = true
                val viewGroup = field.get(listener) as? ViewGroup ?: continue
                if (BiliBottomBarMatcher.isBottomBarHost(viewGroup.javaClass.name)) return viewGroup
            }
        }
        return null
    }

    /**
     * Searches up to 8 levels below the tab view for a visible view with this entry name or simple
     * class name.
     */
    private fun hasVisiblePublishView(view: View): Boolean = findVisibleMarkerView(
        view,
        "home_publish_icon",
        "HomeTabPublishView",
        0,
        8
    )

    private fun findByEntryName(parent: ViewGroup, name: String, depth: Int): View? {
        if (depth > 8) return null
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i) ?: continue
            if (entryNameOf(child) == name) return child
            if (child is ViewGroup) findByEntryName(child, name, depth + 1)?.let { return it }
        }
        return null
    }

    private fun findVisibleMarkerView(
        view: View,
        targetEntryName: String,
        targetSimpleClassName: String,
        depth: Int,
        maxDepth: Int
    ): Boolean {
        if (depth > maxDepth) return false
        // The starting view (depth 0) is never matched or visibility-checked, so only descendants
        // count. Any invisible descendant cuts off its whole subtree.
        if (depth > 0) {
            if (view.visibility != View.VISIBLE) return false
            if (entryNameOf(view) == targetEntryName) return true
            if (view.javaClass.simpleName == targetSimpleClassName) return true
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i) ?: continue
                if (findVisibleMarkerView(child, targetEntryName, targetSimpleClassName, depth + 1, maxDepth)) {
                    return true
                }
            }
        }
        return false
    }

    private fun extractVisibleTabTitle(view: View, includeSelf: Boolean = false): String? {
        // includeSelf skips only the visibility check on the starting view. Recursive calls use
        // the default false, so hidden children are ignored.
        if (!includeSelf && view.visibility != View.VISIBLE) return null
        if (view is TextView) {
            val entryName = entryNameOf(view)
            val simpleName = view.javaClass.simpleName.lowercase()
            // A TextView recognized as a badge returns null, and the search moves on to the next
            // sibling.
            if (entryName == "bili_badge_view" || simpleName.contains("badge")) {
                // badge 文本不作为入口标题。
                return null
            }
            return view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
        }
        if (view is ViewGroup) {
            // 优先取直接子 View 中可见的 tab_text，再递归查找。
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i) ?: continue
                if (child.visibility == View.VISIBLE && child is TextView && entryNameOf(child) == "tab_text") {
                    return child.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
                }
            }
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i) ?: continue
                val title = extractVisibleTabTitle(child)
                if (title != null) return title
            }
        }
        return null
    }
}
