/*
 * Routes a click to one of three overlay handlers, with the opcode chosen at construction and
 * target cast on click.
 */
package io.github.dorraro.hook;

import android.app.Dialog;
import android.view.View;

// Handles one of several overlay clicks, chosen by opcode.
public final class DialogClickListener implements View.OnClickListener {
   public final int opcode;
   public final Object target;

   public DialogClickListener(int opcode, Object target) {
      this.opcode = opcode;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      // Opcodes 0 and 1 need a Dialog target and any other opcode needs a BiliOverlayRenderer; a
      // wrong pair fails with ClassCastException on click, not when the listener is made.
      switch (this.opcode) {
         case 0:
            BiliOverlayRenderer.dismissDurationDialog((Dialog) this.target, view);
            return;
         case 1:
            BiliOverlayRenderer.dismissDialogOnClick((Dialog) this.target, view);
            return;
         default:
            BiliOverlayRenderer.invokeActionPillClick((BiliOverlayRenderer) this.target, view);
            return;
      }
   }
}
