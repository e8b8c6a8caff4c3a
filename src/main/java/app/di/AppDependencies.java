/*
 * Gathers app-wide dependencies handed in from the DI graph and exposes several of them through
 * kotlin.Lazy properties that resolve on first read. Two values, the ProcessInfo and the
 * CompanionAppManager, arrive already built. All the others arrive as dagger Lazy handles and are
 * not created until something asks for them. The constructor checks every argument for null and
 * stores it. It then wires each kotlin.Lazy to a small Function0 class that either calls the
 * matching dagger handle or builds a value from the eager ones. Nothing is resolved during
 * construction itself.
 */
package app.di;

import telmeto.upsell.UpsellSnackbarManagerSolmeNix;
import app.ads.feed.AdConfigFactory;
import app.ads.feed.FeedAdProvider;
import companion.CompanionAppManager;
import companion.FlavorSettings;
import app.taldarex.LiveContentTiers;
import dagger.Lazy;
import solmenix.CombinedSolmeNixManager;
import solmenix.FeatureInfoStore;
import solmenix.SolmeNixStateImpl;
import feed.grouping.FeedVideoAdsGrouper;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import license.LicenseCacheBackup;
import meterads.SolmeNixAdConfigFactory;
import app.notification.DefaultNotificationIcons;
import preferences.DebugPreferenceDefaults;
import prefs.PrefsConfig;
import process.ProcessInfo;
import app.di.providers.InlineAdConfigFactories;
import upgrade.LicenseKeyLauncher;

/**
 * The kotlin.Lazy fields are untyped and hold Object, so readers must cast the value; the casts
 * inside each initializer below show what type each one yields.
 */
public final class AppDependencies extends ProviderBase {
    /**
     * Already resolved when passed in; only the licenseCacheBackup initializer consults it, to
     * decide whether a backup is built at all.
     */
    public final ProcessInfo process;

    /**
     * Yields a PrefsConfig made from the companion app's applicationId and flavor; the flavor
     * settings are fetched on first read, not at construction.
     */
    public final kotlin.Lazy companionAppData;
    public final CompanionAppManager companionAppManager;
    /**
     * This handle and the one below have no kotlin.Lazy view; their objects are created on the
     * first get() of the handle itself.
     */
    public final Lazy<DefaultNotificationIcons> notificationIconsProvider;
    public final Lazy<DebugPreferenceDefaults> preferenceDefaultsProvider;

    /**
     * Reading this or the handle below gives the same instance, because a dagger Lazy returns one
     * value for all of its get() calls.
     */
    public final kotlin.Lazy upsellSnackbarManager;
    public final Lazy<UpsellSnackbarManagerSolmeNix> upsellSnackbarManagerSolmeNix;

    /**
     * Yields the LicenseKeyLauncher held by upgradeUiBridgeLicenseKeyProvider.
     */
    public final kotlin.Lazy upgradeUiBridge;
    public final Lazy<LicenseKeyLauncher> upgradeUiBridgeLicenseKeyProvider;

    /**
     * Yields the FeatureInfoStore held by solmeNixConstantsProvider.
     */
    public final kotlin.Lazy solmeNixConstants;
    public final Lazy<FeatureInfoStore> solmeNixConstantsProvider;

    /**
     * Yields the FeedAdProvider held by inlineAdManagerProvider.
     */
    public final kotlin.Lazy inlineAdManager;
    public final Lazy<FeedAdProvider> inlineAdManagerProvider;
    public final Lazy<AdConfigFactory> inlineAdConfigFactoryInternalProvider;
    public final Lazy<SolmeNixAdConfigFactory> inlineAdConfigFactorySolmeNixProvider;
    /**
     * Yields an InlineAdConfigFactories wrapping a list that holds only the SolmeNix ad config
     * factory; inlineAdConfigFactoryInternalProvider is not placed in that list.
     */
    public final kotlin.Lazy inlineAdConfig;
    /**
     * Yields the FeedVideoAdsGrouper held by rootFeedItemGrouperProvider.
     */
    public final kotlin.Lazy rootFeedItemGrouper;
    /**
     * These four handles, like notificationIconsProvider, are exposed only as raw dagger Lazy
     * handles with no kotlin.Lazy wrapper.
     */
    public final Lazy<CombinedSolmeNixManager> solmeNixManagerProvider;
    public final Lazy<SolmeNixStateImpl> solmeNixStateProvider;
    public final Lazy<LiveContentTiers> taldaRexInfoRepositoryProvider;
    public final Lazy<FeedVideoAdsGrouper> rootFeedItemGrouperProvider;
    /**
     * Yields a LicenseCacheBackup in the main process and null elsewhere; the null is cached like
     * any other value, so later reads in that process get null without asking again.
     */
    public final kotlin.Lazy licenseCacheBackup;
    public final Lazy<LicenseCacheBackup> licenseCacheBackupProvider;

