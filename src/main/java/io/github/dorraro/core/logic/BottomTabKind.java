/*
 * Lists the bottom tabs the code tells apart, with OTHER as the value for any tab outside the five
 * named ones.
 */
package io.github.dorraro.core.logic;

import s1.v_2;

import y1.a_2;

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
   private static final a_2 $ENTRIES = v_2.l(values());

   public static a_2 getEntries() {
      return $ENTRIES;
   }
}
