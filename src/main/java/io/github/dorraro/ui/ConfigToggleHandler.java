/*
 * Single-argument callback shared by several main-screen settings controls. The constructor fixes
 * an index, the downstream callback and the ModuleConfig in effect at that moment. invoke then hands
 * the incoming value, with these, to the handler chosen by the index.
 */
package io.github.dorraro.ui;

import kotlin.jvm.functions.Function1;

import io.github.dorraro.core.model.AppLanguage;
import io.github.dorraro.core.model.ModuleConfig;

public final class ConfigToggleHandler implements Function1 {
    public final int index;
    public final Function1 onValueChanged;
    public final ModuleConfig config;

    /**
     * Argument order differs from field order: index comes last here.
     */
    public ConfigToggleHandler(Function1 onValueChanged, ModuleConfig config, int index) {
        super();
        this.index = index;
        this.onValueChanged = onValueChanged;
        this.config = config;
    }

    // 按 index 分派到对应的回调
    @Override
    public final Object invoke(Object value) {
        // Index 2 expects an AppLanguage; every other index, including any above 2, expects a
        // Boolean, and a wrong-typed or null value throws during the cast or unboxing. The config
        // passed on is the one captured at construction.
        switch (this.index) {
            case 0: {
                boolean checked = (Boolean)value;
                return MainScreenToggleCallbacks.onFirstToggleChange(this.onValueChanged, this.config, checked);
            }
            case 1: {
                boolean checked = (Boolean)value;
                return MainScreenToggleCallbacks.onSecondToggleChange(this.onValueChanged, this.config, checked);
            }
            case 2: {
                AppLanguage language = (AppLanguage)value;
                return MainScreenToggleCallbacks.onLanguageChange(this.onValueChanged, this.config, language);
            }
            default: {
                boolean checked = (Boolean)value;
                return MainScreenToggleCallbacks.onThirdToggleChange(this.onValueChanged, this.config, checked);
            }
        }
    }
}
