/*
 * Stand-in for the target app's main activity: its onStart and onResume run Activity's own
 * methods through XposedBridge.invokeHooked, so hooks on Activity#onStart / onResume fire. Its
 * content is a frame that hosts the home feed.
 */
package tv.danmaku.bili;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import de.robv.android.xposed.XposedBridge;

public class MainActivityV2 extends Activity {
    public FrameLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = new FrameLayout(this);
        setContentView(content);
    }

    @Override
    protected void onStart() {
        try {
            XposedBridge.runHooked(Activity.class.getDeclaredMethod("onStart"), this, new Object[0], a -> {
                super.onStart();
                return null;
            });
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onResume() {
        try {
            XposedBridge.runHooked(Activity.class.getDeclaredMethod("onResume"), this, new Object[0], a -> {
                super.onResume();
                return null;
            });
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }
}
