/*
 * Builds one of twenty objects from two positional Provider slots, choosing by the kind fixed at
 * construction. get() switches on kind, resolves the first slot and then the second, casts them to
 * the chosen constructor's parameter types, and returns a new instance on every call. The slot
 * names fit only kind 0, which builds CountryResolver; the other kinds reuse the slots for
 * unrelated types. Kind 18 defers its second slot through dagger.internal.DoubleCheck.lazy, and
 * any kind outside 0 to 18, including negative values, builds RemoteConfigRepository.
 */
package app.util;

import telmeto.permission.SystemAlertWindowPermissionViewModel;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.WindowManager;

import ad.InlineAdLoader;
import ads.promo.PromoInlineAdFactory;
import analytics.BaseAnalyticsLogger;
import app.di.providers.PromoInlineAdProvider;
import app.labels.LabelProvider;
import app.license.LicenseStatusSource;
import app.navargs.RenderViewController;
import app.preference.AppState;
import app.prefs2.UiPreferences;
import app.render.scene.SceneRenderer;
import app.view.util.WindowDimens2;
import app.wallpaper.repo.WallpaperRepository;
import auth.AuthManager;
import app.settings.bridge.CommandSender;
import favorites.FavoritesRepository;
import flavor.FlavorConfig;
import flickeffects.FlickEffectsUnsupportedViewModel;
import image.bucket.ImageBucket;
import image.repository.ImageRepository;
import app.image.request.FullScreenImageRequestHandler;
import locale.LocaleRepository;
import overlay.SettingsOverlayHelper;
import permissions.PermissionsProvider;
import process.ProcessInfo;
import pelradex.AltPelraDex;
import pelradex.MainPelraDex;
import remote.RemoteConfigRepository;
import renderconfig.RenderConfig;
import resources.ResourceProvider;
import sensor.rotation.WindowRotationSensor;
import session.AppSessionTracker;
import app.config.PreferenceSettings;
import strings.StringRepository;
import sync.AuthRepository;
import sync.FavoritesApi;
import time.TimestampProvider;
import toast.ToastPresenter;
import update.UpdateOverviewViewModel;
import upgrade.UpgradeSkuProvider;
import upgrade.UpgradeViewModel;
import usecase.FavoritesSyncer;
import usecase.GetFavoriteWallpaperAssetsUseCase;
import usecase.WallpaperSourceUseCase;
import viewmodels.AppUpdateViewModel;

// ===== app/util/DependencyFactory.java =====
public final class DependencyFactory implements javax.inject.Provider {

    /**
     * Selects the branch in get(); it is final, so an instance always produces the same type.
     */
    public final int kind;
    /**
     * The first positional slot. Despite its name, it supplies for example an InlineAdLoader in
     * kind 1 or a WindowManager in kind 11.
     */
    public final javax.inject.Provider localeRepositoryProvider;
    /**
     * The second positional slot, resolved after the first whenever a branch needs both right
     * away.
     */
    public final javax.inject.Provider telephonyProvider;

