/*
 * Captures three objects and two ints. On invoke it forwards them with the composer to one of
 * three RulesTabKt entry points: the section for kind 0, the tab for kind 1 and the row for any
 * other kind.
 */
package io.github.dorraro.ui.screens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import T.o_2;

import io.github.dorraro.core.model.ModuleConfig;

public final class RulesTabContent implements Function2 {
    public final int index;
    public final int kind;
    public final int flags;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    /**
     * The Object slots are cast at invoke time according to kind. Kind 0 needs String, String,
     * Function2; kind 1 needs ModuleConfig, Function1, o_2; any other kind needs String, Function0, Function1. A mismatch
     * throws ClassCastException.
     */
    public RulesTabContent(Object primary, Object secondary, Object tertiary, int index, int flags, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.index = index;
        this.flags = flags;
    }

    /**
     * Typed shortcut for a row. It fixes kind to 2, which falls to the default branch, and fills
     * the slots in the order callRulesRow reads them.
     */
    public RulesTabContent(String primary, int index, Function0 secondary, Function1 tertiary, int flags) {
        this.kind = 2;
        this.primary = primary;
        this.index = index;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                return RulesTabKt.callRulesSection((String) this.primary, (String) this.secondary, (Function2) this.tertiary, this.index, this.flags, (H.m_2) composerArg, ((Number) changedArg).intValue());
            case 1:
                return RulesTabKt.callRulesTab((ModuleConfig) this.primary, (Function1) this.secondary, (o_2) this.tertiary, this.index, this.flags, (H.m_2) composerArg, ((Number) changedArg).intValue());
            default:
                return RulesTabKt.callRulesRow((String) this.primary, this.index, (Function0) this.secondary, (Function1) this.tertiary, this.flags, (H.m_2) composerArg, ((Number) changedArg).intValue());
        }
    }
}
