/*
 * Stand-in for the target app's main search page: a SearchView in the content frame. It takes its
 * onStart and onResume, which run through XposedBridge.invokeHooked, from MainActivityV2's
 * stand-in; the hooks tell the two apart by class name.
 */
package tv.danmaku.bili;

import android.os.Bundle;

import tv.danmaku.bili.widget.SearchView;

public class BiliMainSearchActivity extends MainActivityV2 {
    public SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchView = new SearchView(this);
        content.addView(searchView);
    }
}
