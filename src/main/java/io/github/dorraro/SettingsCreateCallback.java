/*
 * Captures a lifecycle owner, the settings activity and six state holders at construction. Each
 * time it is applied, it casts its input to a composer (H.m_2) and passes every captured value
 * plus that composer to SettingsContent.composeContent, returning that call's result.
 */
package io.github.dorraro;

import kotlin.jvm.functions.Function1;

import H.m_2;

import androidx.compose.runtime.MutableState;

import androidx.lifecycle.t_2;

public final class SettingsCreateCallback implements Function1 {

    public final t_2 owner;
    public final SettingsActivity activity;
    public final MutableState tab;
    public final MutableState launcherHidden;
    public final MutableState config;
    public final MutableState summary;
    public final MutableState timer;
    public final MutableState now;

    /**
     * All fields are final, so every call hands composeContent the same owner, activity and
     * state objects.
     */
    public SettingsCreateCallback(t_2 owner, SettingsActivity activity, MutableState tab, MutableState launcherHidden, MutableState config, MutableState summary, MutableState timer, MutableState now) {
        this.owner = owner;
        this.activity = activity;
        this.tab = tab;
        this.launcherHidden = launcherHidden;
        this.config = config;
        this.summary = summary;
        this.timer = timer;
        this.now = now;
    }

    @Override
    public final Object invoke(Object input) {
        // The input must be a composer; any other type fails with ClassCastException before
        // composeContent runs.
        m_2 composer = (m_2) input;
        return SettingsContent.composeContent(owner, activity, tab, launcherHidden, config, summary, timer, now, composer);
    }
}