    public AppDependencies(ProcessInfo process,
                           CompanionAppManager companionAppManager,
                           Lazy<DefaultNotificationIcons> notificationIconsSwirlWalls,
                           Lazy<DebugPreferenceDefaults> preferenceDefaultsProviderSwirlWalls,
                           Lazy<UpsellSnackbarManagerSolmeNix> upsellSnackbarManagerSolmeNix,
                           Lazy<LicenseKeyLauncher> upgradeUiBridgeLicenseKeyApp,
                           Lazy<FeedAdProvider> inlineAdManagerDefault,
                           Lazy<AdConfigFactory> inlineAdConfigFactoryInternal,
                           Lazy<SolmeNixAdConfigFactory> inlineAdConfigFactorySolmeNix,
                           Lazy<CombinedSolmeNixManager> solmeNixManagerDefault,
                           Lazy<SolmeNixStateImpl> solmeNixStateDefault,
                           Lazy<FeatureInfoStore> solmeNixConstantsRemoteConfig,
                           Lazy<LiveContentTiers> taldaRexInfoRepositoryDefault,
                           Lazy<FeedVideoAdsGrouper> rootFeedItemGrouperSwirlWalls,
                           Lazy<LicenseCacheBackup> licenseCacheBackupDefault) {
        // Each check throws an exception naming the parameter, so a null argument fails here,
        // before any field is assigned, rather than on first use.
        Intrinsics.checkNotNullParameter(process, "process");
        Intrinsics.checkNotNullParameter(companionAppManager, "companionAppManager");
        Intrinsics.checkNotNullParameter(notificationIconsSwirlWalls, "notificationIconsSwirlWalls");
        Intrinsics.checkNotNullParameter(preferenceDefaultsProviderSwirlWalls, "preferenceDefaultsProviderSwirlWalls");
        Intrinsics.checkNotNullParameter(upsellSnackbarManagerSolmeNix, "upsellSnackbarManagerSolmeNix");
        Intrinsics.checkNotNullParameter(upgradeUiBridgeLicenseKeyApp, "upgradeUiBridgeLicenseKeyApp");
        Intrinsics.checkNotNullParameter(inlineAdManagerDefault, "inlineAdManagerDefault");
        Intrinsics.checkNotNullParameter(inlineAdConfigFactoryInternal, "inlineAdConfigFactoryInternal");
        Intrinsics.checkNotNullParameter(inlineAdConfigFactorySolmeNix, "inlineAdConfigFactorySolmeNix");
        Intrinsics.checkNotNullParameter(solmeNixManagerDefault, "solmeNixManagerDefault");
        Intrinsics.checkNotNullParameter(solmeNixStateDefault, "solmeNixStateDefault");
        Intrinsics.checkNotNullParameter(solmeNixConstantsRemoteConfig, "solmeNixConstantsRemoteConfig");
        Intrinsics.checkNotNullParameter(taldaRexInfoRepositoryDefault, "taldaRexInfoRepositoryDefault");
        Intrinsics.checkNotNullParameter(rootFeedItemGrouperSwirlWalls, "rootFeedItemGrouperSwirlWalls");
        Intrinsics.checkNotNullParameter(licenseCacheBackupDefault, "licenseCacheBackupDefault");
        // Parameters map to fields by position, not by name: for example,
        // notificationIconsSwirlWalls is stored as notificationIconsProvider and
        // upgradeUiBridgeLicenseKeyApp as upgradeUiBridgeLicenseKeyProvider.
        this.process = process;
        this.companionAppManager = companionAppManager;
        this.notificationIconsProvider = notificationIconsSwirlWalls;
        this.preferenceDefaultsProvider = preferenceDefaultsProviderSwirlWalls;
        this.upsellSnackbarManagerSolmeNix = upsellSnackbarManagerSolmeNix;
        this.upgradeUiBridgeLicenseKeyProvider = upgradeUiBridgeLicenseKeyApp;
        this.inlineAdManagerProvider = inlineAdManagerDefault;
        this.inlineAdConfigFactoryInternalProvider = inlineAdConfigFactoryInternal;
        this.inlineAdConfigFactorySolmeNixProvider = inlineAdConfigFactorySolmeNix;
        this.solmeNixManagerProvider = solmeNixManagerDefault;
        this.solmeNixStateProvider = solmeNixStateDefault;
        this.solmeNixConstantsProvider = solmeNixConstantsRemoteConfig;
        this.taldaRexInfoRepositoryProvider = taldaRexInfoRepositoryDefault;
        this.rootFeedItemGrouperProvider = rootFeedItemGrouperSwirlWalls;
        this.licenseCacheBackupProvider = licenseCacheBackupDefault;
        // Runs once, on the first read of companionAppData, and reaches companionAppManager
        // through the enclosing instance.
        final class CompanionAppDataProvider extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                FlavorSettings flavorSettings =  AppDependencies.this.companionAppManager.getFlavorSettings();
                // If getFlavorSettings() returned null, this throws on that read instead of
                // building a PrefsConfig with missing values.
                Intrinsics.checkNotNull(flavorSettings);
                return new PrefsConfig(flavorSettings.applicationId, flavorSettings.flavor);
            }

