/*
 * Answers separate yes/no questions about the home search box: whether a view is its text widget,
 * whether a view or activity is the main search target, whether text is a neutral placeholder, and
 * whether config asks for hiding. Null inputs are treated as non-matching.
 */
package io.github.dorraro.core.logic

import io.github.dorraro.core.i18n.AppStrings
import io.github.dorraro.core.model.ModuleConfig

/**
 * 首页搜索框文字来源判定。
 *
 * 首页搜索框文字控件：资源名为 search_text，或类名以 SwitchTextView / TintSwitchTextView 结尾。
 */
object BiliSearchHintPolicy {
    fun isHomeSearchTextWidget(viewClassName: String?, resourceEntryName: String? = null): Boolean {
        // The resource name is checked first, so a match holds even when the class name is null.
        if (resourceEntryName == "search_text") return true
        val name = viewClassName ?: return false
        return name.endsWith(".SwitchTextView") ||
            name.endsWith(".TintSwitchTextView")
    }

    fun isMainSearchHintTarget(viewClassName: String?, activityClassName: String?): Boolean {
        val view = viewClassName.orEmpty()
        val activity = activityClassName.orEmpty()
        return view.endsWith(".OgvSearchView") ||
            activity.endsWith(".BiliMainSearchActivity") ||
            activity.contains("search2.BiliMainSearch", ignoreCase = true)
    }

    fun isNeutralPlaceholder(text: CharSequence?): Boolean {
        val value = text?.toString()?.trim().orEmpty()
        return value.isEmpty() || value == "搜索" || value.equals("Search", ignoreCase = true) ||
            value == AppStrings.ZH.searchBarPlaceholder || value == AppStrings.EN.searchBarPlaceholder
    }

    fun shouldHideSearchHint(config: ModuleConfig): Boolean {
        return config.masterEnabled && config.hideSearchHint
    }
}
