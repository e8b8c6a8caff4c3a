/*
 * Serves thirty app-module bindings from one provider class: the switch id fixed at construction
 * picks which binding get() returns, and the single wrapped provider supplies that binding's one
 * input. Most bindings null-check an injected implementation and return it unchanged. Others build
 * a new object from a Context or system service on each call. The FlavorBinding-fed ones either
 * prefer the flavor's value and fall back to a default provider's value, or read only one side.
 * get() queries the provider on every call, and this class caches nothing.
 */
package app.di;

import telmeto.wallpapers.network.services.WallpaperApiDefinitions;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import accessibility.AccessibilityImpl;
import ads2.AdUnitProvider;
import app.settings.bridge.PackageBroadcastBridge;
import cache.CacheImpl;
import compression.CompressorImpl;
import app.prefs2.DeviceConfig;
import app.util.DeviceIdentity;
import eligibility.EligibilityChecker;
import executor.ExecutorImpl;
import solmenix.SolmeNixConstants;
import solmenix.SolmeNixState;
import telmeto.shop.view.FeedSource;
import files.FileStoreImpl;
import locale.LocaleCountryProvider;
import network.NetworkConnectivity;
import platform.ContextProvider;
import preferences.PreferenceVersionMigration;
import resources.ResourceProviderImpl;
import scene.SceneRenderer;
import settings.SettingsImpl;
import time.TimeImpl;
import license.AppStateTimeSource;
import toast.AndroidToastPresenter;
import upgrade.UpgradeUiBridge;
import validation.ValidatorImpl;
import views.ViewImpl;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import javax.inject.Provider;
import appmodule.AppModule;

/**
 * Provides one of the app module's bindings, chosen by the switch id.
 */
public final class ServiceFactory implements Provider {

    /**
     * Values 0 to 28 each select a named binding; 29 and any other value, negatives included, fall
     * through to the accessibility binding.
     */
    public final int switchId;

    /**
     * Most bindings only null-check this; the shared-preferences binding also asks it which
     * context opens the file.
     */
    public final AppModule module;
    /**
     * This must yield exactly the type the chosen binding casts to, such as a Context for switch
     * 4, or get() throws ClassCastException.
     */
    public final Provider provider;

    public ServiceFactory(AppModule module, Provider provider, int switchId) {
        this.switchId = switchId;
        // Every arm, default included, stores the same two values, so construction is identical
        // for every id; switch 0 and 29 go through the default arm.
        switch (switchId) {
            case 1: {
                this.module = module;
                this.provider = provider;
                break;
            }
            case 2: {
                this.module = module;
                this.provider = provider;
                break;
            }
            case 3: {
                this.module = module;
                this.provider = provider;
                break;
            }
            case 4: {
                this.module = module;
                this.provider = provider;
                break;
            }
            case 5: {
                this.module = module;
                this.provider = provider;
                break;
            }
            case 6: {
                this.module = module;
                this.provider = provider;
                break;
            }
            case 7: {
                this.module = module;
                this.provider = provider;
                break;
            }
            case 8: {
                this.module = module;
                this.provider = provider;
                break;
            }
            case 9: {
                this.module = module;
                this.provider = provider;
                break;
            }
            case 10: {
                this.module = module;
                this.provider = provider;
                break;
            }
            case 11: {
                this.module = module;
                this.provider = provider;
                break;
            }
            case 12: {
                this.module = module;
                this.provider = provider;
                break;
            }
            case 13: {
                this.module = module;
                this.provider = provider;
                break;
            }
            case 14: {
                this.module = module;
                this.provider = provider;
                break;
            }
            case 15: {
                this.module = module;
                this.provider = provider;
                break;
            }
            case 16: {
                this.module = module;
                this.provider = provider;
                break;
            }
            case 17: {
                this.module = module;
                this.provider = provider;
                break;
            }
            case 18: {
                this.module = module;
                this.provider = provider;
                break;
            }
            case 19: {
                this.module = module;
                this.provider = provider;
                break;
            }
            case 20: {
                this.module = module;
                this.provider = provider;
                break;
            }
            case 21: {
                this.module = module;
                this.provider = provider;
                break;
            }
            case 22: {
                this.module = module;
                this.provider = provider;
                break;
            }
            case 23: {
                this.module = module;
                this.provider = provider;
                break;
            }
            case 24: {
                this.module = module;
                this.provider = provider;
                break;
            }
            case 25: {
                this.module = module;
                this.provider = provider;
                break;
            }
            case 26: {
                this.module = module;
                this.provider = provider;
                break;
            }
            case 27: {
                this.module = module;
                this.provider = provider;
                break;
            }
            case 28: {
                this.module = module;
                this.provider = provider;
                break;
            }
            case 29: {
                this.module = module;
                this.provider = provider;
                break;
            }
            default: {
                this.module = module;
                this.provider = provider;
            }
        }
    }

