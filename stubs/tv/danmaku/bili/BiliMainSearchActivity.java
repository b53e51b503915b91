/*
 * Stand-in for the target app's main search page: its content is a SearchView, and its onResume
 * runs Activity's own method through XposedBridge.invokeHooked, so hooks on Activity#onResume fire.
 */
package tv.danmaku.bili;

import android.app.Activity;
import android.os.Bundle;

import de.robv.android.xposed.XposedBridge;
import tv.danmaku.bili.widget.SearchView;

public class BiliMainSearchActivity extends Activity {
    public SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchView = new SearchView(this);
        setContentView(searchView);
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
