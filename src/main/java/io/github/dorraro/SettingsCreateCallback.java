/*
 * Captures a lifecycle owner, the settings activity and six state holders at construction. Each
 * time it is applied, it casts its input to a ComposeScope and passes every captured value plus
 * that scope to SettingsActivity$onCreate$1.composeContent, returning that call's result.
 */
package io.github.dorraro;

import kotlin.jvm.functions.Function1;

import runtime.ComposeScope;
import runtime.StateHolder;
import runtime.ValueState;

import androidx.lifecycle.t_2;

public final class SettingsCreateCallback implements Function1 {

    public final t_2 owner;
    public final SettingsActivity activity;
    public final StateHolder stateA;
    public final StateHolder stateB;
    public final ValueState stateC;
    public final ValueState stateD;
    public final ValueState stateE;
    public final ValueState stateF;

    /**
     * All fields are final, so every call hands composeContent the same owner, activity and
     * state objects.
     */
    public SettingsCreateCallback(t_2 owner, SettingsActivity activity, StateHolder stateA, StateHolder stateB, ValueState stateC, ValueState stateD, ValueState stateE, ValueState stateF) {
        this.owner = owner;
        this.activity = activity;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.stateD = stateD;
        this.stateE = stateE;
        this.stateF = stateF;
    }

    @Override
    public final Object invoke(Object input) {
        // The input must be a ComposeScope; any other type fails with ClassCastException before
        // composeContent runs.
        ComposeScope composer = (ComposeScope) input;
        return SettingsActivity$onCreate$1.composeContent(owner, activity, stateA, stateB, stateC, stateD, stateE, stateF, composer);
    }
}
