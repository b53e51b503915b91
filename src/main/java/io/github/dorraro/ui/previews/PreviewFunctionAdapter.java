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
    public final Object invoke(Object p0) {
        // kind / 2 picks the class ($1 to $4) and kind % 2 picks the handler. Even kinds cast p0
        // to ModuleConfig for onConfigChange, and odd kinds cast it to Boolean for onToggle, so
        // kind 5 gives $3.onToggle. Kinds above 6, or below 0, fall to $4.onToggle, and a p0 of
        // the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ComposableSingletons$ScreenPreviewsKt$1.onConfigChange((ModuleConfig) p0);
            case 1:
                return ComposableSingletons$ScreenPreviewsKt$1.onToggle((Boolean) p0);
            case 2:
                return ComposableSingletons$ScreenPreviewsKt$2.onConfigChange((ModuleConfig) p0);
            case 3:
                return ComposableSingletons$ScreenPreviewsKt$2.onToggle((Boolean) p0);
            case 4:
                return ComposableSingletons$ScreenPreviewsKt$3.onConfigChange((ModuleConfig) p0);
            case 5:
                return ComposableSingletons$ScreenPreviewsKt$3.onToggle((Boolean) p0);
            case 6:
                return ComposableSingletons$ScreenPreviewsKt$4.onConfigChange((ModuleConfig) p0);
            default:
                return ComposableSingletons$ScreenPreviewsKt$4.onToggle((Boolean) p0);
        }
    }
}