    /**
     * Each case, including 19 and default, stores both providers unchanged, so kind matters only
     * in get(). Nothing is resolved at construction.
     */
    public DependencyFactory(javax.inject.Provider localeRepositoryProvider,
                             javax.inject.Provider telephonyProvider,
                             int kind) {
        this.kind = kind;
        switch (kind) {
            case 0:
                this.localeRepositoryProvider = localeRepositoryProvider;
                this.telephonyProvider = telephonyProvider;
                break;
            case 1:
                this.localeRepositoryProvider = localeRepositoryProvider;
                this.telephonyProvider = telephonyProvider;
                break;
            case 2:
                this.localeRepositoryProvider = localeRepositoryProvider;
                this.telephonyProvider = telephonyProvider;
                break;
            case 3:
                this.localeRepositoryProvider = localeRepositoryProvider;
                this.telephonyProvider = telephonyProvider;
                break;
            case 4:
                this.localeRepositoryProvider = localeRepositoryProvider;
                this.telephonyProvider = telephonyProvider;
                break;
            case 5:
                this.localeRepositoryProvider = localeRepositoryProvider;
                this.telephonyProvider = telephonyProvider;
                break;
            case 6:
                this.localeRepositoryProvider = localeRepositoryProvider;
                this.telephonyProvider = telephonyProvider;
                break;
            case 7:
                this.localeRepositoryProvider = localeRepositoryProvider;
                this.telephonyProvider = telephonyProvider;
                break;
            case 8:
                this.localeRepositoryProvider = localeRepositoryProvider;
                this.telephonyProvider = telephonyProvider;
                break;
            case 9:
                this.localeRepositoryProvider = localeRepositoryProvider;
                this.telephonyProvider = telephonyProvider;
                break;
            case 10:
                this.localeRepositoryProvider = localeRepositoryProvider;
                this.telephonyProvider = telephonyProvider;
                break;
            case 11:
                this.localeRepositoryProvider = localeRepositoryProvider;
                this.telephonyProvider = telephonyProvider;
                break;
            case 12:
                this.localeRepositoryProvider = localeRepositoryProvider;
                this.telephonyProvider = telephonyProvider;
                break;
            case 13:
                this.localeRepositoryProvider = localeRepositoryProvider;
                this.telephonyProvider = telephonyProvider;
                break;
            case 14:
                this.localeRepositoryProvider = localeRepositoryProvider;
                this.telephonyProvider = telephonyProvider;
                break;
            case 15:
                this.localeRepositoryProvider = localeRepositoryProvider;
                this.telephonyProvider = telephonyProvider;
                break;
            case 16:
                this.localeRepositoryProvider = localeRepositoryProvider;
                this.telephonyProvider = telephonyProvider;
                break;
            case 17:
                this.localeRepositoryProvider = localeRepositoryProvider;
                this.telephonyProvider = telephonyProvider;
                break;
            case 18:
                this.localeRepositoryProvider = localeRepositoryProvider;
                this.telephonyProvider = telephonyProvider;
                break;
            case 19:
                this.localeRepositoryProvider = localeRepositoryProvider;
                this.telephonyProvider = telephonyProvider;
                break;
            default:
                this.localeRepositoryProvider = localeRepositoryProvider;
                this.telephonyProvider = telephonyProvider;
                break;
        }
    }

