/*
 * Forwards a single argument to one of eight static handlers spread over four
 * ComposableSingletons$ScreenPreviewsKt classes, chosen by the kind fixed at construction.
 */
package io.github.dorraro.ui.previews;

import kotlin.jvm.functions.Function1;

import io.github.dorraro.core.model.ModuleConfig;

public final class PreviewFunctionAdapter implements Function1 {
    public final int kind;

    public PreviewFunctionAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // kind / 2 picks the class ($1 to $4) and kind % 2 picks the handler. Even kinds cast value
        // to ModuleConfig for onConfigChange, and odd kinds cast it to Boolean for onToggle, so
        // kind 5 gives $3.onToggle. Kinds above 6, or below 0, fall to $4.onToggle, and a value of
        // the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ComposableSingletons$ScreenPreviewsKt$1.onConfigChange((ModuleConfig) value);
            case 1:
                return ComposableSingletons$ScreenPreviewsKt$1.onToggle((Boolean) value);
            case 2:
                return ComposableSingletons$ScreenPreviewsKt$2.onConfigChange((ModuleConfig) value);
            case 3:
                return ComposableSingletons$ScreenPreviewsKt$2.onToggle((Boolean) value);
            case 4:
                return ComposableSingletons$ScreenPreviewsKt$3.onConfigChange((ModuleConfig) value);
            case 5:
                return ComposableSingletons$ScreenPreviewsKt$3.onToggle((Boolean) value);
            case 6:
                return ComposableSingletons$ScreenPreviewsKt$4.onConfigChange((ModuleConfig) value);
            default:
                return ComposableSingletons$ScreenPreviewsKt$4.onToggle((Boolean) value);
        }
    }
}
