/*
 * Builds one of sixteen objects on demand from four positional Provider slots, choosing by the
 * kind fixed at construction. get() switches on kind, pulls the needed slots in argument order,
 * casts each result to that kind's constructor parameter type, and returns a new instance on every
 * call, with no caching in this class. A few kinds pass slots to dagger.internal.DoubleCheck.lazy
 * instead, so the built object resolves those dependencies on first use and reuses them after. Any
 * kind outside 0 to 14, including negative values, reaches the default branch and builds a
 * CutoutInfoProvider.
 */
package app.factory;

import telmeto.application.ApplicationLifecycleObserver;
import telmeto.feature.SolmeNixErrorViewModel;
import telmeto.feature.SolmeNixItemViewModel;
import telmeto.feature.SolmeNixOverviewViewModel;
import telmeto.remoteconfig.ConfigFetcher;
import telmeto.ui.ProStatusViewModel;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import app.ads.eligibility.AdEligibility;
import app.cache.BitmapCache;
import app.config2.RemoteConfigUpgraderImpl;
import app.cutout.CutoutSource;
import app.solmenix.NetworkState;
import app.license.DefaultLicenseViewModel;
import app.license.LicenseStatusSource;
import app.notification.LicenseCheckNotificationFactory;
import app.notification.NotificationChannelManager;
import app.notification.NotificationIcons;
import app.preference.AppState;
import app.prefs.LicenseNameProvider;
import app.prefs2.AppPreferences2;
import app.util.DeviceIdProvider;
import app.view.util.WindowDimens2;
import app.wallpaper.repo.WallpaperRepository;
import bridge.BridgeManager;
import config.ConfigSource;
import current.wallpaper.CurrentWallpaperManager;
import cutoutinfo.CutoutInfoProvider;
import device.state.ScreenStateSource;
import fenmemex.DirectBootCacheManager;
import solmenix.SolmeNixConstants;
import solmenix.SolmeNixManager;
import solmenix.SolmeNixState;
import flavor.FlavorConfig;
import image.bucket.ImageBucket;
import image.repository.ImageRepository;
import instantapp.InstantAppManager;
import licensing.LicenseCache;
import preferences.PreferenceFlows;
import preferences.SettingsStore;
import process.ProcessInfo;
import resources.ResourceProvider;
import sensor.rotation.RotationFlickDetector;
import sensor.rotation.SensorItem;
import strings.StringRepository;
import text.StringResolver;
import theme.SystemTheme;
import time.TimestampProvider;
import toast.ToastPresenter;
import ui.theme.ThemeProvider;
import usecase.RefreshNetworkDataUseCase;
import usecase.WallpaperAssetsProvider;
import viewmodels.NetworkViewModel;
import visibility.Visibility;

// ===== app/factory/ServiceProvider.java =====
public final class ServiceProvider implements javax.inject.Provider {

    /**
     * Selects the branch in get(); it is final, so one ServiceProvider instance always builds the
     * same type.
     */
    public final int kind;
    /**
     * The four slots are positional and their names fit kind 0 only. In other kinds each slot
     * carries whatever the branch casts it to, e.g. a NetworkState in the first slot for kind 5.
     */
    public final javax.inject.Provider contextProvider;
    public final javax.inject.Provider configProvider;
    public final javax.inject.Provider processProvider;
    public final javax.inject.Provider packagesProvider;

