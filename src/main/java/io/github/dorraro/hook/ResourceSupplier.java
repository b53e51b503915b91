/*
 * Lazily supplies shared objects through invoke: a default guard value, the main screen's initial
 * state, or one of six app icons.
 */
package io.github.dorraro.hook;

import kotlin.jvm.functions.Function0;

import io.github.dorraro.ui.MainScreenKt;
import io.github.dorraro.ui.components.AppIcons;

// Supplies one of several shared values or icons, chosen by kind.
public final class ResourceSupplier implements Function0 {
   public final int kind;

   public ResourceSupplier(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      // Kinds do not follow icon order: 2, 3, 4, 5, 6 give the first, second, fifth, sixth and
      // third icons, and 7 or any unlisted kind gives the fourth, so adding a kind means placing
      // it before default.
      switch (this.kind) {
         case 0:
            return BiliFeedGuard.provideDefaultGuardValue();
         case 1:
            return MainScreenKt.initialMainScreenState();
         case 2:
            return AppIcons.buildFirstIcon();
         case 3:
            return AppIcons.buildSecondIcon();
         case 4:
            return AppIcons.buildFifthIcon();
         case 5:
            return AppIcons.buildSixthIcon();
         case 6:
            return AppIcons.buildThirdIcon();
         default:
            return AppIcons.buildFourthIcon();
      }
   }
}