    /**
     * A slot bound to the wrong type throws ClassCastException here. Because the first argument is
     * evaluated first, a failure in the second slot happens after the first has already been
     * resolved.
     */
    @Override
    public Object get() {
        switch (kind) {
            // Kind 0 feeds CountryResolver, whose getCountryCode tries the label provider before
            // falling back to the locale.
            case 0:
                return new CountryResolver(
                        (LocaleRepository) localeRepositoryProvider.get(),
                        (LabelProvider) telephonyProvider.get()
                );

            // Kind 1 builds PromoInlineAdProvider from an inline ad loader and a promo ad factory.
            case 1:
                return new PromoInlineAdProvider(
                        (InlineAdLoader) localeRepositoryProvider.get(),
                        (PromoInlineAdFactory) telephonyProvider.get()
                );

            // Kind 2 builds AppUpdateViewModel. Kinds 6, 7 and 12 also take a StringRepository,
            // but kind 12 takes it from the first slot instead of the second.
            case 2:
                return new AppUpdateViewModel(
                        (ToastPresenter) localeRepositoryProvider.get(),
                        (StringRepository) telephonyProvider.get()
                );

            // Kind 3 builds FullScreenImageRequestHandler from an image repository and an image
            // bucket.
            case 3:
                return new FullScreenImageRequestHandler(
                        (ImageRepository) localeRepositoryProvider.get(),
                        (ImageBucket) telephonyProvider.get()
                );

            // Kind 4 builds AppSessionTracker from app state and a timestamp source.
            case 4:
                return new AppSessionTracker(
                        (AppState) localeRepositoryProvider.get(),
                        (TimestampProvider) telephonyProvider.get()
                );

            // Kind 5 builds RenderViewController from render config and UI preferences.
            case 5:
                return new RenderViewController(
                        (RenderConfig) localeRepositoryProvider.get(),
                        (UiPreferences) telephonyProvider.get()
                );

            // Kind 6 builds UpdateOverviewViewModel from license status and strings.
            case 6:
                return new UpdateOverviewViewModel(
                        (LicenseStatusSource) localeRepositoryProvider.get(),
                        (StringRepository) telephonyProvider.get()
                );

            // Kind 7 builds SystemAlertWindowPermissionViewModel from a permissions provider and
            // strings.
            case 7:
                return new SystemAlertWindowPermissionViewModel(
                        (PermissionsProvider) localeRepositoryProvider.get(),
                        (StringRepository) telephonyProvider.get()
                );

            // Kind 8 takes the same ProcessInfo and CommandSender pair as kind 9, and only the
            // class constructed differs. Swapping the kind values therefore swaps which object a
            // binding receives, with no cast failure to reveal it.
            case 8:
                return new AltPelraDex(
                        (ProcessInfo) localeRepositoryProvider.get(),
                        (CommandSender) telephonyProvider.get()
                );

            // Kind 9 builds MainPelraDex from the same inputs, in the same slot order.
            case 9:
                return new MainPelraDex(
                        (ProcessInfo) localeRepositoryProvider.get(),
                        (CommandSender) telephonyProvider.get()
                );

            // Kind 10 builds SceneRenderer. ProcessInfo is in the second slot here but in the
            // first in kinds 8 and 9.
            case 10:
                return new SceneRenderer(
                        (AppState) localeRepositoryProvider.get(),
                        (ProcessInfo) telephonyProvider.get()
                );

            // Kind 11 builds WindowRotationSensor from the platform WindowManager and
            // SensorManager, in that order.
            case 11:
                return new WindowRotationSensor(
                        (WindowManager) localeRepositoryProvider.get(),
                        (SensorManager) telephonyProvider.get()
                );

            // Kind 12 builds FlickEffectsUnsupportedViewModel with strings in the first slot and
            // resources in the second.
            case 12:
                return new FlickEffectsUnsupportedViewModel(
                        (StringRepository) localeRepositoryProvider.get(),
                        (ResourceProvider) telephonyProvider.get()
                );

            // Kind 13 builds UpgradeViewModel from an analytics logger and an upgrade SKU
            // provider.
            case 13:
                return new UpgradeViewModel(
                        (BaseAnalyticsLogger) localeRepositoryProvider.get(),
                        (UpgradeSkuProvider) telephonyProvider.get()
                );

            // Kind 14 builds SettingsOverlayHelper from preference settings and window dimensions.
            case 14:
                return new SettingsOverlayHelper(
                        (PreferenceSettings) localeRepositoryProvider.get(),
                        (WindowDimens2) telephonyProvider.get()
                );

            // Kind 15 builds GetFavoriteWallpaperAssetsUseCase. Kind 16 also takes
            // WallpaperRepository from the first slot, while kind 17 takes FavoritesRepository
            // from it.
            case 15:
                return new GetFavoriteWallpaperAssetsUseCase(
                        (WallpaperRepository) localeRepositoryProvider.get(),
                        (FavoritesRepository) telephonyProvider.get()
                );

            // Kind 16 builds WallpaperSourceUseCase from the wallpaper repository and flavor
            // config.
            case 16:
                return new WallpaperSourceUseCase(
                        (WallpaperRepository) localeRepositoryProvider.get(),
                        (FlavorConfig) telephonyProvider.get()
                );

            // Kind 17 builds FavoritesSyncer from the favorites repository and the favorites API.
            case 17:
                return new FavoritesSyncer(
                        (FavoritesRepository) localeRepositoryProvider.get(),
                        (FavoritesApi) telephonyProvider.get()
                );

            // The second provider is passed through dagger.internal.DoubleCheck.lazy without being resolved, instead of
            // having get() called on it.
            case 18:
                // The AuthManager is resolved right away. The Lazy caches the second slot's first
                // result, so AuthRepository sees a single instance however often it reads it.
                return new AuthRepository(
                        (AuthManager) localeRepositoryProvider.get(),
                        dagger.internal.DoubleCheck.lazy(telephonyProvider)
                );

            // Kind 19 and every unlisted value, e.g. 20 or -1, land here. The Context comes from
            // the first slot, and the second slot is cast to the type written in the code.
            default:
                return new RemoteConfigRepository(
                        (Context) localeRepositoryProvider.get(),
                        (com.google.android.gms.auth.api.signin.a_2) telephonyProvider.get()
                );
        }
    }
}
