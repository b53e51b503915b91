/*
 * Stand-in for the Xposed API's load-package hook interface: the framework calls
 * handleLoadPackage once for each app package it loads the module into.
 */
package de.robv.android.xposed;

import de.robv.android.xposed.callbacks.XC_LoadPackage;

public interface IXposedHookLoadPackage {
    void handleLoadPackage(XC_LoadPackage.LoadPackageParam lpparam) throws Throwable;
}
