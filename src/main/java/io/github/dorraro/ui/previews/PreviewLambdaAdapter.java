/*
 * ScreenPreviewsKt stores one of these on each preview's scope. invoke casts its two arguments and
 * hands them, together with the stored value, to the matching call* bridge.
 */
package io.github.dorraro.ui.previews;

import kotlin.jvm.functions.Function2;

import H.m_2;

// Restarts the preview selected by kind with the captured change flags.
public final class PreviewLambdaAdapter implements Function2 {
    public final int kind;
    /**
     * ScreenPreviewsKt passes its own $changed as the first constructor argument. This stored
     * value, not the integer given to invoke, becomes the flags of the re-run preview, because the
     * restart methods ignore their last parameter.
     */
    public final int changedFlags;

    public PreviewLambdaAdapter(int changedFlags, int kind) {
        this.kind = kind;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        m_2 composer = (m_2) composerArg;
        // Unboxing throws NullPointerException when changedArg is null. Kinds 0 to 3 map one to one,
        // and any other kind reaches InsightsDarkPreview.
        int changed = (Integer) changedArg;
        switch (this.kind) {
            case 0:
                return ScreenPreviewsKt.callOverlayStatesPreview(changedFlags, composer, changed);
            case 1:
                return ScreenPreviewsKt.callHomeDarkPreview(changedFlags, composer, changed);
            case 2:
                return ScreenPreviewsKt.callRulesDarkPreview(changedFlags, composer, changed);
            case 3:
                return ScreenPreviewsKt.callHomeLightPreview(changedFlags, composer, changed);
            default:
                return ScreenPreviewsKt.callInsightsDarkPreview(changedFlags, composer, changed);
        }
    }
}
