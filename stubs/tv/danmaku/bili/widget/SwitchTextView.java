/*
 * Stand-in for the target app's home search bar text, which rotates suggested search words:
 * showNext stores the next word in field a, then runs onAnimationStart and onAnimationEnd, and the
 * end shows field a. The constructor and both callbacks run through XposedBridge.invokeHooked, so
 * hooks on them fire.
 */
package tv.danmaku.bili.widget;

import android.content.Context;
import android.widget.TextView;

import java.lang.reflect.Member;

import de.robv.android.xposed.XposedBridge;

public class SwitchTextView extends TextView {
    private CharSequence a;

    public SwitchTextView(Context context) {
        super(context);
        call(SwitchTextView.class.getDeclaredConstructors()[0], new Object[]{context}, args -> null);
    }

    public void showNext(CharSequence text) {
        a = text;
        call(method("onAnimationStart"), new Object[0], args -> null);
        call(method("onAnimationEnd"), new Object[0], args -> {
            setText(a);
            return null;
        });
    }

    protected void onAnimationStart() {
    }

    protected void onAnimationEnd() {
    }

    private static Member method(String name) {
        try {
            return SwitchTextView.class.getDeclaredMethod(name);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    private void call(Member m, Object[] args, XposedBridge.Original original) {
        XposedBridge.runHooked(m, this, args, original);
    }
}