    /**
     * Every branch of the switch stores the same four providers unchanged, so kind affects only
     * get(). Nothing is resolved until get() runs.
     */
    public ServiceProvider(javax.inject.Provider contextProvider,
                           javax.inject.Provider configProvider,
                           javax.inject.Provider processProvider,
                           javax.inject.Provider packagesProvider,
                           int kind) {
        this.kind = kind;
        switch (kind) {
            case 0:
                this.contextProvider = contextProvider;
                this.configProvider = configProvider;
                this.processProvider = processProvider;
                this.packagesProvider = packagesProvider;
                break;
            case 1:
                this.contextProvider = contextProvider;
                this.configProvider = configProvider;
                this.processProvider = processProvider;
                this.packagesProvider = packagesProvider;
                break;
            case 2:
                this.contextProvider = contextProvider;
                this.configProvider = configProvider;
                this.processProvider = processProvider;
                this.packagesProvider = packagesProvider;
                break;
            case 3:
                this.contextProvider = contextProvider;
                this.configProvider = configProvider;
                this.processProvider = processProvider;
                this.packagesProvider = packagesProvider;
                break;
            case 4:
                this.contextProvider = contextProvider;
                this.configProvider = configProvider;
                this.processProvider = processProvider;
                this.packagesProvider = packagesProvider;
                break;
            case 5:
                this.contextProvider = contextProvider;
                this.configProvider = configProvider;
                this.processProvider = processProvider;
                this.packagesProvider = packagesProvider;
                break;
            case 6:
                this.contextProvider = contextProvider;
                this.configProvider = configProvider;
                this.processProvider = processProvider;
                this.packagesProvider = packagesProvider;
                break;
            case 7:
                this.contextProvider = contextProvider;
                this.configProvider = configProvider;
                this.processProvider = processProvider;
                this.packagesProvider = packagesProvider;
                break;
            case 8:
                this.contextProvider = contextProvider;
                this.configProvider = configProvider;
                this.processProvider = processProvider;
                this.packagesProvider = packagesProvider;
                break;
            case 9:
                this.contextProvider = contextProvider;
                this.configProvider = configProvider;
                this.processProvider = processProvider;
                this.packagesProvider = packagesProvider;
                break;
            case 10:
                this.contextProvider = contextProvider;
                this.configProvider = configProvider;
                this.processProvider = processProvider;
                this.packagesProvider = packagesProvider;
                break;
            case 11:
                this.contextProvider = contextProvider;
                this.configProvider = configProvider;
                this.processProvider = processProvider;
                this.packagesProvider = packagesProvider;
                break;
            case 12:
                this.contextProvider = contextProvider;
                this.configProvider = configProvider;
                this.processProvider = processProvider;
                this.packagesProvider = packagesProvider;
                break;
            case 13:
                this.contextProvider = contextProvider;
                this.configProvider = configProvider;
                this.processProvider = processProvider;
                this.packagesProvider = packagesProvider;
                break;
            case 14:
                this.contextProvider = contextProvider;
                this.configProvider = configProvider;
                this.processProvider = processProvider;
                this.packagesProvider = packagesProvider;
                break;
            case 15:
                this.contextProvider = contextProvider;
                this.configProvider = configProvider;
                this.processProvider = processProvider;
                this.packagesProvider = packagesProvider;
                break;
            default:
                this.contextProvider = contextProvider;
                this.configProvider = configProvider;
                this.processProvider = processProvider;
                this.packagesProvider = packagesProvider;
                break;
        }
    }

