/*
 * Provides objects for a dependency graph from a stored kind number and two providers. Each call
 * to get() switches on the kind to build one of twenty-four types, taking its two constructor
 * arguments from the providers in order. Most kinds call get() on both providers at once and cast
 * the results. Kinds 20, 22 and any unlisted kind instead pass the second provider on in lazy
 * form. Kind 17 builds a credits database through a builder rather than a constructor, after
 * attaching a timestamp callback that wraps the second provider's listener.
 */
package app.wallpapers.support;

import telmeto.permission.AccessibilityPermissionViewModel;
import telmeto.wallpapers.credits.CreditsDatabase;

import ads2.AdEventCache;

import adstate.AdEventState;

import altprocess.AltProcessHelper;

import analytics.AnalyticsTracker;

import analytics.FirebaseAnalyticsLogger;
import analytics.SharedPreferencesEventTracker;

import android.content.Context;

import auth.AuthManager;
import auth.FirebaseAuthManagerDefault;

import backup.BackupHelper;

import cache.CacheDirProvider;

import configreader.ConfigReader;

import app.remoteconfig.ConfigSource;

import creditsdb.CreditTimestamp;

import current.wallpaper.CurrentWallpaperManager;

import app.prefs2.DeviceConfig;
import app.prefs2.PreferenceSource;
import app.prefs2.UiPreferences;

import solmenix.FeatureInfoStore;
import solmenix.SolmeNixManager;

import feed.grouping.DefaultFeedGrouper;
import feed.grouping.FeedVideoAdsGrouper;

import app.di.AppDependencies;
import app.di.AppServices;
import app.di.FlavorBinding;

import flavor.FlavorConfig;

import app.gestures.GestureTriggers;

import googleauth.GoogleAuthManager;

import imagebucket.ImageBucket;

import image.repository.ImageRepository;

import java.util.ArrayList;

import localization.LocalizedStrings;

import app.notification.NotificationChannelManager;

import permissions.PermissionsProvider;

import preferences.FlavorPreferenceDefaults;
import preferences.PreferenceFlowDelegate;
import preferences.PreferenceFlows;

import preferencestore.PreferenceStore;

import app.image.request.PreviewImageRequestHandler;

import process.ProcessInfo;

import pelradex.PelraDexProvider;

import purchasedcredits.PurchasedCreditsSource;

import app.purchase.PurchaseFailedViewModel;

import purchases.PendingPurchaseManager;

import renderscene.RenderSceneFactory;

import resourceloader.ResourceLoader;

import device.state.ScreenStateSource;

import app.settings2.SettingsViewModel;

import settingsrepository.SettingsRepository;

import strings.StringRepository;

import syncing.SyncManager;

import syncstate.SyncStateSource;

import time.CreditsTimeListener;

import app.update.UpdateRequiredChecker;

import app.wallpaper.repo.WallpaperCollectionStore;
import wallpapercollection.WallpaperIndex;

import wallpapers.GetUnlockedWallpapersUseCase;
import wallpapers.WallpaperStore;

// Creates one of several dependencies from two providers, chosen by kind.
public final class DependencyFactory implements javax.inject.Provider {
    /**
     * Selects the branch in get(). Values 0 to 22 have their own case, and every other value, 23
     * included, falls to the sync manager branch.
     */
    public final int kind;
    /**
     * Source of the first constructor argument. Its value is cast to the type the chosen kind
     * expects, so a mismatched provider fails with ClassCastException only when get() runs, not at
     * construction.
     */
    public final javax.inject.Provider<?> firstDependency;
    /**
     * Source of the second argument. For kinds 20, 22 and the default it is wrapped rather than
     * called, so its object need not exist when get() returns.
     */
    public final javax.inject.Provider<?> secondDependency;

