/*
 * Binds an f0 state to one of two RulesTabKt value-change handlers.
 */
package io.github.dorraro.ui.screens;

import kotlin.jvm.functions.Function1;

import H.c0_2;
import H.f0;

public final class PickerValueHandler implements Function1 {
    public final int kind;
    public final f0 state;

    public PickerValueHandler(f0 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        // Kind 0 casts state to c0_2 and unboxes value as Float, so a null value throws
        // NullPointerException. Any other kind passes state unchanged, with value cast to String.
        switch (this.kind) {
            case 0:
                return ClockTimePickerValue.onValueChange((c0_2) this.state, ((Float) value).floatValue());
            default:
                return QuoteCallbacks.quoteDraftChanged(this.state, (String) value);
        }
    }
}
