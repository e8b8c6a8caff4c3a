/*
 * Builds one of fifteen objects, chosen by the id passed to the constructor, from three other
 * providers. The constructor stores the three providers in the same order whatever the id; get()
 * switches on id and casts each provider's result to the parameter type the selected constructor
 * expects. Ids 0 to 13 each name one type, and any other id reaches the default branch, which
 * builds a SyncWorker. Each get() call creates a new instance, and only dependencies wrapped with
 * DoubleCheck.lazy are deferred until first use.
 */
package app.triggers;

import telmeto.wallpapers.network.services.PreviewApiService;
import telmeto.wallpapers.network.services.WallpaperApiService;
import telmeto.wallpapers.network.services.WallpaperApiVersion;

import activity.ThemedActivity;

import app.ads.eligibility.AdEligibility;

import ads.AdsRepository;

import android.app.WallpaperManager;
import android.content.Context;

import app.gestures.GestureTriggers;

import auth.AuthManager;

import telmeto.remoteconfig.ConfigProvider;

import app.config.PreferenceSettings;

import coroutines.CoroutineContextProvider;

import dagger.internal.DoubleCheck;

import app.util.DeviceModel;

import app.view.util.WindowDimens;

import flickeffects.FlickEffectsViewModel;

import solmenix.DimSource;

import firestore.AccountRepository;

import aldalio.AldaLioViewModel;

import help.HelpViewModel;

import javax.inject.Provider;

import app.settings.items.LockedSettingsItems;

import permissions.PermissionsProvider;

import preferences.PreferenceFlows;

import preferencescreen.PreferenceViewModel;

import process.ProcessListenerManager;

import promo.PromoViewModel;

import resources.ResourceProvider;

import app.settings4.ScheduledChangeSettingsViewModel;

import session.UserSession;

import app.preference.AppState;

import strings.StringRepository;

import ui.theme.ThemeApplier;

import sync.SyncWorker;


import theme.ThemeDescriptorProvider;

import themesettings.ThemeSettingsViewModel;

import themesource.ThemeSource;

import time.TimestampProvider;

import app.settings2.ActionTriggerUseCase;

import app.prefs2.AppPreferences;
import app.prefs2.UiPreferences;

import wallpapermanager.WallpaperManagerWrapper;

import wallpapers.WallpaperCache;
import app.wallpaper.repo.WallpaperNetworkClient;
import app.wallpaper.repo.WallpaperNetworkSource;
import wallpapers.WallpaperRepository;

public final class ProviderFactory implements Provider {
    /**
     * Selects the branch in get() and is fixed at construction.
     */
    public final int id;
    /**
     * The three providers must be given in the parameter order of the type the id selects; their
     * results are cast, so a provider in the wrong slot fails with ClassCastException when get()
     * runs.
     */
    public final Provider firstDependency;
    public final Provider secondDependency;
    public final Provider thirdDependency;

    /**
     * Every branch, including default for id 0 and any id over 13, assigns the providers to the
     * same fields, so argument order is all that differs between ids.
     */
    public ProviderFactory(Provider provider2, Provider provider22, Provider provider23, int i) {
        this.id = i;
        switch (i) {
            case 1:
                this.firstDependency = provider2;
                this.secondDependency = provider22;
                this.thirdDependency = provider23;
                return;
            case 2:
                this.firstDependency = provider2;
                this.secondDependency = provider22;
                this.thirdDependency = provider23;
                return;
            case 3:
                this.firstDependency = provider2;
                this.secondDependency = provider22;
                this.thirdDependency = provider23;
                return;
            case 4:
                this.firstDependency = provider2;
                this.secondDependency = provider22;
                this.thirdDependency = provider23;
                return;
            case 5:
                this.firstDependency = provider2;
                this.secondDependency = provider22;
                this.thirdDependency = provider23;
                return;
            case 6:
                this.firstDependency = provider2;
                this.secondDependency = provider22;
                this.thirdDependency = provider23;
                return;
            case 7:
                this.firstDependency = provider2;
                this.secondDependency = provider22;
                this.thirdDependency = provider23;
                return;
            case 8:
                this.firstDependency = provider2;
                this.secondDependency = provider22;
                this.thirdDependency = provider23;
                return;
            case 9:
                this.firstDependency = provider2;
                this.secondDependency = provider22;
                this.thirdDependency = provider23;
                return;
            case 10:
                this.firstDependency = provider2;
                this.secondDependency = provider22;
                this.thirdDependency = provider23;
                return;
            case 11:
                this.firstDependency = provider2;
                this.secondDependency = provider22;
                this.thirdDependency = provider23;
                return;
            case 12:
                this.firstDependency = provider2;
                this.secondDependency = provider22;
                this.thirdDependency = provider23;
                return;
            case 13:
                this.firstDependency = provider2;
                this.secondDependency = provider22;
                this.thirdDependency = provider23;
                return;
            default:
                this.firstDependency = provider2;
                this.secondDependency = provider22;
                this.thirdDependency = provider23;
                return;
        }
    }

