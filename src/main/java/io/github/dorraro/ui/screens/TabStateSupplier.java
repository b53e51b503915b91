/*
 * Binds one f0 state to one of six argument-free handlers in InsightsTabKt and RulesTabKt, chosen
 * by kind.
 */
package io.github.dorraro.ui.screens;

import kotlin.jvm.functions.Function0;

import H.f0;

public final class TabStateSupplier implements Function0 {
    public final int kind;
    public final f0 state;

    public TabStateSupplier(f0 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 1 and 4 go to insights handlers. Kinds 2 and 3, and any kind from 5 up or below
        // 0, go to rules handlers. Kinds 2 and 3 call onConfirm and onDismiss of the same class
        // with the same state.
        switch (this.kind) {
            case 0:
                return LanguageListToggle.onClick(this.state);
            case 1:
                return ClearStatsDialogOpener.onClick(this.state);
            case 2:
                return CurfewDialogCallbacks.onConfirm(this.state);
            case 3:
                return CurfewDialogCallbacks.onDismiss(this.state);
            case 4:
                return InsightsTabKt.updateState(this.state);
            default:
                return RulesTabKt.updateState(this.state);
        }
    }
}
