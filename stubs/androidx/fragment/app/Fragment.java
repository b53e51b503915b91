/*
 * Stand-in for the AndroidX Fragment that the target app's screens extend: it holds its view,
 * activity and parent, and its lifecycle callbacks run through XposedBridge.invokeHooked, so
 * hooks on them fire as on a device with the Xposed framework.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import java.lang.reflect.Method;

import de.robv.android.xposed.XposedBridge;

public class Fragment {
    private View view;
    private Activity activity;
    private Fragment parent;

    /** Attaches the fragment to its activity and parent, creates its view and calls onViewCreated. */
    public void attach(Activity activity, Fragment parent, View view) {
        this.activity = activity;
        this.parent = parent;
        this.view = view;
        run("onViewCreated", new Class<?>[]{View.class, Bundle.class}, view, null);
    }

    public View getView() {
        return view;
    }

    public Activity getActivity() {
        return activity;
    }

    public Fragment getParentFragment() {
        return parent;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void resume() {
        run("onResume", new Class<?>[0]);
    }

    public void setHidden(boolean hidden) {
        run("onHiddenChanged", new Class<?>[]{boolean.class}, hidden);
    }

    private void run(String name, Class<?>[] types, Object... args) {
        Method method;
        try {
            method = Fragment.class.getDeclaredMethod(name, types);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
        XposedBridge.runHooked(method, this, args, a -> method.invoke(this, a));
    }
}