    @Override
    public Object get() {
        // Each call fetches the input anew and casts it to the type the selected binding expects
        // before that binding's own checks run.
        switch (this.switchId) {
            case 0: return provideDeviceIdentity(module, (DeviceIdentity) provider.get());
            case 1: return provideFileStore(module, (FileStoreImpl) provider.get());
            // Switches 2, 3, 12, 19, 24 and 26 all expect a FlavorBinding, and each reads a
            // different part of it.
            case 2: return provideSolmeNixConstants(module, (FlavorBinding) provider.get());
            case 3: return provideSolmeNixState(module, (FlavorBinding) provider.get());
            // Switches 4, 5, 6, 10, 11 and 23 each need a Context from the provider.
            case 4: return provideSignInClient(module, (Context) provider.get());
            case 5: return provideContextProvider(module, (Context) provider.get());
            case 6: return provideSharedPreferences(module, (Context) provider.get());
            case 7: return provideAppStateTimeSource(module, (AppStateTimeSource) provider.get());
            case 8: return provideLocaleCountryProvider(module, (LocaleCountryProvider) provider.get());
            // Switch 9 needs the ConnectivityManager itself, not a Context.
            case 9: return provideNetworkConnectivity(module, (ConnectivityManager) provider.get());
            case 10: return providePackageManager(module, (Context) provider.get());
            case 11: return provideEligibilityChecker(module, (Context) provider.get());
            case 12: return provideDeviceConfig(module, (FlavorBinding) provider.get());
            case 13: return provideSettings(module, (SettingsImpl) provider.get());
            case 14: return provideCache(module, (CacheImpl) provider.get());
            case 15: return provideExecutor(module, (ExecutorImpl) provider.get());
            case 16: return provideSceneRenderer(module, (SceneRenderer) provider.get());
            case 17: return provideResourceProvider(module, (ResourceProviderImpl) provider.get());
            // A null from the provider survives the cast here and becomes a null binding in the
            // method below.
            case 18: return provideRewardInterstitialAd(module, (AdUnitProvider) provider.get());
            case 19: return providePreferenceVersionMigration(module, (FlavorBinding) provider.get());
            case 20: return provideValidator(module, (ValidatorImpl) provider.get());
            case 21: return provideCompressor(module, (CompressorImpl) provider.get());
            case 22: return provideTime(module, (TimeImpl) provider.get());
            case 23: return provideBroadcastBridge(module, (Context) provider.get());
            case 24: return provideUpgradeUiBridge(module, (FlavorBinding) provider.get());
            case 25: return provideWallpaperApiDefinitions(module, (WallpaperApiDefinitions) provider.get());
            case 26: return provideFeedSource(module, (FlavorBinding) provider.get());
            case 27: return provideToastPresenter(module, (AndroidToastPresenter) provider.get());
            case 28: return provideView(module, (ViewImpl) provider.get());
            // Reached for 29 and for any id with no case above.
            default: return provideAccessibility(module, (AccessibilityImpl) provider.get());
        }
    }

    /**
     * Pass-through pattern shared by every impl-taking binding: it throws if the module or impl is
     * null, and otherwise returns the impl unchanged.
     */
    private AccessibilityImpl provideAccessibility(AppModule module, AccessibilityImpl impl){
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(impl, "impl");
        return impl;
    }

    private ViewImpl provideView(AppModule module, ViewImpl impl){
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(impl, "impl");
        return impl;
    }