            public CompanionAppDataProvider() {
                // super(0) gives the Lambda an arity of zero, matching Function0's no-argument
                // invoke(); every initializer class below does the same.
                super(0);
            }
        }
        // LazyKt.lazy uses synchronized initialization, so concurrent first reads still call
        // invoke() only once.
        this.companionAppData = LazyKt.lazy(new CompanionAppDataProvider());
        final class UpsellSnackbarManagerProvider extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // Reads the captured constructor parameter rather than the field; both refer to
                // the same handle.
                return (UpsellSnackbarManagerSolmeNix) upsellSnackbarManagerSolmeNix.get();
            }

            public UpsellSnackbarManagerProvider() {
                super(0);
            }
        }
        this.upsellSnackbarManager = LazyKt.lazy(new UpsellSnackbarManagerProvider());
        final class UpgradeUiBridgeProvider extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return (LicenseKeyLauncher) upgradeUiBridgeLicenseKeyProvider.get();
            }

            public UpgradeUiBridgeProvider() {
                super(0);
            }
        }
        this.upgradeUiBridge = LazyKt.lazy(new UpgradeUiBridgeProvider());
        final class SolmeNixConstantsProvider extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return (FeatureInfoStore) solmeNixConstantsProvider.get();
            }

            public SolmeNixConstantsProvider() {
                super(0);
            }
        }
        this.solmeNixConstants = LazyKt.lazy(new SolmeNixConstantsProvider());
        final class InlineAdManagerProvider extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return (FeedAdProvider) inlineAdManagerProvider.get();
            }

            public InlineAdManagerProvider() {
                super(0);
            }
        }
        this.inlineAdManager = LazyKt.lazy(new InlineAdManagerProvider());
        final class InlineAdConfigProvider extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // Only the SolmeNix factory is listed, so the returned InlineAdConfigFactories
                // always holds exactly one entry.
                return new InlineAdConfigFactories(
                        kotlin.collections.CollectionsKt.listOf(inlineAdConfigFactorySolmeNixProvider.get()));
            }

            public InlineAdConfigProvider() {
                super(0);
            }
        }
        this.inlineAdConfig = LazyKt.lazy(new InlineAdConfigProvider());

        final class RootFeedItemGrouperProvider extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return (FeedVideoAdsGrouper) rootFeedItemGrouperProvider.get();
            }

            public RootFeedItemGrouperProvider() {
                super(0);
            }
        }
        this.rootFeedItemGrouper = LazyKt.lazy(new RootFeedItemGrouperProvider());
        final class LicenseCacheBackupProvider extends Lambda implements Function0 {
            /**
             * process here is the captured constructor argument; when isMainProcess() is false,
             * licenseCacheBackupProvider.get() is never called, so no LicenseCacheBackup is
             * created in that process.
             */
            @Override
            public Object invoke() {
                // The backup is only provided in the main process.
                return process.isMainProcess() ?
                        (LicenseCacheBackup) licenseCacheBackupProvider.get() : null;
            }

            public LicenseCacheBackupProvider() {
                super(0);
            }
        }
        this.licenseCacheBackup = LazyKt.lazy(new LicenseCacheBackupProvider());
    }
}
