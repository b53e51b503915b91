/*
 * Pairs a callback with a value and, when run, passes both to one of two InsightsTabKt handlers.
 */
package io.github.dorraro.ui.screens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import H.f0;

import io.github.dorraro.core.model.AppLanguage;

import kotlin.Function;

public final class TabCallbackSupplier implements Function0 {
    public final int kind;
    public final Function callback;
    public final Object value;

    public TabCallbackSupplier(Function callback, Object value, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // The callback is declared as a Function but cast to Function1 for kind 0 and to Function0
        // for any other kind. It must implement the interface its kind needs, or the cast throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return LanguageSelection.selectLanguage((Function1) this.callback, (AppLanguage) this.value);
            default:
                return ClearStatsConfirm.onAction((Function0) this.callback, (f0) this.value);
        }
    }
}
