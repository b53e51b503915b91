/*
 * Writes numbered diagnostic log lines about matched root views. It runs only while the host
 * config's diagnostic flag is on and stops for good after 60 lines, since the counter is never
 * reset.
 */
package io.github.dorraro.hook;

import android.view.View;

import io.github.dorraro.XLog;
import io.github.dorraro.core.logic.BiliFeedMatcher;

public final class DiagnosticCollector {
   private static final int MAX_DUMPS = 60;
   /**
    * Process-wide count of lines written so far; it both limits output and numbers each line.
    */
   private static volatile int dumpCount;
   public static final DiagnosticCollector INSTANCE = new DiagnosticCollector();
   public static final int $stable;

   private DiagnosticCollector() {
   }

   // Logs one line about a matched root view while diagnostics are on, up to 60 lines.
   public final void maybeDump(View root, String fragName, String parent, String method, BiliFeedMatcher.MatchResult match) {
      if (HostBridgeClient.INSTANCE.getConfig().getDiagnosticEnabled()) {
         // Once 60 lines are written, later calls do nothing.
         if (dumpCount < MAX_DUMPS) {
            dumpCount++;
            int[] loc = new int[2];

            try {
               // If the view can't report its screen position, loc stays {0,0} and the bounds
               // below are measured from the origin.
               root.getLocationOnScreen(loc);
            } catch (Throwable ignored) {
            }

            // Left-top and right-bottom corners: a view at (10,200) that is 100 wide and 50 high
            // gives "[10,200][110,250]".
            String bounds = "[" + loc[0] + "," + loc[1] + "][" + (loc[0] + root.getWidth()) + "," + (loc[1] + root.getHeight()) + "]";
            // Read after the increment, so the first line is numbered 1.
            int count = dumpCount;
            StringBuilder builder = new StringBuilder();
            builder.append("DIAG #").append(count).append(" ").append(method).append(" frag=").append(fragName).append(" parent=").append(parent);
            builder.append(" match=").append(match).append(" rootCls=").append(root.getClass().getSimpleName()).append(" bounds=").append(bounds);
            XLog.INSTANCE.i(builder.toString());
         }
      }
   }

   static {
      $stable = 8;
   }
}
