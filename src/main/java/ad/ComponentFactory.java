/*
 * Provider behind many dependency bindings, made of three dependency providers and an integer id.
 * The constructor stores the three providers the same way for every id, so the id matters only in
 * get(). There it chooses which class to construct and what type each provided value is cast to.
 * get() builds a new object on every call, pulling the first, second and third provider in that
 * order into the matching constructor arguments. Ids 0 to 28 each have their own case, and every
 * other id builds a BridgeRouter.
 */
package ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.UserManager;

import java.io.File;

import aditems.AdItemFactory;
import analytics.AnalyticsEventSource;
import analytics.DailyAnalyticsEventsProvider;
import analytics.DailyPingUpdater;
import app.preference.AppState;
import appstate.PremiumStatusProvider;
import bridge.BridgeManager;
import bridge.BridgeRouter;
import bridgecalls.BridgeCallHandler;
import cache.DiskCache;
import companion.CompanionAppManager;
import companion.FlavorSettings;
import companionsource.CompanionAppSource;
import configstore.ConfigStore;
import telmeto.credits2.CreditsRepository;
import telmeto.credits2.CreditsViewModel;
import telmeto.credits2.RewardOfferSource;
import current.wallpaper.CurrentWallpaperManager;
import app.cutout.CutoutTracker;
import app.config.DevicePreferenceSettings;
import app.util.DeviceIdProvider;
import executors.ExecutorProvider;
import solmenix.CombinedSolmeNixManager;
import solmenix.SolmeNix;
import solmenix.SolmeNixManager;
import solmenix.SolmeNixState;
import solmenix.NoOpSolmeNix;
import featuretour.FeatureTourManager;
import feed.FeatureMeterAdSource;
import app.ads.feed.FeedAdProvider;
import app.ads.feed.InlineAdArbitrator;
import flavor.DefaultFlavorConfig;
import flavor.FlavorConfig;
import images.ImageLoader;
import instantapp.InstantAppManager;
import jobs.JobScheduler;
import app.launcher.IntentLauncher;
import license2.LicenseRepository;
import licensecheck.LicenseChecker;
import app.licensekey.CompanionAppInstallViewModel;
import app.licensekey.CompanionAppUpgradeViewModel;
import app.license.LicenseStatusSource;
import app.wallpapers.support.PackageInfoProvider;
import plans.PlanRepository;
import prefadapter.PreferenceAdapter;
import preferences.ObservablePreferences;
import app.prefs2.AppPreferences;
import app.prefs2.AppPreferences2;
import app.prefs2.AppSettings;
import app.prefs2.PreferenceStore;
import app.prefs2.SharedPreferenceSource;
import app.prefs2.UiPreferences;
import process.ProcessInfo;
import pelradex.PelraDex;
import app.ads.promo.PromoAdItem;
import telmeto.remoteconfig.ConfigFetcher;
import resources.ResourceProvider;
import app.reward.RewardAdManager;
import device.state.ScreenStateSource;
import session.SessionManager;
import storage.StorageSource;
import strings.StringRepository;
import theme.DeviceModelEntry;
import theme.ThemeRepository;
import theme.ThemeSource;
import time.TimestampProvider;
import tracking.AnalyticsService;
import util.CacheConfig;
import version.AppVersionChecker;
import viewmodels.ConfigViewModel;
import wallpaperrepo.WallpaperRepository;
import widgets.WidgetRepository;

// One provider class shared by many bindings; providerId selects what get() builds.
public final class ComponentFactory implements javax.inject.Provider {
    /**
     * The first dependency source; its value type depends on providerId, for example a Context, a
     * String, an AppSettings or an AppPreferences2.
     */
    public final javax.inject.Provider contextProvider;
    /**
     * The second dependency source; its value is cast to a different type per id, ranging from
     * ImageLoader and File to UserManager and SharedPreferences.
     */
    public final javax.inject.Provider adHandleProvider;
    /**
     * The third dependency source, read last in each case; depending on the id it yields a
     * Handler, a String, a BridgeManager, an ExecutorProvider and more.
     */
    public final javax.inject.Provider handlerProvider;
    /**
     * Selects the get() branch; 0 to 28 each have their own case, and any other value builds a
     * BridgeRouter.
     */
    public final int providerId;

