/*
 * Forwards a single argument to one of eight static handlers spread over the four previews'
 * callback objects, chosen by the kind fixed at construction.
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
        // kind / 2 picks the preview (home dark, home light, rules dark, insights dark) and
        // kind % 2 picks the handler. Even kinds cast value to ModuleConfig for onConfigChange, and
        // odd kinds cast it to Boolean for onToggle, so kind 5 gives RulesDarkPreviewCallbacks
        // .onToggle. Kinds above 6, or below 0, fall to InsightsDarkPreviewCallbacks.onToggle, and
        // a value of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return HomeDarkPreviewCallbacks.onConfigChange((ModuleConfig) value);
            case 1:
                return HomeDarkPreviewCallbacks.onToggle((Boolean) value);
            case 2:
                return HomeLightPreviewCallbacks.onConfigChange((ModuleConfig) value);
            case 3:
                return HomeLightPreviewCallbacks.onToggle((Boolean) value);
            case 4:
                return RulesDarkPreviewCallbacks.onConfigChange((ModuleConfig) value);
            case 5:
                return RulesDarkPreviewCallbacks.onToggle((Boolean) value);
            case 6:
                return InsightsDarkPreviewCallbacks.onConfigChange((ModuleConfig) value);
            default:
                return InsightsDarkPreviewCallbacks.onToggle((Boolean) value);
        }
    }
}
