package ui.theme;

import android.content.res.Configuration;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.ads.eligibility.AdEligibility;

import current.wallpaper.CurrentWallpaperManager;

import preferences.PreferenceFlows;

import theme.ConstantEnum;
import theme.SystemTheme;
import theme.ThemeDescriptor;
import theme.ThemeDescriptorProvider;

/**
 * The app's ThemeDescriptorProvider: resolves the theme preference (pref_theme) against the
 * system dark mode. It is set at once, so an activity can read the value before super.onCreate,
 * and follows the preference and, for "system default", each configuration change. The
 * four-argument constructor is the one app.factory.ServiceProvider (kind 12) calls; the current
 * wallpaper and the ads eligibility it passes play no part in the resolution.
 */
public class ThemeProvider implements ThemeDescriptorProvider, ConfigurationListener {
    private final PreferenceFlows userPreferences;
    private final SystemTheme systemTheme;

    private final MutableLiveData<ThemeDescriptor> descriptor;

    public ThemeProvider(PreferenceFlows userPreferences, SystemTheme systemTheme,
                         CurrentWallpaperManager currentWallpaperManager, AdEligibility adEligibility) {
        this(userPreferences, systemTheme);
    }

    public ThemeProvider(PreferenceFlows userPreferences, SystemTheme systemTheme) {
        this.userPreferences = userPreferences;
        this.systemTheme = systemTheme;
        this.descriptor = new MutableLiveData<>(resolveCurrent());
        // The preference's LiveData lives as long as the app, like this provider.
        LiveData<ConstantEnum> theme = userPreferences.themeFlow().getLiveData();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            theme.observeForever(themeObserver);
        } else {
            new android.os.Handler(Looper.getMainLooper()).post(() -> theme.observeForever(themeObserver));
        }
    }

    private final Observer<ConstantEnum> themeObserver = mode -> refresh();

    @Override
    public LiveData<ThemeDescriptor> getDescriptor() {
        return descriptor;
    }

    /** The system may have switched night mode; only "system default" changes with it. */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        refresh();
    }

    /** Resolves again and publishes only a changed descriptor. */
    public void refresh() {
        ThemeDescriptor resolved = resolveCurrent();
        if (!resolved.equals(descriptor.getValue())) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                descriptor.setValue(resolved);
            } else {
                descriptor.postValue(resolved);
            }
        }
    }

    private ThemeDescriptor resolveCurrent() {
        ConstantEnum mode = userPreferences.themeFlow().value();
        if (mode == null) {
            mode = ConstantEnum.WALLPAPER_BLUR;
        }
        return ThemeResolver.resolve(mode, systemTheme);
    }
}
