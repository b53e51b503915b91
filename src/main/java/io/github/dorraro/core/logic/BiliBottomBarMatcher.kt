/*
 * Sorts bottom-bar tabs into kinds, recognizes the tab-host class by name, and decides which kinds
 * are hidden under a ModuleConfig. classifyTab tries its inputs in a fixed order, and the first
 * rule that matches decides the kind. shouldHideTab then maps that kind to one config switch,
 * behind a master switch.
 */
package io.github.dorraro.core.logic

import io.github.dorraro.core.model.ModuleConfig

object BiliBottomBarMatcher {
    /**
     * Checked by isBottomBarHost against the lowercased class name.
     */
    const val TAB_HOST_CLASS_KEYWORD = "lib.homepage.widget.tabhost"
    /**
     * The order is: the publish flags, then id, then url, then label and title. An id that matches
     * returns before the url is read. If nothing matches, the result is OTHER.
     */
    fun classifyTab(
        id: String?,
        title: String?,
        label: String?,
        isPlusView: Boolean = false,
        url: String? = null,
        isCreateButton: Boolean = false,
    ): BottomTabKind {
        if (isPlusView || isCreateButton) {
            return BottomTabKind.PUBLISH
        }
        // The id is trimmed and lowercased, and a blank id skips this block. Within the block,
        // rule order decides overlaps. For example, "Dynamic_Publish" becomes "dynamic_publish",
        // which matches the dynamic rule before the publish rule is checked.
        val normalizedId = id?.trim()?.lowercase().orEmpty()
        if (normalizedId.isNotEmpty()) {
            when {
                normalizedId == "home" || normalizedId == "main" || normalizedId == "homepage" || normalizedId.contains("home_tab") ->
                    return BottomTabKind.HOME
                normalizedId == "mine" || normalizedId == "me" || normalizedId == "my" || normalizedId == "user" ->
                    return BottomTabKind.MINE
                normalizedId == "dynamic" || normalizedId == "following" || normalizedId == "follow" || normalizedId.contains("dynamic") ->
                    return BottomTabKind.DYNAMIC
                normalizedId == "publish" || normalizedId == "post" || normalizedId == "plus" || normalizedId == "create" || normalizedId.contains("publish") ->
                    return BottomTabKind.PUBLISH
                normalizedId == "mall" || normalizedId == "vip_mall" || normalizedId == "vip" || normalizedId == "shop" || normalizedId == "store" || normalizedId.contains("mall") ->
                    return BottomTabKind.MALL
            }
        }
        // Rule order matters here too. A url containing both "/space" and "publish" is classified
        // as MINE.
        val normalizedUrl = url?.trim()?.lowercase().orEmpty()
        if (normalizedUrl.isNotEmpty()) {
            when {
                normalizedUrl.contains("/main/home") || normalizedUrl.endsWith("://home") -> return BottomTabKind.HOME
                normalizedUrl.contains("/mine") || normalizedUrl.contains("user_center/mine") || normalizedUrl.contains("/space") -> return BottomTabKind.MINE
                normalizedUrl.contains("center_plus") || normalizedUrl.contains("add_archive") || normalizedUrl.contains("publish") || normalizedUrl.contains("uper/") -> return BottomTabKind.PUBLISH
                normalizedUrl.contains("/mall") || normalizedUrl.contains("vip_mall") || normalizedUrl.contains("mall/") || normalizedUrl.contains("show.bilibili") -> return BottomTabKind.MALL
                normalizedUrl.contains("/following") || normalizedUrl.contains("/dynamic") || normalizedUrl.contains("following_home") -> return BottomTabKind.DYNAMIC
            }
        }
        val normalizedLabel = label?.trim()?.lowercase().orEmpty()
        val normalizedTitle = title?.trim()?.lowercase().orEmpty()
        // Label and title are joined with a space, skipping empty parts. If both are empty, the
        // result is OTHER.
        val text = listOf(normalizedLabel, normalizedTitle).filter { it.isNotEmpty() }.joinToString(" ")
        if (text.isEmpty()) {
            return BottomTabKind.OTHER
        }
        return when {
            // HOME and MINE need an exact label or title. PUBLISH, MALL and DYNAMIC also match the
            // escaped literals anywhere in the joined text.
            normalizedLabel == "\u9996\u9875" || normalizedLabel == "home" || normalizedTitle == "\u9996\u9875" || normalizedTitle == "home" -> BottomTabKind.HOME
            normalizedLabel == "\u6211\u7684" || normalizedLabel == "\u6211" || normalizedLabel == "me" || normalizedLabel == "mine" || normalizedTitle == "\u6211\u7684" || normalizedTitle == "mine" -> BottomTabKind.MINE
            text.contains("\u53d1\u5e03") || text.contains("\u6295\u7a3f") || normalizedLabel == "publish" || normalizedLabel == "post" || normalizedLabel == "create" || normalizedTitle.contains("publish") -> BottomTabKind.PUBLISH
            text.contains("\u4f1a\u5458\u8d2d") || text.contains("\u5546\u57ce") || text.contains("\u8d2d\u7269") || normalizedLabel == "mall" || normalizedLabel == "shop" || normalizedLabel == "store" || normalizedTitle.contains("mall") -> BottomTabKind.MALL
            text.contains("\u52a8\u6001") || text.contains("\u5173\u6ce8") || normalizedLabel == "dynamic" || normalizedLabel == "following" || normalizedLabel == "moments" || normalizedTitle.contains("dynamic") || normalizedTitle.contains("following") -> BottomTabKind.DYNAMIC
            else -> BottomTabKind.OTHER
        }
    }
    /**
     * The && binds tighter than the ||. A name matches if it contains the keyword, or if it
     * contains "homepage" and ends with ".tabhost". For example, "a.homepage.TabHost" matches.
     */
    fun isBottomBarHost(className: String): Boolean {
        val normalized = className.lowercase()
        return normalized.contains(TAB_HOST_CLASS_KEYWORD) || normalized.contains("homepage") && normalized.endsWith(".tabhost")
    }
    /**
     * If the master switch is off, nothing is hidden. HOME, MINE and OTHER are never hidden.
     */
    fun shouldHideTab(kind: BottomTabKind, config: ModuleConfig): Boolean {
        if (!config.masterEnabled) return false
        return when (kind) {
            BottomTabKind.HOME -> false
            BottomTabKind.MINE -> false
            BottomTabKind.MALL -> config.hideMallTab
            BottomTabKind.PUBLISH -> config.hidePublishButton
            BottomTabKind.DYNAMIC -> config.hideDynamicTab
            BottomTabKind.OTHER -> false
        }
    }
}
