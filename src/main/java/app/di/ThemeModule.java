package app.di;

import android.content.Context;

import power.PowerManagerWrapper;

import preferences.PreferenceFlows;

import theme.SystemTheme;
import theme.SystemThemeProvider;
import theme.ThemeDescriptorProvider;

import ui.theme.ConfigurationListener;
import ui.theme.ThemeProvider;

import uimode.UiModeManagerWrapper;

/**
 * The theme bindings, as the component calls them: the system dark-mode source and the one
 * ThemeProvider, which is both the app's ThemeDescriptorProvider (MainApplication, activities)
 * and MainActivity's ConfigurationListener (themeDecorator). The component keeps one instance of
 * each (DoubleCheck).
 */
public final class ThemeModule {

    private ThemeModule() {
    }

    public static PowerManagerWrapper providePowerManager(Context context) {
        return new PowerManagerWrapper(context);
    }

    public static UiModeManagerWrapper provideUiModeManager(Context context) {
        return new UiModeManagerWrapper(context);
    }

    public static SystemTheme provideSystemTheme(UiModeManagerWrapper uiModeManager, PowerManagerWrapper powerManager) {
        return new SystemThemeProvider(uiModeManager, powerManager);
    }

    public static ThemeProvider provideThemeProvider(PreferenceFlows userPreferences, SystemTheme systemTheme) {
        return new ThemeProvider(userPreferences, systemTheme);
    }

    public static ThemeDescriptorProvider bindThemeDescriptorProvider(ThemeProvider themeProvider) {
        return themeProvider;
    }

    public static ConfigurationListener bindThemeDecorator(ThemeProvider themeProvider) {
        return themeProvider;
    }
}
