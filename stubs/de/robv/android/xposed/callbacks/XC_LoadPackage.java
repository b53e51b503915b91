/*
 * Stand-in for the Xposed API's load-package callback: only the parameter object that the
 * framework hands to IXposedHookLoadPackage.
 */
package de.robv.android.xposed.callbacks;

public final class XC_LoadPackage {
    private XC_LoadPackage() {
    }

    public static final class LoadPackageParam {
        public String packageName;
        public String processName;
        public ClassLoader classLoader;
    }
}
