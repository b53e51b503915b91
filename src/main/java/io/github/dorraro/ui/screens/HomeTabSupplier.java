/*
 * Argument-free action that returns whatever HomeTabKt$HomeTab$1$1$4$1.onAction returns.
 */
package io.github.dorraro.ui.screens;

import D1.a_2;

public final class HomeTabSupplier implements a_2 {
    @Override
    public final Object invoke() {
        return HomeTabKt$HomeTab$1$1$4$1.onAction();
    }
}
