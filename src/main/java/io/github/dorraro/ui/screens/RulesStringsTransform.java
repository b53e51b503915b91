/*
 * Captures strings, config, a change callback and two f0 states. When applied to a list receiver,
 * it builds the rules list through RulesTabKt.rulesListContent.
 */
package io.github.dorraro.ui.screens;

import kotlin.jvm.functions.Function1;

import H.f0;

import io.github.dorraro.core.i18n.AppStrings;
import io.github.dorraro.core.model.ModuleConfig;

import s.p_2;

public final class RulesStringsTransform implements Function1 {
    public final ModuleConfig config;
    public final Function1 onChange;
    public final f0 stateA;
    public final f0 stateB;
    public final AppStrings strings;

    public RulesStringsTransform(AppStrings strings, ModuleConfig config, Function1 onChange, f0 stateA, f0 stateB) {
        this.strings = strings;
        this.config = config;
        this.onChange = onChange;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    @Override
    public final Object invoke(Object listScope) {
        // listScope must be an s.p_2, otherwise the cast throws ClassCastException. All five captured
        // values are final, so each application uses the ones given at construction.
        p_2 list = (p_2) listScope;
        return RulesTabKt.rulesListContent(this.strings, this.config, this.onChange, this.stateA, this.stateB, list);
    }
}
