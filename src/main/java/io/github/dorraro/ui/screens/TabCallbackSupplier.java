/*
 * Pairs a callback with a value and, when run, passes both to one of two InsightsTabKt handlers.
 */
package io.github.dorraro.ui.screens;

import D1.a_2;

import H.f0;

import io.github.dorraro.core.model.AppLanguage;

import r1.c_2;

public final class TabCallbackSupplier implements a_2 {
    public final int kind;
    public final c_2 callback;
    public final Object value;

    public TabCallbackSupplier(c_2 callback, Object value, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // The callback is declared as r1.c_2 but cast to D1.c_2 for kind 0 and to D1.a_2 for any
        // other kind. It must implement the interface its kind needs, or the cast throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return InsightsTabKt$InsightsTab$1$3$1$1$1.selectLanguage((D1.c_2) this.callback, (AppLanguage) this.value);
            default:
                return InsightsTabKt$InsightsTab$3.onAction((a_2) this.callback, (f0) this.value);
        }
    }
}
