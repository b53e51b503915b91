/*
 * Routes one value from a rules control to one of sixteen RulesTabKt handlers. Each handler is
 * given the same captured callback and config. Kind picks both the handler and the type the value
 * is unboxed as, and the handler's return value is passed back unchanged.
 */
package io.github.dorraro.ui.screens;

import kotlin.jvm.functions.Function1;

import io.github.dorraro.core.model.ModuleConfig;

public final class RulesToggleHandler implements Function1 {
    public final int kind;
    public final Function1 callback;
    /**
     * config is final, so a handler keeps passing the ModuleConfig it was built with, even after a
     * newer one exists elsewhere.
     */
    public final ModuleConfig config;

    public RulesToggleHandler(Function1 callback, ModuleConfig config, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.config = config;
    }

    @Override
    public final Object invoke(Object value) {
        // Kinds 1, 2, 5 and 6 unbox value as Float, and every other kind unboxes it as Boolean. A
        // null value throws NullPointerException, and a value of the other type throws
        // ClassCastException, as when a Float is sent to kind 0.
        switch (this.kind) {
            case 0:
                // Kinds 0 to 3 go to handlers under RulesTab$1$1$1$1, kinds 4 to 6 under $2$1,
                // kind 7 under $3$1, kinds 8 to 10 under $4$1, and kinds from 11 up under $5$1.
                return RulesTabKt$RulesTab$1$1$1$1.onToggle(this.callback, this.config, ((Boolean) value).booleanValue());
            case 1:
                return RulesTabKt$RulesTab$1$1$1$1$2.onFirstValueChange(this.callback, this.config, ((Float) value).floatValue());
            case 2:
                return RulesTabKt$RulesTab$1$1$1$1$2.onSecondValueChange(this.callback, this.config, ((Float) value).floatValue());
            case 3:
                return RulesTabKt$RulesTab$1$1$1$1$2.onToggle(this.callback, this.config, ((Boolean) value).booleanValue());
            case 4:
                return RulesTabKt$RulesTab$1$1$2$1.onToggle(this.callback, this.config, ((Boolean) value).booleanValue());
            case 5:
                return RulesTabKt$RulesTab$1$1$2$1$2.onFirstValueChange(this.callback, this.config, ((Float) value).floatValue());
            case 6:
                return RulesTabKt$RulesTab$1$1$2$1$2.onSecondValueChange(this.callback, this.config, ((Float) value).floatValue());
            case 7:
                return RulesTabKt$RulesTab$1$1$3$1.onToggle(this.callback, this.config, ((Boolean) value).booleanValue());
            case 8:
                return RulesTabKt$RulesTab$1$1$4$1.hideMallTabChanged(this.callback, this.config, ((Boolean) value).booleanValue());
            case 9:
                return RulesTabKt$RulesTab$1$1$4$1.hidePublishButtonChanged(this.callback, this.config, ((Boolean) value).booleanValue());
            case 10:
                return RulesTabKt$RulesTab$1$1$4$1.hideDynamicTabChanged(this.callback, this.config, ((Boolean) value).booleanValue());
            case 11:
                return RulesTabKt$RulesTab$1$1$5$1.applyShowHint(this.callback, this.config, ((Boolean) value).booleanValue());
            case 12:
                return RulesTabKt$RulesTab$1$1$5$1.applyMutePlayer(this.callback, this.config, ((Boolean) value).booleanValue());
            case 13:
                return RulesTabKt$RulesTab$1$1$5$1.applyHideSearchHint(this.callback, this.config, ((Boolean) value).booleanValue());
            case 14:
                return RulesTabKt$RulesTab$1$1$5$1.applyShowQuotaOnOverlay(this.callback, this.config, ((Boolean) value).booleanValue());
            // Kind 15 lands here, and so does any kind above 14 or below 0.
            default:
                return RulesTabKt$RulesTab$1$1$5$1.applyAdaptiveOverlayTheme(this.callback, this.config, ((Boolean) value).booleanValue());
        }
    }
}
