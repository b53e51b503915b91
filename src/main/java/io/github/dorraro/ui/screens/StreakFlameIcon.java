/*
 * Stateless content lambda, shared through INSTANCE, that draws the streak flame icon by calling
 * u0_2.a.
 */
package io.github.dorraro.ui.screens;

import kotlin.jvm.functions.Function2;

import E.u0_2;

import androidx.compose.foundation.layout.c_2;

import io.github.dorraro.ui.components.AppIcons;

final class StreakFlameIcon implements Function2 {
    public static final StreakFlameIcon INSTANCE = new StreakFlameIcon();

    public StreakFlameIcon() {
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        // Generic two-argument entry point. changedArg is unboxed through Number, so a null
        // changedArg throws NullPointerException.
        invoke((H.m_2) composerArg, ((Number) changedArg).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(H.m_2 composer, int changed) {
        // Skipping is considered only when the low two bits equal 2, as for changed 2 or 6, and
        // then only if A() returns true. Changed 0, 1 or 3 always draws.
        if ((changed & 3) == 2) {
            H.q_2 composerImpl = (H.q_2) composer;
            if (composerImpl.A()) {
                composerImpl.O();
                return;
            }
        }
        // Streak flame icon, 16 units in size.
        u0_2.a(AppIcons.INSTANCE.getStreakFlame(), null, c_2.g(T.l_2.a, 16), 0L, composer, 432, 8);
    }
}