    /**
     * Stores the three providers unchanged; none of them is called until get().
     */
    public ComponentFactory(javax.inject.Provider contextProvider, javax.inject.Provider adHandleProvider, javax.inject.Provider handlerProvider, int providerId) {
        this.providerId = providerId;
        // Every branch, default included, stores the same three providers, and id 0 has no case of
        // its own and lands in default. Any two factories with the same providers therefore differ
        // only in providerId.
        switch (providerId) {
            case 1:
                this.contextProvider = contextProvider;
                this.adHandleProvider = adHandleProvider;
                this.handlerProvider = handlerProvider;
                break;
            case 2:
                this.contextProvider = contextProvider;
                this.adHandleProvider = adHandleProvider;
                this.handlerProvider = handlerProvider;
                break;
            case 3:
                this.contextProvider = contextProvider;
                this.adHandleProvider = adHandleProvider;
                this.handlerProvider = handlerProvider;
                break;
            case 4:
                this.contextProvider = contextProvider;
                this.adHandleProvider = adHandleProvider;
                this.handlerProvider = handlerProvider;
                break;
            case 5:
                this.contextProvider = contextProvider;
                this.adHandleProvider = adHandleProvider;
                this.handlerProvider = handlerProvider;
                break;
            case 6:
                this.contextProvider = contextProvider;
                this.adHandleProvider = adHandleProvider;
                this.handlerProvider = handlerProvider;
                break;
            case 7:
                this.contextProvider = contextProvider;
                this.adHandleProvider = adHandleProvider;
                this.handlerProvider = handlerProvider;
                break;
            case 8:
                this.contextProvider = contextProvider;
                this.adHandleProvider = adHandleProvider;
                this.handlerProvider = handlerProvider;
                break;
            case 9:
                this.contextProvider = contextProvider;
                this.adHandleProvider = adHandleProvider;
                this.handlerProvider = handlerProvider;
                break;
            case 10:
                this.contextProvider = contextProvider;
                this.adHandleProvider = adHandleProvider;
                this.handlerProvider = handlerProvider;
                break;
            case 11:
                this.contextProvider = contextProvider;
                this.adHandleProvider = adHandleProvider;
                this.handlerProvider = handlerProvider;
                break;
            case 12:
                this.contextProvider = contextProvider;
                this.adHandleProvider = adHandleProvider;
                this.handlerProvider = handlerProvider;
                break;
            case 13:
                this.contextProvider = contextProvider;
                this.adHandleProvider = adHandleProvider;
                this.handlerProvider = handlerProvider;
                break;
            case 14:
                this.contextProvider = contextProvider;
                this.adHandleProvider = adHandleProvider;
                this.handlerProvider = handlerProvider;
                break;
            case 15:
                this.contextProvider = contextProvider;
                this.adHandleProvider = adHandleProvider;
                this.handlerProvider = handlerProvider;
                break;
            case 16:
                this.contextProvider = contextProvider;
                this.adHandleProvider = adHandleProvider;
                this.handlerProvider = handlerProvider;
                break;
            case 17:
                this.contextProvider = contextProvider;
                this.adHandleProvider = adHandleProvider;
                this.handlerProvider = handlerProvider;
                break;
            case 18:
                this.contextProvider = contextProvider;
                this.adHandleProvider = adHandleProvider;
                this.handlerProvider = handlerProvider;
                break;
            case 19:
                this.contextProvider = contextProvider;
                this.adHandleProvider = adHandleProvider;
                this.handlerProvider = handlerProvider;
                break;
            case 20:
                this.contextProvider = contextProvider;
                this.adHandleProvider = adHandleProvider;
                this.handlerProvider = handlerProvider;
                break;
            case 21:
                this.contextProvider = contextProvider;
                this.adHandleProvider = adHandleProvider;
                this.handlerProvider = handlerProvider;
                break;
            case 22:
                this.contextProvider = contextProvider;
                this.adHandleProvider = adHandleProvider;
                this.handlerProvider = handlerProvider;
                break;
            case 23:
                this.contextProvider = contextProvider;
                this.adHandleProvider = adHandleProvider;
                this.handlerProvider = handlerProvider;
                break;
            case 24:
                this.contextProvider = contextProvider;
                this.adHandleProvider = adHandleProvider;
                this.handlerProvider = handlerProvider;
                break;
            case 25:
                this.contextProvider = contextProvider;
                this.adHandleProvider = adHandleProvider;
                this.handlerProvider = handlerProvider;
                break;
            case 26:
                this.contextProvider = contextProvider;
                this.adHandleProvider = adHandleProvider;
                this.handlerProvider = handlerProvider;
                break;
            case 27:
                this.contextProvider = contextProvider;
                this.adHandleProvider = adHandleProvider;
                this.handlerProvider = handlerProvider;
                break;
            case 28:
                this.contextProvider = contextProvider;
                this.adHandleProvider = adHandleProvider;
                this.handlerProvider = handlerProvider;
                break;
            case 29:
                this.contextProvider = contextProvider;
                this.adHandleProvider = adHandleProvider;
                this.handlerProvider = handlerProvider;
                break;
            default:
                this.contextProvider = contextProvider;
                this.adHandleProvider = adHandleProvider;
                this.handlerProvider = handlerProvider;
                break;
        }
    }

