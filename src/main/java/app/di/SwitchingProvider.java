/*
 * Acts as one Provider class that builds one of three object types, chosen by an int id fixed at
 * construction. The constructor takes fifteen upstream providers whose meaning depends on that id.
 * Id 0 builds AppDependencies, id 1 a WallpaperFavoriteItemsViewModel, and every other id a
 * SettingsItems. Each get() builds a new object. For id 0, only the first two providers are called
 * at once; the other thirteen are wrapped in dagger Lazy handles, so nothing behind them is built
 * until used. For the other ids, all fifteen providers are called during get().
 */
package app.di;

import telmeto.feed.favorite.WallpaperFavoriteItemsViewModel;
import auth.AuthManager;
import companion.CompanionAppManager;
import app.config.PreferenceSettings;
import current.wallpaper.CurrentWallpaperManager;
import dagger.internal.DoubleCheck;
import favorites.FavoritesRepository;
import solmenix.DimSource;
import solmenix.SolmeNixConstants;
import solmenix.SolmeNixManager;
import solmenix.SolmeNixState;
import app.gestures.GestureTriggers;
import googleauth.GoogleAuthManager;
import app.view.util.InsetProvider;
import app.list.items.FeedConfig;
import app.list.items.FeedItemFactory;
import javax.inject.Provider;
import app.settings.items.LockedSettingsItems;
import app.solmenix.NetworkState;
import preferences.PreferenceFlows;
import process.ProcessInfo;
import sensor.rotation.SensorItem;
import settings.SettingsItems;
import source.SettingsSource;
import strings.StringRepository;
import app.prefs2.DeviceConfig;
import app.prefs2.UiPreferences;
import usecases.GetAllDesignsWithWallpapersUseCase;
import usecases.GetFavoriteWallpaperAssetsUseCase;
import wallpaper.WallpaperManager2;

public final class SwitchingProvider implements Provider {
    /**
     * Selects the branch in get(); every id other than 0 and 1, negative ones included, falls
     * through to the SettingsItems branch.
     */
    public final int switchId;

    /**
     * Slot order must match the constructor of the type built for this id, because get() passes
     * providerN to parameter N. For cast slots, a mismatch surfaces as a ClassCastException in
     * get(). For the lazily wrapped slots of id 0, it surfaces only when that Lazy is first read
     * and its value is used.
     */
    public SwitchingProvider(Provider provider1, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12, Provider provider13, Provider provider14, Provider provider15, int id) {
        this.switchId = id;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
        this.provider6 = provider6;
        this.provider7 = provider7;
        this.provider8 = provider8;
        this.provider9 = provider9;
        this.provider10 = provider10;
        this.provider11 = provider11;
        this.provider12 = provider12;
        this.provider13 = provider13;
        this.provider14 = provider14;
        this.provider15 = provider15;
    }

    @Override // javax.inject.Provider
    public Object get() {
        switch (switchId) {
            case 0:
                // DoubleCheck.lazy turns each of slots 3 to 15 into a handle that calls its
                // provider once and then returns that same value, so AppDependencies can hold all
                // of them without building anything yet.
                return new AppDependencies(
                        (ProcessInfo) provider1.get(), (CompanionAppManager) provider2.get(), DoubleCheck.lazy(provider3), DoubleCheck.lazy(provider4), DoubleCheck.lazy(provider5), DoubleCheck.lazy(provider6), DoubleCheck.lazy(provider7), DoubleCheck.lazy(provider8), DoubleCheck.lazy(provider9), DoubleCheck.lazy(provider10), DoubleCheck.lazy(provider11), DoubleCheck.lazy(provider12), DoubleCheck.lazy(provider13), DoubleCheck.lazy(provider14), DoubleCheck.lazy(provider15));
            case 1:
                // All fifteen providers are called here, left to right in argument order, before
                // the view model is constructed.
                return new WallpaperFavoriteItemsViewModel((FeedItemFactory) provider1.get(), (GetFavoriteWallpaperAssetsUseCase) provider2.get(), (WallpaperManager2) provider3.get(), (CurrentWallpaperManager) provider4.get(), (FeedConfig) provider5.get(), (StringRepository) provider6.get(), (NetworkState) provider7.get(), (UiPreferences) provider8.get(), (PreferenceSettings) provider9.get(), (InsetProvider) provider10.get(), (FavoritesRepository) provider11.get(), (SolmeNixManager) provider12.get(), (SolmeNixConstants) provider13.get(), (SolmeNixState) provider14.get(), (GetAllDesignsWithWallpapersUseCase) provider15.get());
            default:
                // Here slot 13 is SolmeNixState and slot 14 SolmeNixConstants, the reverse
                // of id 1.
                return new SettingsItems(
                        (LockedSettingsItems) provider1.get(), (StringRepository) provider2.get(), (UiPreferences) provider3.get(), (PreferenceSettings) provider4.get(), (GestureTriggers) provider5.get(), (AuthManager) provider6.get(), (GoogleAuthManager) provider7.get(), (PreferenceFlows) provider8.get(), (SensorItem) provider9.get(), (SettingsSource) provider10.get(), (DimSource) provider11.get(), (SolmeNixManager) provider12.get(), (SolmeNixState) provider13.get(), (SolmeNixConstants) provider14.get(), (DeviceConfig) provider15.get());
        }
    }

    /**
     * Assigned once in the constructor and read again on every get(); the same fields feed all
     * three branches, with different meanings per id.
     */
    public final Provider provider1;
    public final Provider provider2;
    public final Provider provider3;
    public final Provider provider4;
    public final Provider provider5;
    public final Provider provider6;
    public final Provider provider7;
    public final Provider provider8;
    public final Provider provider9;
    public final Provider provider10;
    public final Provider provider11;
    public final Provider provider12;
    public final Provider provider13;
    public final Provider provider14;
    public final Provider provider15;
}
