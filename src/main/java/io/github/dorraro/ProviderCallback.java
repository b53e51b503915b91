/*
 * No-argument callback that dispatches on kind: kind 0 casts the held target to SettingsActivity
 * and calls its runAction, and any other kind casts it to BridgeProvider; a target that does not
 * match its kind fails with ClassCastException.
 */
package io.github.dorraro;

import kotlin.jvm.functions.Function0;

import android.content.ComponentCallbacks2;

import io.github.dorraro.ipc.BridgeProvider;

public final class ProviderCallback implements Function0 {

    public final int kind;
    public final ComponentCallbacks2 target;

    public ProviderCallback(ComponentCallbacks2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return SettingsActivity.runAction((SettingsActivity) target);
            }
            default: {
                return BridgeProvider.runAction((BridgeProvider) target);
            }
        }
    }
}