    @Override
    public Object get() {
        // If a provider's value does not match the cast for this id, get() throws
        // ClassCastException.
        switch (this.providerId) {
            case 0:
                // Id 0 passes a Context, an ImageLoader and a Handler, fetched now in provider
                // order.
                return new SensorRepository(
                        (Context) this.contextProvider.get(),
                        (ImageLoader) this.adHandleProvider.get(),
                        (Handler) this.handlerProvider.get());
            case 1:
                // Id 1 builds AppVersionChecker from a PackageInfoProvider, a ResourceProvider and
                // a StringRepository, each fetched now in that order.
                return new AppVersionChecker(
                        (PackageInfoProvider) this.contextProvider.get(),
                        (ResourceProvider) this.adHandleProvider.get(),
                        (StringRepository) this.handlerProvider.get());
            case 2:
                // Only the third dependency is fetched now. The first two reach SessionManager as
                // results of dagger.internal.DoubleCheck.lazy applied to the providers themselves, not as fetched values.
                dagger.Lazy contextLazy = dagger.internal.DoubleCheck.lazy(this.contextProvider);
                dagger.Lazy imageLoaderLazy = dagger.internal.DoubleCheck.lazy(this.adHandleProvider);
                ScreenStateSource screenStateSource = (ScreenStateSource) this.handlerProvider.get();
                // Each get() wraps the providers afresh, so two SessionManagers built here do not
                // share their lazily cached values.
                return new SessionManager(contextLazy, imageLoaderLazy, screenStateSource);
            case 3:
                // Id 3 fetches a Context, flavor settings and a promo ad item, in that order, for
                // LicenseRepository.
                return new LicenseRepository((Context) this.contextProvider.get(), (FlavorSettings) this.adHandleProvider.get(), (PromoAdItem) this.handlerProvider.get());
            case 4:
                // Id 4 builds DiskCache from a storage source, a File and a cache configuration.
                return new DiskCache((StorageSource) this.contextProvider.get(), (File) this.adHandleProvider.get(), (CacheConfig) this.handlerProvider.get());
            case 5:
                // Id 5 combines a Context with the UserManager and LauncherApps values from the
                // second and third providers.
                return new IntentLauncher((Context) this.contextProvider.get(), (UserManager) this.adHandleProvider.get(), (LauncherApps) this.handlerProvider.get());
            case 6:
                // Id 6 passes process info, license status and the instant app manager, in that
                // argument order.
                return new LicenseChecker((ProcessInfo) this.contextProvider.get(), (LicenseStatusSource) this.adHandleProvider.get(), (InstantAppManager) this.handlerProvider.get());
            case 7:
                // For id 7 the third provider must yield an AdDescriptorProvider, the abstract
                // descriptor list source in this package, passed after the two SolmeNix values.
                return new FeatureMeterAdSource((SolmeNixManager) this.contextProvider.get(), (SolmeNixState) this.adHandleProvider.get(), (AdDescriptorProvider) this.handlerProvider.get());
            case 8:
                // Id 8 passes an inline ad arbitrator, an ad item factory and a string repository
                // to FeedAdProvider.
                return new FeedAdProvider((InlineAdArbitrator) this.contextProvider.get(), (AdItemFactory) this.adHandleProvider.get(), (StringRepository) this.handlerProvider.get());
            case 9:
                // Id 9 passes screen state, the current wallpaper manager and the wallpaper
                // repository to DailyAnalyticsEventsProvider.
                return new DailyAnalyticsEventsProvider((ScreenStateSource) this.contextProvider.get(), (CurrentWallpaperManager) this.adHandleProvider.get(), (WallpaperRepository) this.handlerProvider.get());
            case 10:
                // Id 10 passes an analytics event source, the analytics service and a job
                // scheduler.
                return new DailyPingUpdater(
                        (AnalyticsEventSource) this.contextProvider.get(),
                        (AnalyticsService) this.adHandleProvider.get(),
                        (JobScheduler) this.handlerProvider.get());
            case 11:
                // Id 11 passes app settings, an AppPreferences2 and the flavor config to
                // DevicePreferenceSettings.
                return new DevicePreferenceSettings((AppSettings) this.contextProvider.get(), (AppPreferences2) this.adHandleProvider.get(), (FlavorConfig) this.handlerProvider.get());
            case 12:
                // The middle argument is passed as dagger.internal.DoubleCheck.lazy of its provider rather than fetched
                // here, unlike the other two.
                return new PremiumStatusProvider((AppSettings) this.contextProvider.get(), dagger.internal.DoubleCheck.lazy(this.adHandleProvider), (TimestampProvider) this.handlerProvider.get());
            case 13:
                // Id 13 builds a new CreditsViewModel on every call from credits, reward offers
                // and the reward ad manager.
                return new CreditsViewModel((CreditsRepository) this.contextProvider.get(), (RewardOfferSource) this.adHandleProvider.get(), (RewardAdManager) this.handlerProvider.get());
            case 14:
                // Id 14 passes a theme source, a cutout tracker and a device model entry to
                // ThemeRepository.
                return new ThemeRepository((ThemeSource) this.contextProvider.get(), (CutoutTracker) this.adHandleProvider.get(), (DeviceModelEntry) this.handlerProvider.get());
            case 15:
                // Id 15 passes a config store, a remote config fetcher and an executor provider to
                // ConfigViewModel.
                return new ConfigViewModel((ConfigStore) this.contextProvider.get(), (ConfigFetcher) this.adHandleProvider.get(), (ExecutorProvider) this.handlerProvider.get());
            case 16:
                // For id 16 the first two providers yield a SolmeNix and a NoOpSolmeNix, which are
                // combined with the license status source.
                return new CombinedSolmeNixManager((SolmeNix) this.contextProvider.get(), (NoOpSolmeNix) this.adHandleProvider.get(), (LicenseStatusSource) this.handlerProvider.get());
            case 17:
                // Id 17 reads the three values into locals first; the fetch order is unchanged,
                // and the first provider must yield a String.
                String versionName = (String) this.contextProvider.get();
                DeviceIdProvider deviceIdProvider = (DeviceIdProvider) this.adHandleProvider.get();
                StringRepository stringRepository = (StringRepository) this.handlerProvider.get();
                return new DefaultFlavorConfig(versionName, deviceIdProvider, stringRepository);
            case 18:
                // Id 18 passes a Context, app state and a timestamp source to FeatureTourManager.
                return new FeatureTourManager((Context) this.contextProvider.get(), (AppState) this.adHandleProvider.get(), (TimestampProvider) this.handlerProvider.get());
            case 19:
                return new PreferenceAdapter(
                        (AppPreferences2) this.contextProvider.get(),
                        (SharedPreferences) this.adHandleProvider.get(),
                        (BridgeManager) this.handlerProvider.get(),
                        0);
            case 20:
                return new PreferenceAdapter(
                        (AppPreferences2) this.contextProvider.get(),
                        (SharedPreferences) this.adHandleProvider.get(),
                        (BridgeManager) this.handlerProvider.get(),
                        1);
            case 21:
                // Ids 21 and 22 take the same three argument types and differ only in which view
                // model class is built.
                return new CompanionAppInstallViewModel((CompanionAppManager) this.contextProvider.get(), (CompanionAppSource) this.adHandleProvider.get(), (StringRepository) this.handlerProvider.get());
            case 22:
                return new CompanionAppUpgradeViewModel((CompanionAppManager) this.contextProvider.get(), (CompanionAppSource) this.adHandleProvider.get(), (StringRepository) this.handlerProvider.get());
            case 23:
                // Id 23 passes a Context, an AppPreferences2 and UI preferences to PlanRepository.
                return new PlanRepository((Context) this.contextProvider.get(), (AppPreferences2) this.adHandleProvider.get(), (UiPreferences) this.handlerProvider.get());
            case 24:
                // For id 24 the third provider yields a String, passed after a Context and a
                // PackageManager.
                return new WidgetRepository((Context) this.contextProvider.get(), (PackageManager) this.adHandleProvider.get(), (String) this.handlerProvider.get());
            case 25:
                // Ids 25 to 28 take the same AppPreferences2, SharedPreferences and BridgeManager
                // trio as ids 19 and 20, without the trailing constant.
                return new ObservablePreferences(
                        (AppPreferences2) this.contextProvider.get(),
                        (SharedPreferences) this.adHandleProvider.get(),
                        (BridgeManager) this.handlerProvider.get());
            case 26:
                return new SharedPreferenceSource(
                        (AppPreferences2) this.contextProvider.get(),
                        (SharedPreferences) this.adHandleProvider.get(),
                        (BridgeManager) this.handlerProvider.get());
            case 27:
                return new AppPreferences(
                        (AppPreferences2) this.contextProvider.get(),
                        (SharedPreferences) this.adHandleProvider.get(),
                        (BridgeManager) this.handlerProvider.get());
            case 28:
                return new PreferenceStore(
                        (AppPreferences2) this.contextProvider.get(),
                        (SharedPreferences) this.adHandleProvider.get(),
                        (BridgeManager) this.handlerProvider.get());
            // Reached for id 29 and for any id outside 0 to 28, so such an id builds a
            // BridgeRouter rather than failing.
            default:
                return new BridgeRouter(
                        (PelraDex) this.contextProvider.get(),
                        (BridgeCallHandler) this.adHandleProvider.get(),
                        (ExecutorProvider) this.handlerProvider.get());
        }
    }
}
