/*
 * Defers an int-taking action into a Runnable so it can be posted and run later.
 */
package io.github.dorraro.hook;

import java.util.function.IntConsumer;

// Runs one of two int callbacks, chosen by kind.
public final class IntActionRunnable implements Runnable {
   public final int kind;
   public final Object target;
   public final int argument;

   /**
    * Arguments come in a different order (argument, kind, target) from the fields, so check call
    * sites when changing them.
    */
   public IntActionRunnable(int argument, int kind, Object target) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void run() {
      // Kind 0 needs target to be a BiliFeedGuard; every other kind needs an IntConsumer, and a
      // mismatch fails with ClassCastException only when run, not when built.
      switch (this.kind) {
         case 0:
            BiliFeedGuard.showRemainingMinutesToast((BiliFeedGuard)this.target, this.argument);
            return;
         default:
            ((IntConsumer)this.target).accept(this.argument);
            return;
      }
   }
}