    /**
     * For every kind that uses a constructor, each call builds a fresh object, and nothing is
     * cached in this class, so repeated calls yield separate instances.
     */
    @Override
    public Object get() {
        // The case labels must stay in step with the kind numbers the graph passes in, because
        // renumbering a case silently changes which object a given factory produces.
        switch (this.kind) {
            case 0:
                // Kind 0 takes a context first and then the PackageInfoLookup that answers package
                // queries.
                PackageHelper packageHelper = new PackageHelper((Context)this.firstDependency.get(), (PackageInfoLookup)this.secondDependency.get());
                return packageHelper;
            case 1:
                // Both providers are resolved here, in argument order, before the constructor
                // runs. The same pattern holds for each plain case below.
                AdEventCache adEventCache = new AdEventCache((CacheDirProvider)this.firstDependency.get(), (AdEventState)this.secondDependency.get());
                return adEventCache;
            case 2:
                // Kind 2 takes the analytics tracker first and the event tracker second; swapping
                // the two providers would fail the casts when get() runs.
                FirebaseAnalyticsLogger firebaseAnalyticsLogger = new FirebaseAnalyticsLogger((AnalyticsTracker)this.firstDependency.get(), (SharedPreferencesEventTracker)this.secondDependency.get());
                return firebaseAnalyticsLogger;
            case 3:
                FlavorBinding flavorBinding = new FlavorBinding((AppDependencies)this.firstDependency.get(), (AppServices)this.secondDependency.get());
                return flavorBinding;
            case 4:
                FeatureInfoStore featureInfoStore = new FeatureInfoStore((ConfigSource)this.firstDependency.get(), (ProcessInfo)this.secondDependency.get());
                return featureInfoStore;
            case 5:
                FeedVideoAdsGrouper feedVideoAdsGrouper = new FeedVideoAdsGrouper((DefaultFeedGrouper)this.firstDependency.get(), (SolmeNixManager)this.secondDependency.get());
                return feedVideoAdsGrouper;
            case 6:
                PreviewImageRequestHandler previewImageRequestHandler = new PreviewImageRequestHandler((ImageRepository)this.firstDependency.get(), (ImageBucket)this.secondDependency.get());
                return previewImageRequestHandler;
            case 7:
                UpdateRequiredChecker updateRequiredChecker = new UpdateRequiredChecker((ConfigReader)this.firstDependency.get(), (ConfigSource)this.secondDependency.get());
                return updateRequiredChecker;
            case 8:
                NotificationChannelManager notificationChannelManager = new NotificationChannelManager((ResourceLoader)this.firstDependency.get(), (StringRepository)this.secondDependency.get());
                return notificationChannelManager;
            case 9:
                AccessibilityPermissionViewModel accessibilityPermissionViewModel = new AccessibilityPermissionViewModel((PermissionsProvider)this.firstDependency.get(), (LocalizedStrings)this.secondDependency.get());
                return accessibilityPermissionViewModel;
            case 10:
                FlavorPreferenceDefaults flavorPreferenceDefaults = new FlavorPreferenceDefaults((DeviceConfig)this.firstDependency.get(), (FlavorConfig)this.secondDependency.get());
                return flavorPreferenceDefaults;
            case 11:
                PreferenceFlowDelegate preferenceFlowDelegate = new PreferenceFlowDelegate((UiPreferences)this.firstDependency.get(), (PreferenceSource)this.secondDependency.get());
                return preferenceFlowDelegate;
            case 12:
                PurchaseFailedViewModel purchaseFailedViewModel = new PurchaseFailedViewModel((PendingPurchaseManager)this.firstDependency.get(), (LocalizedStrings)this.secondDependency.get());
                return purchaseFailedViewModel;
            case 13:
                RenderSceneFactory renderSceneFactory = new RenderSceneFactory((Context)this.firstDependency.get(), (PreferenceFlows)this.secondDependency.get());
                return renderSceneFactory;
            case 14:
                BackupHelper backupHelper = new BackupHelper((SyncStateSource)this.firstDependency.get(), (ScreenStateSource)this.secondDependency.get());
                return backupHelper;
            case 15:
                SettingsViewModel settingsViewModel = new SettingsViewModel((StringRepository)this.firstDependency.get(), (GestureTriggers)this.secondDependency.get());
                return settingsViewModel;
            case 16:
                PurchasedCreditsSource purchasedCreditsSource = new PurchasedCreditsSource((PreferenceStore)this.firstDependency.get(), (StringRepository)this.secondDependency.get());
                return purchasedCreditsSource;
            case 17:
                // Kind 17 resolves the context and the time listener first, then starts a builder
                // for CreditsDatabase under the name "credits_db".
                Context context = (Context)this.firstDependency.get();
                CreditsTimeListener creditsTimeListener = (CreditsTimeListener)this.secondDependency.get();
                wa.o_2.a_2 builder = wa.n_2.a(context, CreditsDatabase.class, "credits_db");
                // The time listener is wrapped in a CreditTimestamp so it can be added to the
                // builder's list d.
                CreditTimestamp creditStampListener = new CreditTimestamp(creditsTimeListener);
                // The list is created on first use because the builder may start without one;
                // adding straight to a null list would throw NullPointerException.
                if (builder.d == null) {
                    builder.d = new ArrayList<>();
                }
                builder.d.add(creditStampListener);
                // The object that b() yields is cast to CreditsDatabase for the caller.
                return (CreditsDatabase)builder.b();
            case 18:
                // Kinds 0, 13, 17 and 18 all cast the first provider's value to Context, so the
                // provider given for those kinds must yield a Context.
                WallpaperStore wallpaperStore = new WallpaperStore((Context)this.firstDependency.get(), (CurrentWallpaperManager)this.secondDependency.get());
                return wallpaperStore;
            case 19:
                // Kind 19 takes the collection store first and the wallpaper index second; both
                // are fetched again each time a use case is built.
                GetUnlockedWallpapersUseCase getUnlockedWallpapersUseCase = new GetUnlockedWallpapersUseCase((WallpaperCollectionStore)this.firstDependency.get(), (WallpaperIndex)this.secondDependency.get());
                return getUnlockedWallpapersUseCase;
            case 20:
                // Cases 20, 22 and the default hand the second provider itself to dagger.internal.DoubleCheck.lazy instead
                // of calling get() on it here.
                SettingsRepository settingsRepository = new SettingsRepository((AuthManager)this.firstDependency.get(), dagger.internal.DoubleCheck.lazy(this.secondDependency));
                return settingsRepository;
            case 21:
                AltProcessHelper altProcessHelper = new AltProcessHelper((PelraDexProvider)this.firstDependency.get(), (ProcessInfo)this.secondDependency.get());
                return altProcessHelper;
            case 22:
                // DoubleCheck.lazy returns a Lazy that calls the provider's get() on first use
                // only and then keeps returning that same object, so the auth manager built here
                // defers creating its second dependency.
                FirebaseAuthManagerDefault firebaseAuthManagerDefault = new FirebaseAuthManagerDefault((GoogleAuthManager)this.firstDependency.get(), dagger.internal.DoubleCheck.lazy(this.secondDependency));
                return firebaseAuthManagerDefault;
            default:
                // The default branch is reached by kind 23 and by any value outside 0 to 22, for
                // example -1 or 99, and each of these returns a new SyncManager.
                SyncManager syncManager = new SyncManager((AuthManager)this.firstDependency.get(), dagger.internal.DoubleCheck.lazy(this.secondDependency));
                return syncManager;
        }
    }

