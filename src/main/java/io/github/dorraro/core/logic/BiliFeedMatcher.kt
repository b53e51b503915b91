/*
 * Classifies a class name by testing whether keywords from fixed lists occur as substrings of its
 * lowercased form. classify runs its checks in a fixed order (container deny list, home-container
 * children, caller-flagged descendants, subtab rules, exclusions), and the first check that hits
 * decides the result, so both list order and check order matter. The other predicates apply the
 * same substring or suffix test, each to a single list or set of suffixes.
 */
package io.github.dorraro.core.logic

/**
 * 纯函数：根据片段/Activity 类名判定 feed 类别。
 * 不依赖任何 Android/Xposed API。
 */
object BiliFeedMatcher {

    /**
     * Outcome of classify: Feed carries a key and label taken from a FeedRule or from the
     * home-subtab fallback, and the other three cases carry no data.
     */
    sealed interface MatchResult {
        data class Feed(val feedKey: String, val label: String) : MatchResult
        data object HomeDescendant : MatchResult
        data object NonFeed : MatchResult
        data object Excluded : MatchResult
    }

    /**
     * keyword is matched as a substring of the lowercased class name, so it must itself be
     * lowercase to match.
     */
    data class FeedRule(
        val keyword: String,
        val feedKey: String,
        val label: String
    )

    // ── 容器类放行/拒绝 ──
    val CONTAINER_DENY_KEYWORDS = listOf(
        "main2.mainfragment",
        "main2.homefragment", "homefragmentv2",
        "baseprimarymultipagefragment", "basemainframefragment",
        "startupfragment", "reportfragment", "mediatorfragment",
        "exhibitionfragment", "dialog", "popup",
        "bottomsheet", "halfscreen", "drawer", "sidebar", "guide",
        "permission"
    )

    // ── 首页容器 ──
    val HOME_CONTAINER_KEYWORDS = listOf(
        "main2.homefragment",
        "homefragmentv2",
        "baseprimarymultipagefragment"
    )

    // ── 首页容器内部子 fragment（归为首页后代节点）──
    val HOME_INTERNAL_CHILD_KEYWORDS = listOf(
        "playerfragment",
        "livehomefragment",
        "livevideofeedfragment"
    )

    // ── 首页子 tab 映射（按优先级，取第一个命中的规则）──
    val HOME_SUBTAB_RULES = listOf(
        FeedRule("pegasusfragment",                "feed_recommend",   "推荐"),
        FeedRule("livetabfragment",                 "feed_live",        "直播"),
        FeedRule("indexhotfragment",                "feed_hot",         "热门"),
        FeedRule("bangumihomeflowfragment",         "feed_bangumi",     "动画/影视"),
        FeedRule("eventtopichomefragment",          "feed_event",       "活动页"),
        FeedRule("promo.index",                     "feed_recommend",   "推荐"),
    )

    // ── 精确排除（搜索/详情/副业务）──
    val EXCLUDE_FRAGMENT_KEYWORDS = listOf(
        "followinghomefragment", "dynamichometab", "dynamic", "following",
        "search", "detail", "unitedbiz",
        "bangumidetail",
        "liveroom",
        "storyvideo", "story.",
        "mine", "space", "profile", "usercenter",
        "favorite", "collect", "history", "watchlater",
        "communication", "message", "whisper", "chat", "im.",
        "reply", "comment",
        "mall", "vipmall", "publish", "upper",
        "setting", "login", "webview", "browser", "player",
    )

    /**
     * 主 feed 分类入口。传入类的全限定名，返回判定结果。
     *
     * [isHomeContainer]：调用方已确认该类处于首页容器内部。
     *
     * [isHomeDescendant]：调用方已确认该类是首页容器向下嵌套的后代节点。
     */
    fun classify(
        fragmentClassName: String,
        isHomeContainer: Boolean = false,
        isHomeDescendant: Boolean = false
    ): MatchResult {
        // All keyword lists are lowercase, so matching against the lowered name makes every check
        // case-insensitive.
        val lower = fragmentClassName.lowercase()

        // 1. 容器类：拒绝
        if (isContainerDenied(lower)) return MatchResult.NonFeed

        // 2. 首页容器：内部子 fragment 按"首页子 tab"规则处理
        if (isHomeContainer) {
            // This check runs before the subtab rules. Inside the home container, a name
            // containing playerfragment gives HomeDescendant. The same name outside it falls
            // through to the exclusion list via player and gives Excluded.
            if (HOME_INTERNAL_CHILD_KEYWORDS.any { kw -> kw in lower }) {
                return MatchResult.HomeDescendant
            }
            // Unlike step 3, no search/detail guard applies here, and a name matching no rule
            // still becomes a Feed with the generic home-subtab key.
            val sub = HOME_SUBTAB_RULES.firstOrNull { it.keyword in lower }
            return if (sub != null) MatchResult.Feed(sub.feedKey, sub.label)
            else MatchResult.Feed("feed_home_subtab", "首页频道")
        }

        // 2.5 首页后代节点
        if (isHomeDescendant) {
            return MatchResult.HomeDescendant
        }

        // 3. 首页子 tab：按 tab 规则归类
        val subByName = HOME_SUBTAB_RULES.firstOrNull { it.keyword in lower }
        // 搜索/详情类即使命中 tab 规则也不归类，交给下方排除规则
        if (subByName != null && "search" !in lower && "detail" !in lower) {
            // A name ending in PegasusFragment yields feed_recommend. One that also contains
            // search skips this step, and because search is an exclusion keyword, it returns
            // Excluded.
            return MatchResult.Feed(subByName.feedKey, subByName.label)
        }

        // 4. 精确排除
        if (EXCLUDE_FRAGMENT_KEYWORDS.any { kw -> kw in lower }) return MatchResult.Excluded

        // Reached when no list hits, including for an empty name.
        return MatchResult.NonFeed
    }

    fun isContainerDenied(className: String): Boolean {
        val lower = className.lowercase()
        return CONTAINER_DENY_KEYWORDS.any { kw -> kw in lower }
    }

    fun isHomeContainerName(className: String): Boolean {
        val lower = className.lowercase()
        return HOME_CONTAINER_KEYWORDS.any { kw -> kw in lower }
    }

    fun isMainHostActivityName(className: String): Boolean {
        val lower = className.lowercase()
        return lower.endsWith(".mainactivityv2") ||
            lower.endsWith(".mainactivity") ||
            lower.contains("tv.danmaku.bili.mainactivity")
    }
}