    /**
     * Arguments are evaluated left to right, so slots are asked for in order from first to fourth,
     * and if one throws, the later ones are not requested. A binding of the wrong type fails here
     * with ClassCastException, not at construction.
     */
    @Override
    public Object get() {
        switch (kind) {
            // Kind 0 builds AppServices. The local packagesProvider holds the resolved list and
            // shadows the field, which is why the right-hand side reads it through this.
            case 0: {
                Context context = (Context) contextProvider.get();
                ConfigSource configHelper = (ConfigSource) configProvider.get();
                ProcessInfo processHelper = (ProcessInfo) processProvider.get();
                List<String> packagesProvider = (List<String>) this.packagesProvider.get();

                return new AppServices(context, configHelper, processHelper, packagesProvider);
            }

            // Kind 1 builds DefaultLicenseViewModel. The Lazy local shadows the contextProvider
            // field, so the field is reached through this. from here on.
            case 1: {
                // The first provider is passed through dagger.internal.DoubleCheck.lazy as it is, rather than having get()
                // called on it at this point.
                dagger.Lazy contextProvider =
                        dagger.internal.DoubleCheck.lazy(this.contextProvider);

                // Slots two to four are resolved right away and in order, even though slot one is
                // deferred.
                DeviceIdProvider deviceIdProvider =
                        (DeviceIdProvider) this.configProvider.get();

                LicenseCache licenseCache =
                        (LicenseCache) this.processProvider.get();

                ScreenStateSource screenState =
                        (ScreenStateSource) this.packagesProvider.get();

                return new DefaultLicenseViewModel(
                        contextProvider,
                        deviceIdProvider,
                        licenseCache,
                        screenState
                );
            }

            // Kind 2 builds ProStatusViewModel and resolves all four slots at once: license
            // status, flavor config, app state and instant-app manager.
            case 2:
                return new ProStatusViewModel(
                        (LicenseStatusSource) contextProvider.get(),
                        (FlavorConfig) configProvider.get(),
                        (AppState) processProvider.get(),
                        (InstantAppManager) packagesProvider.get()
                );

            // Three of the four providers go through dagger.internal.DoubleCheck.lazy without being resolved. Only the
            // Visibility is fetched now.
            case 3:
                // Each Lazy caches its first result, so the observer gets one instance per
                // deferred slot however often it reads it.
                return new ApplicationLifecycleObserver(
                        dagger.internal.DoubleCheck.lazy(contextProvider),
                        (Visibility) configProvider.get(),
                        dagger.internal.DoubleCheck.lazy(processProvider),
                        dagger.internal.DoubleCheck.lazy(packagesProvider)
                );

            // Kind 4 builds RemoteConfigUpgraderImpl. AppState sits in the second slot here but in
            // the third for kind 2, so a slot position does not carry a fixed type across kinds.
            case 4:
                return new RemoteConfigUpgraderImpl(
                        (ResourceProvider) contextProvider.get(),
                        (AppState) configProvider.get(),
                        (ConfigSource) processProvider.get(),
                        (ConfigFetcher) packagesProvider.get()
                );

            // Kind 5 builds NetworkViewModel from network state, toast presenter, refresh use case
            // and string repository, in that slot order.
            case 5:
                return new NetworkViewModel(
                        (NetworkState) contextProvider.get(),
                        (ToastPresenter) configProvider.get(),
                        (RefreshNetworkDataUseCase) processProvider.get(),
                        (StringRepository) packagesProvider.get()
                );

            // Kind 6 builds SolmeNixErrorViewModel. It takes the SolmeNixState from the fourth
            // slot, as kind 8 does, whereas kind 7 takes it from the second.
            case 6:
                return new SolmeNixErrorViewModel(
                        (TimestampProvider) contextProvider.get(),
                        (StringResolver) configProvider.get(),
                        (ToastPresenter) processProvider.get(),
                        (SolmeNixState) packagesProvider.get()
                );

            // Kind 7 builds SolmeNixItemViewModel and resolves all four slots at once.
            case 7:
                return new SolmeNixItemViewModel(
                        (SolmeNixConstants) contextProvider.get(),
                        (SolmeNixState) configProvider.get(),
                        (StringResolver) processProvider.get(),
                        (SolmeNixManager) packagesProvider.get()
                );

            // Kind 8 builds SolmeNixOverviewViewModel. PreferenceFlows is in the third slot here,
            // as in kind 11, but kind 12 takes it from the first.
            case 8:
                return new SolmeNixOverviewViewModel(
                        (StringRepository) contextProvider.get(),
                        (LicenseNameProvider) configProvider.get(),
                        (PreferenceFlows) processProvider.get(),
                        (SolmeNixState) packagesProvider.get()
                );

            // Kind 9 builds LicenseCheckNotificationFactory with a Context first, then the channel
            // manager, icons and string resolver.
            case 9:
                return new LicenseCheckNotificationFactory(
                        (Context) contextProvider.get(),
                        (NotificationChannelManager) configProvider.get(),
                        (NotificationIcons) processProvider.get(),
                        (StringResolver) packagesProvider.get()
                );

            // Kind 10 builds SettingsStore with a SharedPreferences in both the second and third
            // slots. Both casts succeed whichever way round they are bound, so swapping those
            // bindings would not fail here; the store would simply get the preferences in the
            // wrong roles.
            case 10:
                return new SettingsStore(
                        (AppPreferences2) contextProvider.get(),
                        (SharedPreferences) configProvider.get(),
                        (SharedPreferences) processProvider.get(),
                        (BridgeManager) packagesProvider.get()
                );

            // Kind 11 builds RotationFlickDetector, which takes its Context from the second slot,
            // not the first.
            case 11:
                return new RotationFlickDetector(
                        (SensorItem) contextProvider.get(),
                        (Context) configProvider.get(),
                        (PreferenceFlows) processProvider.get(),
                        (TimestampProvider) packagesProvider.get()
                );

            // Kind 12 builds ThemeProvider from preference flows, system theme, current wallpaper
            // manager and ad eligibility.
            case 12:
                return new ThemeProvider(
                        (PreferenceFlows) contextProvider.get(),
                        (SystemTheme) configProvider.get(),
                        (CurrentWallpaperManager) processProvider.get(),
                        (AdEligibility) packagesProvider.get()
                );

            // Kind 13 builds DirectBootCacheManager. Kind 14 uses the same ImageRepository and
            // ImageBucket types, but takes them from the third and fourth slots rather than the
            // second and fourth.
            case 13:
                return new DirectBootCacheManager(
                        (CurrentWallpaperManager) contextProvider.get(),
                        (ImageRepository) configProvider.get(),
                        (BitmapCache) processProvider.get(),
                        (ImageBucket) packagesProvider.get()
                );

            // Kind 14 builds WallpaperAssetsProvider and resolves all four slots in order.
            case 14:
                return new WallpaperAssetsProvider(
                        (WallpaperRepository) contextProvider.get(),
                        (CurrentWallpaperManager) configProvider.get(),
                        (ImageRepository) processProvider.get(),
                        (ImageBucket) packagesProvider.get()
                );

            // Kind 15 and every unlisted value, e.g. 16 or -1, reach this branch and build
            // CutoutInfoProvider, with the Context in the fourth slot.
            default:
                return new CutoutInfoProvider(
                        (CutoutSource) contextProvider.get(),
                        (WindowDimens2) configProvider.get(),
                        (PreferenceFlows) processProvider.get(),
                        (Context) packagesProvider.get()
                );
        }
    }
}
