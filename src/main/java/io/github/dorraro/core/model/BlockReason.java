/*
 * Names why browsing is allowed or blocked: ready, timer off, cooldown, curfew, or a daily minutes
 * or sessions limit reached.
 */
package io.github.dorraro.core.model;

import s1.v_2;

import y1.a_2;

public enum BlockReason {
   READY_TO_BROWSE,
   TIMER_DISABLED,
   COOLDOWN,
   CURFEW,
   DAILY_MINUTES_EXCEEDED,
   DAILY_SESSIONS_EXCEEDED;

   private static final a_2 $ENTRIES = v_2.l(values());

   public static a_2 getEntries() {
      return $ENTRIES;
   }
}
