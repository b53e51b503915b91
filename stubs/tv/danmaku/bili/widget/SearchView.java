/*
 * Stand-in for the target app's search page input: it keeps its hint in mQueryHint, and
 * setQueryHint runs through XposedBridge.invokeHooked, so a hook can change the hint it stores.
 */
package tv.danmaku.bili.widget;

import android.content.Context;
import android.widget.FrameLayout;

import de.robv.android.xposed.XposedBridge;

public class SearchView extends FrameLayout {
    private CharSequence mQueryHint;

    public SearchView(Context context) {
        super(context);
    }

    public void setQueryHint(CharSequence hint) {
        try {
            XposedBridge.runHooked(SearchView.class.getDeclaredMethod("setQueryHint", CharSequence.class), this,
                    new Object[]{hint}, a -> {
                        mQueryHint = (CharSequence) a[0];
                        return null;
                    });
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }
}