    private AndroidToastPresenter provideToastPresenter(AppModule module, AndroidToastPresenter impl){
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(impl, "impl");
        return impl;
    }

    private FeedSource provideFeedSource(AppModule module, FlavorBinding provider){
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(provider, "appModuleProvider");
        // The flavor side is only required to exist; its contents are never read here.
        Objects.requireNonNull(provider.flavorProvider);
        // The feed source always comes from the default provider's lazy shop repository, cast to
        // FeedSource.
        FeedSource feedSource = (FeedSource) provider.defaultProvider.shopRepositoryLazy.getValue();
        // A null lazy value becomes a NullPointerException with this message instead of a null
        // binding.
        Objects.requireNonNull(feedSource, "Cannot return null from a non-@Nullable @Provides method");
        return feedSource;
    }

    private WallpaperApiDefinitions provideWallpaperApiDefinitions(AppModule module, WallpaperApiDefinitions impl){
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(impl, "impl");
        return impl;
    }

    private UpgradeUiBridge provideUpgradeUiBridge(AppModule module, FlavorBinding provider){
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(provider, "provider");
        UpgradeUiBridge bridge = (UpgradeUiBridge) provider.flavorProvider.upgradeUiBridge.getValue();
        // The flavor's bridge wins whenever its lazy value is non-null; only a null falls back to
        // the default provider's no-op bridge.
        if (bridge == null) {
            Object noOp = provider.defaultProvider.upgradeUiBridge.get();
            // The fallback itself must be non-null, or this check throws with the expression text
            // as its message.
            Intrinsics.checkNotNullExpressionValue(noOp, "upgradeUiBridgeNoOp.get()");
            bridge = (UpgradeUiBridge) noOp;
        }
        return bridge;
    }

    private PackageBroadcastBridge provideBroadcastBridge(AppModule module, Context context){
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(context, "context");
        // A new bridge is built on every call, always with the same fixed action string.
        return new PackageBroadcastBridge(context, "com.telmeto.action.POKE_MAIN");
    }

    private PreferenceVersionMigration providePreferenceVersionMigration(AppModule module, FlavorBinding provider){
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(provider, "provider");
        // The flavor side is only checked for presence; the migration always comes from the
        // default provider's upgrader.
        Objects.requireNonNull(provider.flavorProvider);
        Object upgrader = provider.defaultProvider.sharedPreferencesUpgrader.get();
        Intrinsics.checkNotNullExpressionValue(upgrader, "sharedPreferencesUpgraderNoOp.get()");
        return (PreferenceVersionMigration) upgrader;
    }

    private Object provideRewardInterstitialAd(AppModule module, AdUnitProvider adUnitProvider){
        Objects.requireNonNull(module);
        // Unlike the other bindings, a null ad unit provider yields a null result instead of
        // throwing; the module is still required.
        return adUnitProvider != null ? adUnitProvider.getRewardInterstitialAd() : null;
    }

    private ResourceProviderImpl provideResourceProvider(AppModule module, ResourceProviderImpl impl){
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(impl, "impl");
        return impl;
    }

    private SceneRenderer provideSceneRenderer(AppModule module, SceneRenderer impl){
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(impl, "impl");
        return impl;
    }

    private ExecutorImpl provideExecutor(AppModule module, ExecutorImpl impl){
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(impl, "impl");
        return impl;
    }

    private CacheImpl provideCache(AppModule module, CacheImpl impl){
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(impl, "impl");
        return impl;
    }

    private SettingsImpl provideSettings(AppModule module, SettingsImpl impl){
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(impl, "impl");
        return impl;
    }

    private SolmeNixConstants provideSolmeNixConstants(AppModule module, FlavorBinding provider){
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(provider, "provider");
        // Example: if the flavor's constants are null, the default provider's meter defaults are
        // used instead; if those are null too, the check below throws with its message.
        SolmeNixConstants constants = (SolmeNixConstants) provider.flavorProvider.solmeNixConstants.getValue();
        if(constants == null){
            constants = (SolmeNixConstants) provider.defaultProvider.meterDefaultsLazy.getValue();
        }
        Objects.requireNonNull(constants, "Cannot return null from a non-@Nullable @Provides method");
        return constants;
    }

