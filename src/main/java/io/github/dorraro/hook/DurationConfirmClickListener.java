/*
 * Click listener for confirming a duration typed into the overlay dialog. It keeps the values
 * known when the listener was built and passes them, plus the clicked view, to
 * BiliOverlayRenderer.confirmDurationPick, which does the work.
 */
package io.github.dorraro.hook;

import kotlin.jvm.internal.Ref;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

public final class DurationConfirmClickListener implements View.OnClickListener {
   public final Ref.ObjectRef dialogHolder;
   public final EditText input;
   public final Ref.IntRef selected;
   public final int index;
   public final Dialog dialog;
   public final BiliOverlayRenderer renderer;
   public final Activity activity;

   /**
    * Parameter order is the same as the order forwarded in onClick, so new values must be added in
    * step in both places.
    */
   public DurationConfirmClickListener(Ref.ObjectRef dialogHolder, EditText input, Ref.IntRef selected, int index, Dialog dialog, BiliOverlayRenderer renderer, Activity activity) {
      this.dialogHolder = dialogHolder;
      this.input = input;
      this.selected = selected;
      this.index = index;
      this.dialog = dialog;
      this.renderer = renderer;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      BiliOverlayRenderer.confirmDurationPick(this.dialogHolder, this.input, this.selected, this.index, this.dialog, this.renderer, this.activity, view);
   }
}
