/*
 * Holds one shared a_2 wrapper around StreakFlameIcon.INSTANCE. It is created
 * once at class load and handed out by getStreakFlameIcon.
 */
package io.github.dorraro.ui.screens;

import kotlin.jvm.functions.Function2;

import P.a_2;

public final class HomeTabIcons {
    public static final HomeTabIcons INSTANCE = new HomeTabIcons();
    public static Function2 streakFlameIcon = new a_2(-1193250214, StreakFlameIcon.INSTANCE, false);

    public final Function2 getStreakFlameIcon() {
        return streakFlameIcon;
    }
}