    /**
     * Each branch below stores both providers as given. The kind is only acted on later, in get(),
     * so an unknown kind is accepted here without error.
     */
    public DependencyFactory(javax.inject.Provider firstDependency, javax.inject.Provider secondDependency, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.firstDependency = firstDependency;
                this.secondDependency = secondDependency;
                break;
            case 2:
                this.firstDependency = firstDependency;
                this.secondDependency = secondDependency;
                break;
            case 3:
                this.firstDependency = firstDependency;
                this.secondDependency = secondDependency;
                break;
            case 4:
                this.firstDependency = firstDependency;
                this.secondDependency = secondDependency;
                break;
            case 5:
                this.firstDependency = firstDependency;
                this.secondDependency = secondDependency;
                break;
            case 6:
                this.firstDependency = firstDependency;
                this.secondDependency = secondDependency;
                break;
            case 7:
                this.firstDependency = firstDependency;
                this.secondDependency = secondDependency;
                break;
            case 8:
                this.firstDependency = firstDependency;
                this.secondDependency = secondDependency;
                break;
            case 9:
                this.firstDependency = firstDependency;
                this.secondDependency = secondDependency;
                break;
            case 10:
                this.firstDependency = firstDependency;
                this.secondDependency = secondDependency;
                break;
            case 11:
                this.firstDependency = firstDependency;
                this.secondDependency = secondDependency;
                break;
            case 12:
                this.firstDependency = firstDependency;
                this.secondDependency = secondDependency;
                break;
            case 13:
                this.firstDependency = firstDependency;
                this.secondDependency = secondDependency;
                break;
            case 14:
                this.firstDependency = firstDependency;
                this.secondDependency = secondDependency;
                break;
            case 15:
                this.firstDependency = firstDependency;
                this.secondDependency = secondDependency;
                break;
            case 16:
                this.firstDependency = firstDependency;
                this.secondDependency = secondDependency;
                break;
            case 17:
                this.firstDependency = firstDependency;
                this.secondDependency = secondDependency;
                break;
            case 18:
                this.firstDependency = firstDependency;
                this.secondDependency = secondDependency;
                break;
            case 19:
                this.firstDependency = firstDependency;
                this.secondDependency = secondDependency;
                break;
            case 20:
                this.firstDependency = firstDependency;
                this.secondDependency = secondDependency;
                break;
            case 21:
                this.firstDependency = firstDependency;
                this.secondDependency = secondDependency;
                break;
            case 22:
                this.firstDependency = firstDependency;
                this.secondDependency = secondDependency;
                break;
            case 23:
                this.firstDependency = firstDependency;
                this.secondDependency = secondDependency;
                break;
            default:
                this.firstDependency = firstDependency;
                this.secondDependency = secondDependency;
                break;
        }
    }
}
