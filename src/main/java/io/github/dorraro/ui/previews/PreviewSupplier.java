/*
 * Runs one of twelve argument-free handlers on the four ComposableSingletons$ScreenPreviewsKt
 * classes, three per class, picked by the kind fixed at construction.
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
        // kind / 3 selects the class and kind % 3 selects the first, second or third action. For
        // kind 7, 7 / 3 = 2 gives $3 and 7 % 3 = 1 gives onSecondAction. Any kind from 11 up, or
        // below 0, runs $4.onThirdAction.
        switch (this.kind) {
            case 0:
                return ComposableSingletons$ScreenPreviewsKt$1.onFirstAction();
            case 1:
                return ComposableSingletons$ScreenPreviewsKt$1.onSecondAction();
            case 2:
                return ComposableSingletons$ScreenPreviewsKt$1.onThirdAction();
            case 3:
                return ComposableSingletons$ScreenPreviewsKt$2.onFirstAction();
            case 4:
                return ComposableSingletons$ScreenPreviewsKt$2.onSecondAction();
            case 5:
                return ComposableSingletons$ScreenPreviewsKt$2.onThirdAction();
            case 6:
                return ComposableSingletons$ScreenPreviewsKt$3.onFirstAction();
            case 7:
                return ComposableSingletons$ScreenPreviewsKt$3.onSecondAction();
            case 8:
                return ComposableSingletons$ScreenPreviewsKt$3.onThirdAction();
            case 9:
                return ComposableSingletons$ScreenPreviewsKt$4.onFirstAction();
            case 10:
                return ComposableSingletons$ScreenPreviewsKt$4.onSecondAction();
            default:
                return ComposableSingletons$ScreenPreviewsKt$4.onThirdAction();
        }
    }
}
