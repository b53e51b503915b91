/*
 * Xposed load-package entry point that installs hooks only when both the package and the process
 * name equal the target package, so other apps and secondary processes are skipped. An
 * AtomicBoolean limits installation to once per process. The audio silencer is installed first.
 * The bottom-bar and search-bar guards are then built and passed with it into the feed guard, and
 * the bottom bar's tab-selection callback is routed to the feed guard before the bar, search-bar
 * and feed hooks are installed.
 */
package io.github.dorraro;

import android.os.Process;

import de.robv.android.xposed.IXposedHookLoadPackage;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

import io.github.dorraro.hook.BiliAudioSilencer;
import io.github.dorraro.hook.BiliBottomBarGuard;
import io.github.dorraro.hook.BiliFeedGuard;
import io.github.dorraro.hook.BiliSearchBarGuard;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Xposed 主入口，只在哔哩哔哩主进程中安装一次 Hook。
 */
public final class HookEntry implements IXposedHookLoadPackage {

    /**
     * Static bridge used by FeedTabCallback kind 0 to forward a tab selection change to the feed
     * guard; it returns Unit so the result fits the callback's Object return.
     */
    public static Unit bottomTabChanged(BiliFeedGuard guard, boolean selected) {
        return forwardBottomTabChange(guard, selected);
    }

    private static final Unit forwardBottomTabChange(BiliFeedGuard guard, boolean selected) {
        guard.onBottomTabChanged(selected);
        return Unit.INSTANCE;
    }

    @Override
    public void handleLoadPackage(XC_LoadPackage.LoadPackageParam lpparam) {
        if (!"tv.danmaku.bili".equals(lpparam.packageName)) return;
        if (!"tv.danmaku.bili".equals(lpparam.processName)) return;

        // compareAndSet lets only the first caller through even when two calls race; later calls
        // just log the pid and return.
        if (!INSTALLED.compareAndSet(false, true)) {
            XLog.INSTANCE.d("检测到同进程重复 handleLoadPackage，已幂等跳过 pid=" + Process.myPid());
            return;
        }

        // Any throwable from setup is logged and swallowed so it does not propagate into the host
        // app's loading; INSTALLED stays true, so setup is not retried.
        try {
            XLog.INSTANCE.i("DorraRo v" + BuildConfig.VERSION_NAME
                    + " 注入哔哩哔哩主进程 pid=" + Process.myPid());

            // 安装音频静音器
            BiliAudioSilencer silencer = new BiliAudioSilencer();
            silencer.install(lpparam.classLoader);

            BiliBottomBarGuard guard = new BiliBottomBarGuard();
            // 底 bar tab 切换回调到 feed hook
            BiliSearchBarGuard searchBar = new BiliSearchBarGuard();
            BiliFeedGuard feedGuard = new BiliFeedGuard(silencer, guard, searchBar);
            // Kind 0 makes FeedTabCallback treat its input as a Boolean and call bottomTabChanged.
            guard.setOnTabSelectionChanged(new FeedTabCallback(feedGuard, 0));
            guard.install(lpparam.classLoader);
            searchBar.install(lpparam.classLoader);
            feedGuard.install(lpparam.classLoader);
        } catch (Throwable t) {
            XLog.INSTANCE.e("主入口安装 Hook 异常（已忽略，不影响哔哩哔哩运行）", t);
        }
    }

    private static final AtomicBoolean INSTALLED = new AtomicBoolean(false);

    public static final int $stable = 0;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
}
