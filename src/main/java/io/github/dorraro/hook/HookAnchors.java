/*
 * Holds shared constants for hooking the host app: fully qualified class names of host and player
 * classes, an overlay tag, a set of int keys, a tree depth limit, and the fragment base class and
 * lifecycle method names. Nothing here is computed; other code reads these values, so changing a
 * class-name string changes which class that code looks for.
 */
package io.github.dorraro.hook;


import java.util.List;

import kotlin.collections.CollectionsKt;

public final class HookAnchors {
   public static final HookAnchors INSTANCE = new HookAnchors();
   /**
    * The "$a" suffix names a nested class of TabHost, spelled the way Java writes binary names.
    */
   public static final String TAB_HOST_CLASS = "com.bilibili.lib.homepage.widget.TabHost";
   public static final String TAB_HOST_CLICK_LISTENER_CLASS = "com.bilibili.lib.homepage.widget.TabHost$a";
   public static final String BILI_SEARCH_VIEW_CLASS = "tv.danmaku.bili.widget.SearchView";
   public static final String SWITCH_TEXT_VIEW_CLASS = "tv.danmaku.bili.widget.SwitchTextView";
   public static final String TINT_SWITCH_TEXT_VIEW_CLASS = "com.bilibili.pegasus.widget.TintSwitchTextView";
   /**
    * Two IJK player names, one under a newer package and one under an older one.
    */
   public static final String IJK_MODERN_PLAYER_CLASS = "com.bilibili.ijk.player.IJKMediaPlayer";
   public static final String IJK_LEGACY_PLAYER_CLASS = "tv.danmaku.ijk.media.player.IjkMediaPlayer";
   public static final String ABS_LIVE_PLAYER_CLASS = "com.bilibili.bililive.blps.core.business.player.AbsLivePlayer";
   public static final String GARB_MANAGER_CLASS = "com.bilibili.lib.ui.garb.GarbManager";
   public static final String MULTIPLE_THEME_UTILS_CLASS = "com.bilibili.lib.ui.util.MultipleThemeUtils";
   /**
    * A single tag string for the module's overlay.
    */
   public static final String OVERLAY_TAG = "bili_home_hider_overlay_v2";
   /**
    * Eleven keys run in sequence from here to KEY_SEARCH_UPDATING, one step apart; each must stay
    * distinct from the others so values stored under one key are not overwritten by another.
    */
   public static final int KEY_OVERLAY_REF = 1526792193;
   public static final int KEY_OVERLAY_VERSION = 1526792194;
   public static final int KEY_KEEPER = 1526792195;
   public static final int KEY_FEED_KEY = 1526792196;
   public static final int KEY_HIDDEN_BY_MODULE = 1526792197;
   public static final int KEY_DISABLED_REFRESH = 1526792198;
   public static final int KEY_BOTTOM_BAR_GUARDED = 1526792199;
   public static final int KEY_TAB_KIND = 1526792200;
   public static final int KEY_SEARCH_TEXT_GUARDED = 1526792201;
   public static final int KEY_ORIGINAL_SEARCH_TEXT = 1526792202;
   public static final int KEY_SEARCH_UPDATING = 1526792203;
   /**
    * Depth limit for walking a view tree.
    */
   public static final int MAX_TREE_DEPTH = 48;
   /**
    * Only one base class is listed, the AndroidX Fragment.
    */
   public static final List<String> FRAGMENT_BASE_CLASSES = CollectionsKt.listOf("androidx.fragment.app.Fragment");
   /**
    * Holds onResume and onViewCreated, in that order.
    */
   public static final List<String> FRAGMENT_LIFECYCLE_METHODS = CollectionsKt.listOf(new String[]{"onResume", "onViewCreated"});
   public static final int $stable;

   private HookAnchors() {
   }

   public final List<String> getFRAGMENT_BASE_CLASSES() {
      return FRAGMENT_BASE_CLASSES;
   }

   public final List<String> getFRAGMENT_LIFECYCLE_METHODS() {
      return FRAGMENT_LIFECYCLE_METHODS;
   }

   static {
      $stable = 8;
   }
}