    /**
     * Example: new ProviderFactory(a, b, c, 5).get() returns new ThemeSettingsViewModel(a.get() as
     * StringRepository, b.get() as UiPreferences, c.get() as ThemeDescriptorProvider). Each call
     * queries the providers again and builds a fresh object.
     */
    @Override // javax.inject.Provider
    public Object get() {
        // No case checks the id range; an id outside 0 to 13 does not fail and yields a
        // SyncWorker.
        switch (this.id) {
            case 0:
                // The third provider is wrapped with DoubleCheck.lazy, so the current-wallpaper
                // repository is fetched only on that Lazy's first get() and then reused by it.
                return new WallpaperTriggerGroup((ProcessListenerManager) this.firstDependency.get(), (CoroutineContextProvider) this.secondDependency.get(), DoubleCheck.lazy(this.thirdDependency));
            case 1:
                // Id 1 receives the gesture trigger contract as its first dependency.
                return new AldaLioViewModel((GestureTriggers) this.firstDependency.get(), (ActionTriggerUseCase) this.secondDependency.get(), (PermissionsProvider) this.thirdDependency.get());
            case 2:
                return new FlickEffectsViewModel((PreferenceFlows) this.firstDependency.get(), (StringRepository) this.secondDependency.get(), (DimSource) this.thirdDependency.get());
            case 3:
                return new HelpViewModel((StringRepository) this.firstDependency.get(), (ResourceProvider) this.secondDependency.get(), (PreferenceFlows) this.thirdDependency.get());
            case 4:
                return new ScheduledChangeSettingsViewModel((LockedSettingsItems) this.firstDependency.get(), (PreferenceFlows) this.secondDependency.get(), (StringRepository) this.thirdDependency.get());
            case 5:
                return new ThemeSettingsViewModel((StringRepository) this.firstDependency.get(), (UiPreferences) this.secondDependency.get(), (ThemeDescriptorProvider) this.thirdDependency.get());
            case 6:
                return new ThemeApplier((ThemedActivity) this.firstDependency.get(), (WindowDimens) this.secondDependency.get(), (ThemeDescriptorProvider) this.thirdDependency.get());
            case 7:
                return new PreferenceViewModel((PreferenceFlows) this.firstDependency.get(), (AppPreferences) this.secondDependency.get(), (PreferenceSettings) this.thirdDependency.get());
            case 8:
                return new WallpaperManagerWrapper((Context) this.firstDependency.get(), (WallpaperManager) this.secondDependency.get(), (AppState) this.thirdDependency.get());
            case 9:
                return new WallpaperNetworkClient((WallpaperApiService) this.firstDependency.get(), (WallpaperApiVersion) this.secondDependency.get(), (PreviewApiService) this.thirdDependency.get());
            case 10:
                return new WallpaperRepository((WallpaperNetworkSource) this.firstDependency.get(), (ThemeSource) this.secondDependency.get(), (ConfigProvider) this.thirdDependency.get());
            case 11:
                return new WallpaperCache((PreferenceSettings) this.firstDependency.get(), (AppState) this.secondDependency.get(), (UserSession) this.thirdDependency.get());
            case 12:
                return new PromoViewModel((AdsRepository) this.firstDependency.get(), (AdEligibility) this.secondDependency.get(), (AppState) this.thirdDependency.get());
            case 13:
                // Id 13 defers its second dependency through DoubleCheck.lazy while the first and
                // third are fetched immediately.
                return new AccountRepository((AuthManager) this.firstDependency.get(), DoubleCheck.lazy(this.secondDependency), (DeviceModel) this.thirdDependency.get());
            default:
                // The third provider is deferred through DoubleCheck.lazy; the first two are
                // resolved on each call.
                return new SyncWorker((AuthManager) this.firstDependency.get(), (TimestampProvider) this.secondDependency.get(), DoubleCheck.lazy(this.thirdDependency));
        }
    }
}
