/*
 * Counters for one day, keyed by its date string: overlays shown, browse sessions, minutes browsed
 * and sessions ended early.
 */
package io.github.dorraro.core.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Immutable: the five fields are set once in the constructor and only read through the getters; no
 * value is checked, so negative counts or a null dayKey are kept as given.
 */
public final class DailyUsageRecord {
   private final String dayKey;
   private final int interceptedCount;
   private final int sessionsCount;
   private final int browsedMinutes;
   private final int earlyEndedCount;

   public DailyUsageRecord(String dayKey, int interceptedCount, int sessionsCount, int browsedMinutes, int earlyEndedCount) {
      this.dayKey = dayKey;
      this.interceptedCount = interceptedCount;
      this.sessionsCount = sessionsCount;
      this.browsedMinutes = browsedMinutes;
      this.earlyEndedCount = earlyEndedCount;
   }

   // Defaults form: bit 16 of mask leaves earlyEndedCount at 0.
   public DailyUsageRecord(String dayKey, int interceptedCount, int sessionsCount, int browsedMinutes, int earlyEndedCount, int mask, DefaultConstructorMarker marker) {
      // For example, a mask of 16 or 31 gives earlyEndedCount 0 whatever was passed, while 15
      // keeps the passed value; no other bit changes any field.
      this(dayKey, interceptedCount, sessionsCount, browsedMinutes, (mask & 16) != 0 ? 0 : earlyEndedCount);
   }

   public final String getDayKey() {
      return this.dayKey;
   }

   public final int getInterceptedCount() {
      return this.interceptedCount;
   }

   public final int getSessionsCount() {
      return this.sessionsCount;
   }

   public final int getBrowsedMinutes() {
      return this.browsedMinutes;
   }

   public final int getEarlyEndedCount() {
      return this.earlyEndedCount;
   }
}
