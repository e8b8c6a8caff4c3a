/*
 * Builds one of eighteen kinds of object on demand from five injected providers, and the variant
 * fixed at construction picks the kind. Each get() call reads the providers in argument order and
 * casts their results to the constructor's parameter types. It then returns a new instance, so
 * nothing is shared between calls unless a provider itself returns a shared object. Some branches
 * pass a provider wrapped with Memoizer.lazy instead of calling it. Which provider fills which
 * parameter depends on the variant, so callers must wire providers to match the chosen branch.
 */
package app.reward;

import telmeto.upsell.UpsellSnackbarManagerSolmeNix;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.UserManager;

import app.wallpapers.support.InstalledAppsSource;

import app.prefs.PreferencesController;

import solmenix.SolmeNixState;
import solmenix.SolmeNixManager;

import inject.Provider2;

import memoize.Memoizer;

import scopes.AppScope;

public final class DependencyFactory implements Factory {
    /**
     * Providers are positional, and their meaning depends on variant: for variant 3 the first must
     * yield a LicenseViewModel, while for variant 9 it must yield a LicenseStatus.
     */
    public final Provider2 firstProvider;
    public final Provider2 secondProvider;
    public final Provider2 thirdProvider;
    public final Provider2 fourthProvider;
    public final Provider2 fifthProvider;
    // Selects which dependency get() builds from the five providers.
    public final int variant;

