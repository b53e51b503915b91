/*
 * Wraps a BiliFeedGuard so one of its three values can be fetched on demand through invoke.
 */
package io.github.dorraro.hook;

import kotlin.jvm.functions.Function0;

// Supplies one of several guard values, chosen by kind.
public final class GuardValueSupplier implements Function0 {
   public final int kind;
   public final BiliFeedGuard guard;

   public GuardValueSupplier(BiliFeedGuard guard, int kind) {
      this.kind = kind;
      this.guard = guard;
   }

   @Override
   public final Object invoke() {
      // Kind 0 evaluates the gate and kind 1 gives the guard value; any other kind, not only 2,
      // gives the guard state.
      switch (this.kind) {
         case 0:
            return BiliFeedGuard.evaluateGate(this.guard);
         case 1:
            return BiliFeedGuard.provideGuardValue(this.guard);
         default:
            return BiliFeedGuard.provideGuardState(this.guard);
      }
   }
}
