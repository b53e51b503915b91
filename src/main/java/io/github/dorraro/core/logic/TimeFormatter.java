/*
 * Turns numbers into display strings for timers and durations: a countdown clock from
 * milliseconds, a Chinese hours-and-minutes phrase, and a clock time from a minute of the day.
 */
package io.github.dorraro.core.logic;

import kotlin.ranges.RangesKt;

import java.util.Arrays;
import java.util.Locale;

public final class TimeFormatter {
   public static final TimeFormatter INSTANCE = new TimeFormatter();
   public static final int $stable = 0;

   private TimeFormatter() {
   }

   public final String formatCountdown(long millis) {
      // Adding 999 before dividing rounds up to whole seconds, so a countdown shows 1 second until
      // it reaches zero. If coerceAtLeast yields 1500, this gives 2; 3,725,000 gives 3725, which prints as
      // "1:02:05".
      int totalSeconds = (int)((RangesKt.coerceAtLeast(millis, 0L) + 999L) / 1000L);
      int hours = totalSeconds / 3600;
      int minutes = (totalSeconds % 3600) / 60;
      int seconds = totalSeconds % 60;
      return hours > 0
         ? String.format(Locale.US, "%d:%02d:%02d", Arrays.copyOf(new Object[]{ hours, minutes, seconds }, 3))
         : String.format(Locale.US, "%02d:%02d", Arrays.copyOf(new Object[]{ minutes, seconds }, 2));
   }

   public final String formatDurationZh(int minutes) {
      if (minutes <= 0) {
         return "无冷静期";
      } else {
         int mins = minutes % 60;
         // Whole hours print alone (120 gives "2 小时"), mixed values print both parts (90 gives "1
         // 小时 30 分钟"), and anything under an hour prints minutes only (45 gives "45 分钟").
         return mins == 0
            ? minutes / 60 + " 小时"
            : (minutes > 60 ? minutes / 60 + " 小时 " + mins + " 分钟" : minutes + " 分钟");
      }
   }

   public final String formatClockMinute(int minuteOfDay) {
      // Java's % keeps the sign, so the second +1440 and % bring negatives into 0..1439: -30
      // becomes 1410, "23:30", and 1500 becomes 60, "01:00".
      int normalized = ((minuteOfDay % 1440) + 1440) % 1440;
      return String.format(Locale.US, "%02d:%02d", Arrays.copyOf(new Object[]{normalized / 60, normalized % 60}, 2));
   }
}
