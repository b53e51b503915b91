/*
 * Tests the name-based feed, bottom-bar and search-hint classifiers, TimeFormatter, and how
 * AppStrings picks a language. All are pure calls on strings, configs and numbers.
 */
package io.github.dorraro.core.logic

import io.github.dorraro.core.i18n.AppStrings
import io.github.dorraro.core.model.AppLanguage
import io.github.dorraro.core.model.ModuleConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Locale

class MatchersAndFormatTest {
    @Test
    fun feedMatcherClassifiesFeedsContainersAndExclusions() {
        assertTrue(BiliFeedMatcher.classify("com.bilibili.pegasus.PegasusFragment") is BiliFeedMatcher.MatchResult.Feed)
        assertEquals(BiliFeedMatcher.MatchResult.NonFeed, BiliFeedMatcher.classify("tv.danmaku.bili.ui.main2.HomeFragmentV2"))
        assertTrue(BiliFeedMatcher.classify("x.SearchResultFragment") is BiliFeedMatcher.MatchResult.Excluded)
        // The same kind of name counts as a home descendant only when isHomeContainer is true.
        assertTrue(BiliFeedMatcher.classify("x.LiveHomeFragment", isHomeContainer = true) is BiliFeedMatcher.MatchResult.HomeDescendant)
        assertTrue(BiliFeedMatcher.isMainHostActivityName("tv.danmaku.bili.MainActivityV2"))
        assertFalse(BiliFeedMatcher.isMainHostActivityName("tv.danmaku.bili.ui.video.VideoDetailsActivity"))
    }

    @Test
    fun bottomBarMatcherAndHidePolicy() {
        assertEquals(BottomTabKind.MALL, BiliBottomBarMatcher.classifyTab(null, null, "会员购"))
        // isPlusView outranks the "home" id and makes the tab PUBLISH.
        assertEquals(BottomTabKind.PUBLISH, BiliBottomBarMatcher.classifyTab("home", null, null, isPlusView = true))
        // With no id or label, the URL alone decides the tab kind.
        assertEquals(BottomTabKind.DYNAMIC, BiliBottomBarMatcher.classifyTab(null, null, null, url = "bilibili://following/home"))
        assertEquals(BottomTabKind.OTHER, BiliBottomBarMatcher.classifyTab(null, null, null))
        assertTrue(BiliBottomBarMatcher.shouldHideTab(BottomTabKind.MALL, ModuleConfig(hideMallTab = true)))
        assertFalse(BiliBottomBarMatcher.shouldHideTab(BottomTabKind.HOME, ModuleConfig(hideMallTab = true)))
    }

    @Test
    fun searchHintPolicy() {
        // A default config hides the hint; only masterEnabled off stops it.
        assertTrue(BiliSearchHintPolicy.shouldHideSearchHint(ModuleConfig()))
        assertFalse(BiliSearchHintPolicy.shouldHideSearchHint(ModuleConfig(masterEnabled = false)))
        assertTrue(BiliSearchHintPolicy.isHomeSearchTextWidget("com.bilibili.pegasus.widget.TintSwitchTextView"))
        // Surrounding spaces do not stop a placeholder from counting as neutral.
        assertTrue(BiliSearchHintPolicy.isNeutralPlaceholder(" Search "))
        assertFalse(BiliSearchHintPolicy.isNeutralPlaceholder("热搜词"))
    }

    @Test
    fun timeFormatter() {
        // 1,500 ms shows as two seconds, so partial seconds round up.
        assertEquals("00:02", TimeFormatter.INSTANCE.formatCountdown(1_500L))
        // 3,725,000 ms is 1 h 2 min 5 s, which switches to the hour form.
        assertEquals("1:02:05", TimeFormatter.INSTANCE.formatCountdown(3_725_000L))
        // Negative input clamps to zero.
        assertEquals("00:00", TimeFormatter.INSTANCE.formatCountdown(-5_000L))
        // Minus 30 minutes wraps back across midnight to 23:30.
        assertEquals("23:30", TimeFormatter.INSTANCE.formatClockMinute(-30))
        assertEquals("1 小时 30 分钟", TimeFormatter.INSTANCE.formatDurationZh(90))
        // Zero minutes gives a separate text, not a zero duration.
        assertEquals("无冷静期", TimeFormatter.INSTANCE.formatDurationZh(0))
    }

    @Test
    fun appStringsFollowTheLanguage() {
        // SYSTEM follows the given locale; an explicit ZH ignores it.
        assertSame(AppStrings.EN, AppStrings.of(AppLanguage.SYSTEM, Locale.US))
        assertSame(AppStrings.ZH, AppStrings.of(AppLanguage.SYSTEM, Locale.CHINA))
        assertSame(AppStrings.ZH, AppStrings.of(AppLanguage.ZH, Locale.US))
        assertEquals("Rules", AppStrings.EN.navRules)
        assertEquals("规则", AppStrings.ZH.navRules)
        assertEquals("2h", AppStrings.EN.formatDuration(120))
        // An unknown id falls back to SYSTEM instead of throwing.
        assertEquals(AppLanguage.SYSTEM, AppLanguage.fromId("nope"))
    }
}
