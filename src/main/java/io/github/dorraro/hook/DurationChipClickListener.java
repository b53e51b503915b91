/*
 * Click listener for a quick duration chip in the overlay. It stores ten values when built and, on
 * click, passes them in the same order plus the clicked view to
 * BiliOverlayRenderer.applyQuickDurationChip, which does all the work.
 */
package io.github.dorraro.hook;

import kotlin.jvm.internal.Ref;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;

public final class DurationChipClickListener implements View.OnClickListener {
   public final Integer minutes;
   public final Ref.ObjectRef dialogHolder;
   public final EditText input;
   public final Ref.IntRef selected;
   public final int index;
   public final ArrayList chips;
   public final BiliOverlayRenderer.OverlayPalette palette;
   public final BiliOverlayRenderer renderer;
   public final LinearLayout container;
   public final float density;

   /**
    * Argument order matches the field order and the order passed on in onClick; reordering one
    * without the others would silently swap values of the same type.
    */
   public DurationChipClickListener(
      Integer minutes,
      Ref.ObjectRef dialogHolder,
      EditText input,
      Ref.IntRef selected,
      int index,
      ArrayList chips,
      BiliOverlayRenderer.OverlayPalette palette,
      BiliOverlayRenderer renderer,
      LinearLayout container,
      float density
   ) {
      this.minutes = minutes;
      this.dialogHolder = dialogHolder;
      this.input = input;
      this.selected = selected;
      this.index = index;
      this.chips = chips;
      this.palette = palette;
      this.renderer = renderer;
      this.container = container;
      this.density = density;
   }

   @Override
   public final void onClick(View it) {
      // All values come from construction time, so the chip acts on the chips, palette and
      // container that existed when the listener was created.
      BiliOverlayRenderer.applyQuickDurationChip(
         this.minutes,
         this.dialogHolder,
         this.input,
         this.selected,
         this.index,
         this.chips,
         this.palette,
         this.renderer,
         this.container,
         this.density,
         it
      );
   }
}