    /**
     * Only stores the providers without calling any of them, so no dependency is resolved until
     * get() runs.
     */
    public DependencyFactory(Provider2 firstProvider, Provider2 secondProvider, Provider2 thirdProvider, Provider2 fourthProvider, Provider2 fifthProvider, int variant) {
        this.variant = variant;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    @Override
    public Object get() {
        // Any variant outside 0 to 16, including negatives, falls to the default branch, so a
        // mistyped variant builds a LiveWallpaperController instead of failing.
        switch (this.variant) {
            case 0:
                // Variants 0 and 1 differ in the id type the second provider must yield:
                // RewardedAdUnitId here, RewardInterstitialAdUnitId for 1. The third provider is
                // passed wrapped rather than called.
                return new RewardedAdViewModel((RewardAdManager) this.firstProvider.get(), (RewardedAdUnitId) this.secondProvider.get(), Memoizer.lazy(this.thirdProvider), (analytics.AnalyticsManager) this.fourthProvider.get(), (adinit.AdInitializerState) this.fifthProvider.get());
            case 1:
                return new RewardViewModel((RewardAdManager) this.firstProvider.get(), (RewardInterstitialAdUnitId) this.secondProvider.get(), Memoizer.lazy(this.thirdProvider), (analytics.AnalyticsManager) this.fourthProvider.get(), (adinit.AdInitializerState) this.fifthProvider.get());
            case 2:
                // Each cast throws ClassCastException at this call, not at wiring time, if a
                // provider returns an object of another type.
                return new InstalledAppsSource((Context) this.firstProvider.get(), (permissions.PermissionsProvider) this.secondProvider.get(), (app.wallpapers.support.PackageInfoProvider) this.thirdProvider.get(), (userprofiles.UserProfiles) this.fourthProvider.get(), (UserManager) this.fifthProvider.get());
            case 3:
                return new app.license2.LicenseCheckerImpl((app.license.LicenseViewModel) this.firstProvider.get(), (config.AppConfig) this.secondProvider.get(), (time.TimestampProvider) this.thirdProvider.get(), (AppScope) this.fourthProvider.get(), (process.ProcessInfo) this.fifthProvider.get());
            case 4:
                // Here the second provider is the one passed through Memoizer.lazy instead of
                // being called.
                return new license.LicenseSync((license.LicenseStore) this.firstProvider.get(), Memoizer.lazy(this.secondProvider), (app.util.DeviceIdProvider) this.thirdProvider.get(), (config.AppConfig) this.fourthProvider.get(), (device.state.ScreenStateSource) this.fifthProvider.get());
            case 5:
                return new control.ControlCoordinator((preferences.PreferenceFlows) this.firstProvider.get(), (solmenix.SolmeNixSource) this.secondProvider.get(), (settings.SettingsSource) this.thirdProvider.get(), (process.ProcessInfo) this.fourthProvider.get(), (app.ads.eligibility.AdEligibility) this.fifthProvider.get());
            case 6:
                // The second and third providers both yield SharedPreferences; swapping them when
                // wiring still compiles and runs, but hands each store to the other parameter.
                return new storage.StorageSettingsImpl((app.prefs2.AppPreferences2) this.firstProvider.get(), (SharedPreferences) this.secondProvider.get(), (SharedPreferences) this.thirdProvider.get(), (bridge.BridgeManager) this.fourthProvider.get(), (flavor.FlavorConfig) this.fifthProvider.get());
            case 7:
                // The fifth provider is wrapped with Memoizer.lazy rather than called, unlike the
                // other four here.
                return new settings.PreferenceSettings((app.prefs2.AppPreferences2) this.firstProvider.get(), (SharedPreferences) this.secondProvider.get(), (time.TimestampProvider) this.thirdProvider.get(), (bridge.BridgeManager) this.fourthProvider.get(), Memoizer.lazy(this.fifthProvider));
            case 8:
                // As with variant 4, the second provider is passed wrapped rather than called.
                return new companion.CompanionAppController((companion.CompanionAppManager) this.firstProvider.get(), Memoizer.lazy(this.secondProvider), (visibility.Visibility) this.thirdProvider.get(), (device.state.ScreenStateSource) this.fourthProvider.get(), (process.ProcessInfo) this.fifthProvider.get());
            case 9:
                return new dashboard.DashboardController((license.LicenseStatus) this.firstProvider.get(), (telmeto.credits2.CreditsRepository) this.secondProvider.get(), (app.notification.NotificationHelper) this.thirdProvider.get(), (wallpapers.WallpaperRepository) this.fourthProvider.get(), (storage.StorageSettings) this.fifthProvider.get());
            case 10:
                return new PreferencesController((strings.StringRepository) this.firstProvider.get(), (app.solmenix.NetworkState) this.secondProvider.get(), (app.license.LicenseViewModel) this.thirdProvider.get(), (app.license2.LicenseChecker) this.fourthProvider.get(), (app.packages.PackageParamsUseCase) this.fifthProvider.get());
            case 11:
                return new app.startup.license.LicenseGateViewModel((app.license.LicenseViewModel) this.firstProvider.get(), (companion.CompanionAppManager) this.secondProvider.get(), (app.update.UpdateRequiredSource) this.thirdProvider.get(), (instantapp.InstantAppManager) this.fourthProvider.get(), (device.state.ScreenStateSource) this.fifthProvider.get());
            case 12:
                return new widgets.WidgetUpdater((Context) this.firstProvider.get(), (widgets.WidgetConfig) this.secondProvider.get(), (widgets.WidgetLayout) this.thirdProvider.get(), (app.notification.NotificationHelper) this.fourthProvider.get(), (storage.StorageSettings) this.fifthProvider.get());
            case 13:
                return new remote.RemoteConfigRepository((app.remoteconfig.RemoteConfigValues) this.firstProvider.get(), (device.state.ScreenStateSource) this.secondProvider.get(), (experiments.ExperimentFlags) this.thirdProvider.get(), (rollout.RolloutFlags) this.fourthProvider.get(), (process.ProcessInfo) this.fifthProvider.get());
            case 14:
                return new applist.AppListRepository((app.wallpapers.support.AppInfoLoader) this.firstProvider.get(), (PackageManager) this.secondProvider.get(), (UserManager) this.thirdProvider.get(), (userprofiles.UserProfiles) this.fourthProvider.get(), (apps.AppFilter) this.fifthProvider.get());
            case 15:
                return new triggers.TriggerManager((strings.StringRepository) this.firstProvider.get(), (app.gestures.GestureTriggers) this.secondProvider.get(), (permissions.PermissionsProvider) this.thirdProvider.get(), (apps.AppFilter) this.fourthProvider.get(), (actions.ActionRegistry) this.fifthProvider.get());
            case 16:
                // This is the only branch where the first provider is passed through Memoizer.lazy
                // instead of being called.
                return new UpsellSnackbarManagerSolmeNix(Memoizer.lazy(this.firstProvider), (app.navargs.AppCommands) this.secondProvider.get(), (app.navargs.BaseNavigator) this.thirdProvider.get(), (resources.ResourceProvider) this.fourthProvider.get(), (SolmeNixState) this.fifthProvider.get());
            default:
                // Reached for variant 17 and for every other value not matched above.
                return new livewallpaper.LiveWallpaperController((preferences.PreferenceFlows) this.firstProvider.get(), (themes.ThemeStore) this.secondProvider.get(), (SolmeNixManager) this.thirdProvider.get(), (effects.EffectsSource) this.fourthProvider.get(), (current.wallpaper.CurrentWallpaperManager) this.fifthProvider.get());
        }
    }
}
