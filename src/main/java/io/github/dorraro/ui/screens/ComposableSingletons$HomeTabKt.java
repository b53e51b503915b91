/*
 * Holds one shared a_2 wrapper around ComposableSingletons$HomeTabKt$1.INSTANCE. It is created
 * once at class load and handed out by getLambda_1$app_release.
 */
package io.github.dorraro.ui.screens;

import kotlin.jvm.functions.Function2;

import P.a_2;

public final class ComposableSingletons$HomeTabKt {
    public static final ComposableSingletons$HomeTabKt INSTANCE = new ComposableSingletons$HomeTabKt();
    public static Function2 lambda_1 = new a_2(-1193250214, ComposableSingletons$HomeTabKt$1.INSTANCE, false);

    public final Function2 getLambda_1$app_release() {
        return lambda_1;
    }
}
