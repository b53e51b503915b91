/*
 * Lists the bottom tabs the code tells apart, with OTHER as the value for any tab outside the five
 * named ones.
 */
package io.github.dorraro.core.logic;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BottomTabKind {
   HOME,
   DYNAMIC,
   PUBLISH,
   MALL,
   MINE,
   OTHER;

   /**
    * Built once from values() when the enum is loaded, so getEntries returns the same object on
    * every call.
    */
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
