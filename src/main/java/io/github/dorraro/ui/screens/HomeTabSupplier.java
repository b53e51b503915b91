/*
 * Argument-free action that returns whatever OpenHostAction.onAction returns.
 */
package io.github.dorraro.ui.screens;

import kotlin.jvm.functions.Function0;

public final class HomeTabSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return OpenHostAction.onAction();
    }
}
