/*
 * Runs one of twelve argument-free handlers on the four previews' callback objects, three per
 * object, picked by the kind fixed at construction.
 */
package io.github.dorraro.ui.previews;

import kotlin.jvm.functions.Function0;

public final class PreviewSupplier implements Function0 {
    public final int kind;

    public PreviewSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // kind / 3 selects the object and kind % 3 selects the first, second or third action. For
        // kind 7, 7 / 3 = 2 gives RulesDarkPreviewCallbacks and 7 % 3 = 1 gives onSecondAction.
        // Any kind from 11 up, or below 0, runs InsightsDarkPreviewCallbacks.onThirdAction.
        switch (this.kind) {
            case 0:
                return HomeDarkPreviewCallbacks.onFirstAction();
            case 1:
                return HomeDarkPreviewCallbacks.onSecondAction();
            case 2:
                return HomeDarkPreviewCallbacks.onThirdAction();
            case 3:
                return HomeLightPreviewCallbacks.onFirstAction();
            case 4:
                return HomeLightPreviewCallbacks.onSecondAction();
            case 5:
                return HomeLightPreviewCallbacks.onThirdAction();
            case 6:
                return RulesDarkPreviewCallbacks.onFirstAction();
            case 7:
                return RulesDarkPreviewCallbacks.onSecondAction();
            case 8:
                return RulesDarkPreviewCallbacks.onThirdAction();
            case 9:
                return InsightsDarkPreviewCallbacks.onFirstAction();
            case 10:
                return InsightsDarkPreviewCallbacks.onSecondAction();
            default:
                return InsightsDarkPreviewCallbacks.onThirdAction();
        }
    }
}
