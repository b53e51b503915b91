/*
 * One no-argument callback type serves several main-screen actions: the index fixed at
 * construction picks which handler runs, and the captured state holder is passed to it.
 */
package io.github.dorraro.ui;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class MainScreenActions implements Function0 {
    public final int index;
    public final MutableState stateHolder;

    public MainScreenActions(int index, MutableState stateHolder) {
        super();
        this.index = index;
        this.stateHolder = stateHolder;
    }

    // 按 index 分派到对应的回调
    @Override
    public final Object invoke() {
        // Indexes 0, 1 and 2 each have their own handler; any other value, including negatives,
        // falls to the default handler.
        switch (this.index) {
            case 0:
                return MainScreenTabCallbacks.onFirstOptionClick(this.stateHolder);
            case 1:
                return MainScreenTabCallbacks.onSecondOptionClick(this.stateHolder);
            case 2:
                return MainScreenTabCallbacks.onThirdOptionClick(this.stateHolder);
            default:
                return MainScreenToggleCallbacks.onOptionClick(this.stateHolder);
        }
    }
}
