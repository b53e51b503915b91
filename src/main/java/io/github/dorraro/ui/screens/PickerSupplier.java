/*
 * Binds a callback and two values to one of three argument-free RulesTabKt handlers, chosen by
 * kind.
 */
package io.github.dorraro.ui.screens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import H.c0_2;
import H.f0;

import io.github.dorraro.core.model.FloatingPillMode;
import io.github.dorraro.core.model.ModuleConfig;

public final class PickerSupplier implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final Object value;
    public final Object extra;

    public PickerSupplier(Function1 callback, Object value, Object extra, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        // value and extra are cast according to kind: two c0_2 values for kind 0, ModuleConfig and
        // FloatingPillMode for kind 1, and ModuleConfig and f0 for any other kind. Mismatched
        // types throw ClassCastException.
        switch (this.kind) {
            case 0:
                return ClockTimePickerConfirm.onConfirm(this.callback, (c0_2) this.value, (c0_2) this.extra);
            case 1:
                return FloatingPillCallbacks.selectPillMode(this.callback, (ModuleConfig) this.value, (FloatingPillMode) this.extra);
            default:
                return QuoteCallbacks.applyQuoteDraft(this.callback, (ModuleConfig) this.value, (f0) this.extra);
        }
    }
}
