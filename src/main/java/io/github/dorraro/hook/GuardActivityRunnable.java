/*
 * Captures a guard and an activity so a focus hook can be applied or reapplied later from a posted
 * Runnable.
 */
package io.github.dorraro.hook;

import android.app.Activity;

// Runs one of two focus-hook actions for an activity, chosen by kind.
public final class GuardActivityRunnable implements Runnable {
   public final int kind;
   public final BiliFeedGuard target;
   public final Activity activity;

   /**
    * The kind is the last argument here, after target and activity.
    */
   public GuardActivityRunnable(BiliFeedGuard target, Activity activity, int kind) {
      this.kind = kind;
      this.target = target;
      this.activity = activity;
   }

   @Override
   public final void run() {
      // Kind 0 applies the hook; any other kind reapplies it.
      switch (this.kind) {
         case 0:
            BiliFeedGuard.applyFocusHook(this.target, this.activity);
            return;
         default:
            BiliFeedGuard.reapplyFocusHook(this.target, this.activity);
            return;
      }
   }
}
