/*
 * Adapts the feed guard to a one-argument callback chosen by kind: kind 0 takes a Boolean and
 * forwards a tab selection change, and any other kind takes a Context and calls
 * endBrowseEarlyAction.
 */
package io.github.dorraro;

import kotlin.jvm.functions.Function1;

import android.content.Context;

import io.github.dorraro.hook.BiliFeedGuard;

public final class FeedTabCallback implements Function1 {

    public final int kind;
    public final BiliFeedGuard guard;

    public FeedTabCallback(BiliFeedGuard guard, int kind) {
        this.kind = kind;
        this.guard = guard;
    }

    @Override
    public final Object invoke(Object input) {
        switch (kind) {
            case 0: {
                // A null input throws NullPointerException when unboxed, and a non-Boolean input
                // throws ClassCastException.
                boolean selected = ((Boolean) input).booleanValue();
                return HookEntry.bottomTabChanged(guard, selected);
            }
            default: {
                Context ctx = (Context) input;
                return BiliFeedGuard.endBrowseEarlyAction(guard, ctx);
            }
        }
    }
}
