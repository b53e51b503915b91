/*
 * Stand-in for the target app's bottom navigation: a row of tab views built from tab models
 * (id and title in fields tabId and b), the selected index, and click listeners of class TabHost$a.
 * setTabs, setCurrentItem and the listeners' onClick run through XposedBridge.invokeHooked, so
 * hooks on them fire.
 */
package com.bilibili.lib.homepage.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Member;
import java.util.ArrayList;
import java.util.List;

import de.robv.android.xposed.XposedBridge;

public class TabHost extends FrameLayout {
    private final LinearLayout row;
    private List<Tab> tabs = new ArrayList<>();
    private int currentItem;

    public static final class Tab {
        public final String tabId;
        public final String b;

        public Tab(String tabId, String title) {
            this.tabId = tabId;
            this.b = title;
        }
    }

    /** Click listener of one tab; selects it. */
    public static final class a implements View.OnClickListener {
        private final TabHost host;
        private final int index;

        a(TabHost host, int index) {
            this.host = host;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            call(method(a.class, "onClick", View.class), this, new Object[]{v}, args -> {
                host.setCurrentItem(index);
                return null;
            });
        }
    }

    public TabHost(Context context) {
        super(context);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void setTabs(List<Tab> tabs) {
        call(method(TabHost.class, "setTabs", List.class), this, new Object[]{tabs}, args -> {
            this.tabs = new ArrayList<>(tabs);
            row.removeAllViews();
            for (int i = 0; i < tabs.size(); i++) {
                TextView tab = new TextView(getContext());
                tab.setText(tabs.get(i).b);
                tab.setOnClickListener(new a(this, i));
                row.addView(tab);
            }
            return null;
        });
    }

    public List<Tab> getTabs() {
        return tabs;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        call(method(TabHost.class, "setCurrentItem", int.class), this, new Object[]{index}, args -> {
            currentItem = (Integer) args[0];
            for (int i = 0; i < row.getChildCount(); i++) row.getChildAt(i).setSelected(i == currentItem);
            return null;
        });
    }

    private static Member method(Class<?> c, String name, Class<?>... types) {
        try {
            return c.getDeclaredMethod(name, types);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void call(Member m, Object self, Object[] args, XposedBridge.Original original) {
        XposedBridge.runHooked(m, self, args, original);
    }
}
