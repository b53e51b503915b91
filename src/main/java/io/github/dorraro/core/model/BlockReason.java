/*
 * Names why browsing is allowed or blocked: ready, timer off, cooldown, curfew, or a daily minutes
 * or sessions limit reached.
 */
package io.github.dorraro.core.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BlockReason {
   READY_TO_BROWSE,
   TIMER_DISABLED,
   COOLDOWN,
   CURFEW,
   DAILY_MINUTES_EXCEEDED,
   DAILY_SESSIONS_EXCEEDED;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
