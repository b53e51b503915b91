/*
 * Argument-free action that returns whatever HomeTabKt$HomeTab$1$1$4$1.onAction returns.
 */
package io.github.dorraro.ui.screens;

import kotlin.jvm.functions.Function0;

public final class HomeTabSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return HomeTabKt$HomeTab$1$1$4$1.onAction();
    }
}