    private SolmeNixState provideSolmeNixState(AppModule module, FlavorBinding provider) {
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(provider, "provider");
        // This binding has no fallback: the state comes only from the flavor provider, and a null
        // result throws at the next check.
        Object state = provider.flavorProvider.solmeNixStateProvider.get();
        Intrinsics.checkNotNullExpressionValue(state, "solmeNixStateDefault.get()");
        return (SolmeNixState) state;
    }

    private AppStateTimeSource provideAppStateTimeSource(AppModule module, AppStateTimeSource impl){
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(impl, "impl");
        return impl;
    }

    private LocaleCountryProvider provideLocaleCountryProvider(AppModule module, LocaleCountryProvider impl){
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(impl, "impl");
        return impl;
    }

    private NetworkConnectivity provideNetworkConnectivity(AppModule module, ConnectivityManager connectivityManager){
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(connectivityManager, "connectivityManager");
        // Each call wraps the given ConnectivityManager in a new NetworkConnectivity.
        return new NetworkConnectivity(connectivityManager);
    }

    private PackageManager providePackageManager(AppModule module, Context context){
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(context, "context");
        // Returns the context's own PackageManager after a null check, not a new object.
        PackageManager mgr = context.getPackageManager();
        Intrinsics.checkNotNullExpressionValue(mgr, "context.packageManager");
        return mgr;
    }

    private TimeImpl provideTime(AppModule module, TimeImpl impl){
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(impl, "impl");
        return impl;
    }

    private CompressorImpl provideCompressor(AppModule module, CompressorImpl impl){
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(impl, "impl");
        return impl;
    }

    private ValidatorImpl provideValidator(AppModule module, ValidatorImpl impl){
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(impl, "impl");
        return impl;
    }

    private DeviceConfig provideDeviceConfig(AppModule module, FlavorBinding provider){
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(provider, "provider");
        DeviceConfig preferenceDefaultsProvider = provider.flavorProvider.preferenceDefaultsProvider.get();
        // Same order as the constants binding: the flavor's preference defaults come first, and
        // the default provider's are used only when that value is null.
        if (preferenceDefaultsProvider == null) {
            Object defaults = provider.defaultProvider.preferenceDefaults.get();
            // A null default also throws here, so this binding never returns null.
            Intrinsics.checkNotNullExpressionValue(defaults, "preferenceDefaultsProviderDefault.get()");
            preferenceDefaultsProvider = (DeviceConfig) defaults;
        }
        return preferenceDefaultsProvider;
    }

    private EligibilityChecker provideEligibilityChecker(AppModule module, Context context) {
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(context, "context");
        // A new checker is built per call, bound to the given context.
        return new EligibilityChecker(context);
    }

    private SharedPreferences provideSharedPreferences(AppModule module, Context context) {
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(context, "context");
        // The module chooses which context opens the preferences; the file name and MODE_PRIVATE
        // are fixed for every call.
        SharedPreferences prefs = module.getRelevantContext(context).getSharedPreferences("system_alt", Context.MODE_PRIVATE);
        // Throws if the platform returns null, so callers always receive a preferences object.
        Intrinsics.checkNotNullExpressionValue(prefs, "getRelevantContext(conte…Application.MODE_PRIVATE)");
        return prefs;
    }

    private ContextProvider provideContextProvider(AppModule module, Context context){
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(context, "context");
        // Each call wraps the given context in a new ContextProvider.
        return new ContextProvider(context);
    }

    private DeviceIdentity provideDeviceIdentity(AppModule module, DeviceIdentity impl){
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(impl, "impl");
        return impl;
    }

    private FileStoreImpl provideFileStore(AppModule module, FileStoreImpl impl){
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(impl, "impl");
        return impl;
    }

    /**
     * Builds a new sign-in client on every call, from the default sign-in options (id and
     * profile) with the email scope added.
     */
    private GoogleSignInClient provideSignInClient(AppModule module, Context context){
        // A null module or context throws here, before any sign-in options or client are built.
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(context, "context");
        // The builder copies the static default options, so their own scope set stays unchanged.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // The client is tied to the given context, and each call returns a separate instance.
        return GoogleSignIn.getClient(context, options);
    }
}
