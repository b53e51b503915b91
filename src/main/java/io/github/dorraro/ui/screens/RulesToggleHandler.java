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
                // Kinds 0 to 3 go to the browse and cooldown section's handlers, kinds 4 to 6 to
                // the daily limit's, kind 7 to the curfew's, kinds 8 to 10 to the bottom bar's,
                // and kinds from 11 up to the overlay's.
                return PermanentBlockCallbacks.onToggle(this.callback, this.config, ((Boolean) value).booleanValue());
            case 1:
                return BrowseSessionCallbacks.onFirstValueChange(this.callback, this.config, ((Float) value).floatValue());
            case 2:
                return BrowseSessionCallbacks.onSecondValueChange(this.callback, this.config, ((Float) value).floatValue());
            case 3:
                return BrowseSessionCallbacks.onToggle(this.callback, this.config, ((Boolean) value).booleanValue());
            case 4:
                return DailyLimitToggleCallbacks.onToggle(this.callback, this.config, ((Boolean) value).booleanValue());
            case 5:
                return DailyLimitValueCallbacks.onFirstValueChange(this.callback, this.config, ((Float) value).floatValue());
            case 6:
                return DailyLimitValueCallbacks.onSecondValueChange(this.callback, this.config, ((Float) value).floatValue());
            case 7:
                return CurfewToggleCallbacks.onToggle(this.callback, this.config, ((Boolean) value).booleanValue());
            case 8:
                return BottomBarCallbacks.hideMallTabChanged(this.callback, this.config, ((Boolean) value).booleanValue());
            case 9:
                return BottomBarCallbacks.hidePublishButtonChanged(this.callback, this.config, ((Boolean) value).booleanValue());
            case 10:
                return BottomBarCallbacks.hideDynamicTabChanged(this.callback, this.config, ((Boolean) value).booleanValue());
            case 11:
                return OverlayCallbacks.applyShowHint(this.callback, this.config, ((Boolean) value).booleanValue());
            case 12:
                return OverlayCallbacks.applyMutePlayer(this.callback, this.config, ((Boolean) value).booleanValue());
            case 13:
                return OverlayCallbacks.applyHideSearchHint(this.callback, this.config, ((Boolean) value).booleanValue());
            case 14:
                return OverlayCallbacks.applyShowQuotaOnOverlay(this.callback, this.config, ((Boolean) value).booleanValue());
            // Kind 15 lands here, and so does any kind above 14 or below 0.
            default:
                return OverlayCallbacks.applyAdaptiveOverlayTheme(this.callback, this.config, ((Boolean) value).booleanValue());
        }
    }
}
