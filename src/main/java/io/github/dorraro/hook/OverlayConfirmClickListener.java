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

public final class OverlayConfirmClickListener implements View.OnClickListener {
   public final Integer requestCode;
   public final Ref.ObjectRef dialogHolder;
   public final EditText input;
   public final Ref.IntRef callback;
   public final int index;
   public final ArrayList items;
   public final BiliOverlayRenderer.OverlayPalette palette;
   public final BiliOverlayRenderer renderer;
   public final LinearLayout container;
   public final float threshold;

   /**
    * Argument order matches the field order and the order passed on in onClick; reordering one
    * without the others would silently swap values of the same type.
    */
   public OverlayConfirmClickListener(
      Integer requestCode,
      Ref.ObjectRef dialogHolder,
      EditText input,
      Ref.IntRef callback,
      int index,
      ArrayList items,
      BiliOverlayRenderer.OverlayPalette palette,
      BiliOverlayRenderer renderer,
      LinearLayout container,
      float threshold
   ) {
      this.requestCode = requestCode;
      this.dialogHolder = dialogHolder;
      this.input = input;
      this.callback = callback;
      this.index = index;
      this.items = items;
      this.palette = palette;
      this.renderer = renderer;
      this.container = container;
      this.threshold = threshold;
   }

   @Override
   public final void onClick(View it) {
      // All values come from construction time, so the chip acts on the items, palette and
      // container that existed when the listener was created.
      BiliOverlayRenderer.applyQuickDurationChip(
         this.requestCode,
         this.dialogHolder,
         this.input,
         this.callback,
         this.index,
         this.items,
         this.palette,
         this.renderer,
         this.container,
         this.threshold,
         it
      );
   }
}
