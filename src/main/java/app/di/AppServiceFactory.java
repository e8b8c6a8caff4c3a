/*
 * Acts as one provider class for many bindings: the int variant fixed at construction picks which
 * object get() builds from the module and two input providers. Variants 0, 1 and 4 return storage
 * read through a lazy after a process check. Variants 2, 5 and 7 open SharedPreferences through
 * createSharedPreferences, which switches on the same variant. The remaining cases build wallpaper
 * access, app configuration, a theme provider, a WallpaperManager or a store launcher. The factory
 * keeps no result between calls, so every get() resolves its providers and builds or fetches its
 * result again.
 */
package app.di;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.Objects;

import javax.inject.Provider;

import action.databinding.BindingUtils;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;
import config.AppConfig;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import flavor.FlavorConfig;
import instantapp.InstantAppManager;
import kotlin.jvm.internal.Intrinsics;
import launcher.AppStoreLauncher;
import memoryprefs.InMemorySharedPreferences;
import appmodule.AppModule;
import power.PowerManagerWrapper;
import preferences.PreferenceVersionMigration;
import app.prefs2.AppSettings;
import prefs.DevicePreferences;
import app.prefs2.PreferenceStore;
import app.prefs2.SharedPreferenceSource;
import app.prefs2.UiPreferences;
import process.ProcessInfo;
import repository.WallpaperRepository;
import settings.FlavorSettings;
import store.AppStoreDescriptor;
import theme.SystemThemeProvider;
import uimode.UiModeManagerWrapper;
import usecase.MainProcessWallpaperAccess;
import usecase.OtherProcessWallpaperAccess;

// Provides one of several dependencies, chosen by the variant.
public final class AppServiceFactory implements Provider {
    /**
     * Meaning depends on the variant: the lazily read storage for 0, 1 and 4; the Context for 2,
     * 5, 7 and 9; the ProcessInfo for 3; the remote config for 6; the power manager for 8; and the
     * FlavorConfig for the default branch.
     */
    public final Provider firstProvider;
    /**
     * Second input by variant: ProcessInfo for 0, 1 and 4; PreferenceVersionMigration for 2 and 7;
     * InstantAppManager for 5 and 9; WallpaperRepository for 3; the preset config for 6;
     * UiModeManagerWrapper for 8; and AppStoreDescriptor for the default branch.
     */
    public final Provider secondProvider;
    /**
     * Typed as Object because it holds an AppModule from the four-argument constructor or an
     * Intrinsics from the three-argument one; each branch casts it back, and the default branch of
     * get() is the one that expects Intrinsics.
     */
    public final Object module;
    /**
     * Fixed at construction and read on every get() and createSharedPreferences() call; in get(),
     * any value other than 0 to 9 falls to the default branch.
     */
    public final int variant;

    /**
     * Binds the store-launcher case: variant is set to 10, which no case label matches, so get()
     * takes its default branch and builds an AppStoreLauncher.
     */
    public AppServiceFactory(Intrinsics module, Provider firstProvider, Provider secondProvider) {
        this.variant = 10;
        this.module = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    /**
     * Stores the variant and the three dependencies; every case of the switch assigns them the
     * same way, so the variant only changes behaviour later, in get() and
     * createSharedPreferences(). The int is not range-checked here.
     */
    public AppServiceFactory(AppModule module, Provider firstProvider, Provider secondProvider, int variant) {
        this.variant = variant;
        switch (variant) {
            case 1:
                this.module = module;
                this.firstProvider = firstProvider;
                this.secondProvider = secondProvider;
                return;
            case 2:
                this.module = module;
                this.firstProvider = firstProvider;
                this.secondProvider = secondProvider;
                return;
            case 3:
                this.module = module;
                this.firstProvider = firstProvider;
                this.secondProvider = secondProvider;
                return;
            case 4:
                this.module = module;
                this.firstProvider = firstProvider;
                this.secondProvider = secondProvider;
                return;
            case 5:
                this.module = module;
                this.firstProvider = firstProvider;
                this.secondProvider = secondProvider;
                return;
            case 6:
                this.module = module;
                this.firstProvider = firstProvider;
                this.secondProvider = secondProvider;
                return;
            case 7:
                this.module = module;
                this.firstProvider = firstProvider;
                this.secondProvider = secondProvider;
                return;
            case 8:
                this.module = module;
                this.firstProvider = firstProvider;
                this.secondProvider = secondProvider;
                return;
            case 9:
                this.module = module;
                this.firstProvider = firstProvider;
                this.secondProvider = secondProvider;
                return;
            default:
                this.module = module;
                this.firstProvider = firstProvider;
                this.secondProvider = secondProvider;
                return;
        }
    }

    /**
     * Used by get() variant 1. After the null checks it passes the process and a label to
     * BindingUtils.checkProcess, and only then resolves the lazy, so the storage is created only
     * once that call returns. A null from the lazy makes checkNotNullExpressionValue throw.
     */
    public static AppSettings deviceStorage(AppModule appModule, Lazy<SharedPreferenceSource> storageSharedPrefs, ProcessInfo processInfo) {
        Objects.requireNonNull(appModule);
        Intrinsics.checkNotNullParameter(storageSharedPrefs, "storageSharedPrefs");
        Intrinsics.checkNotNullParameter(processInfo, "process");
        BindingUtils.checkProcess(processInfo, "DevicePreferenceStorage");
        Object obj = storageSharedPrefs.get();
        Intrinsics.checkNotNullExpressionValue(obj, "storageSharedPrefs.get()");
        return (AppSettings) obj;
    }

    /**
     * Same check-then-resolve sequence as deviceStorage, used by variant 4, with the
     * PreferenceStorage label and a cast to UiPreferences.
     */
    public static UiPreferences userStorage(AppModule appModule, Lazy<PreferenceStore> storageSharedPrefs, ProcessInfo processInfo) {
        Objects.requireNonNull(appModule);
        Intrinsics.checkNotNullParameter(storageSharedPrefs, "storageSharedPrefs");
        Intrinsics.checkNotNullParameter(processInfo, "process");
        BindingUtils.checkProcess(processInfo, "PreferenceStorage");
        Object obj = storageSharedPrefs.get();
        Intrinsics.checkNotNullExpressionValue(obj, "storageSharedPrefs.get()");
        return (UiPreferences) obj;
    }

    /**
     * Opens the SharedPreferences for variants 2, 5 and 7. It switches on the same variant field
     * as get(), so every variant other than 2 and 5, including 7, is handled by the default
     * user_prefs branch.
     */
    public SharedPreferences createSharedPreferences() {
        // The try covers every branch because MasterKey.Builder.build and
        // EncryptedSharedPreferences.create declare GeneralSecurityException and IOException; the
        // catch rethrows whatever arrives unchanged through sneakyThrow rather than wrapping it.
        try {
            switch (this.variant) {
                case 2:
                    {
                        AppModule appModule = (AppModule) this.module;
                        Context context = (Context) this.firstProvider.get();
                        PreferenceVersionMigration upgrader = (PreferenceVersionMigration) this.secondProvider.get();
                        Objects.requireNonNull(appModule);
                        Intrinsics.checkNotNullParameter(context, "context");
                        Intrinsics.checkNotNullParameter(upgrader, "upgrader");
                        // Mode 0 is Context.MODE_PRIVATE; this file, device_prefs, is kept apart
                        // from the user_prefs file opened by the default branch.
                        SharedPreferences sharedPreferences = appModule.appContext(context).getSharedPreferences("device_prefs", 0);
                        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "it");
                        // Migration runs on every call before the instance is handed out, so
                        // callers only see upgraded data; the upgrader is therefore also run on
                        // preferences it has already migrated.
                        upgrader.migrate(sharedPreferences);
                        return sharedPreferences;
                    }
                case 5:
                    {
                        AppModule appModule = (AppModule) this.module;
                        Context context = (Context) this.firstProvider.get();
                        InstantAppManager instantAppManager = (InstantAppManager) this.secondProvider.get();
                        Objects.requireNonNull(appModule);
                        Intrinsics.checkNotNullParameter(context, "context");
                        Intrinsics.checkNotNullParameter(instantAppManager, "instantAppManager");
                        SharedPreferences preferences;
                        // An instant app gets an InMemorySharedPreferences instead, so in that
                        // case no key store key and no encrypted file are created.
                        if (instantAppManager.isInstantApp()) {
                            preferences = new InMemorySharedPreferences();
                        } else {
                            // The Context from appModule.appContext is used both to build the
                            // master key and, through its application context, to open the
                            // encrypted file.
                            Context appContext = appModule.appContext(context);
                            appContext.getApplicationContext();
                            // The master key is kept in the Android key store under
                            // "_androidx_security_master_key_" (AES-256 GCM, no padding, encrypt and
                            // decrypt); it is created on first use and reused afterwards.
                            MasterKey masterKey = new MasterKey.Builder(appContext)
                                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                                    .build();
                            // Keys are encrypted deterministically (AES256-SIV) and values with AES256-GCM.
                            // Both Tink keysets are stored in the private shared preferences file named
                            // system, next to the encrypted entries.
                            preferences = EncryptedSharedPreferences.create(appContext.getApplicationContext(),
                                    "system", masterKey,
                                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
                        }
                        return preferences;
                    }
                default:
                    {
                        AppModule appModule = (AppModule) this.module;
                        Context context = (Context) this.firstProvider.get();
                        PreferenceVersionMigration upgrader = (PreferenceVersionMigration) this.secondProvider.get();
                        Objects.requireNonNull(appModule);
                        Intrinsics.checkNotNullParameter(context, "context");
                        Intrinsics.checkNotNullParameter(upgrader, "upgrader");
                        // Reached by variant 7 and by any variant other than 2 and 5: the same
                        // steps as variant 2, but on the user_prefs file.
                        SharedPreferences sharedPreferences = appModule.appContext(context).getSharedPreferences("user_prefs", 0);
                        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "it");
                        upgrader.migrate(sharedPreferences);
                        return sharedPreferences;
                    }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw in front lets the compiler treat this
            // as the end of the method, so no return value is needed after the catch.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object get() {
        switch (this.variant) {
            case 0:
                {
                    AppModule appModule = (AppModule) this.module;
                    // DoubleCheck.lazy resolves the provider at most once per Lazy, but a new Lazy
                    // is made on each get(), so that caching lasts only for this call.
                    Lazy storageSharedPrefs = DoubleCheck.lazy(this.firstProvider);
                    ProcessInfo processInfo = (ProcessInfo) this.secondProvider.get();
                    Objects.requireNonNull(appModule);
                    Intrinsics.checkNotNullParameter(storageSharedPrefs, "storageSharedPrefs");
                    Intrinsics.checkNotNullParameter(processInfo, "process");
                    // Same check-then-resolve sequence as deviceStorage, but the result is cast to
                    // DevicePreferences.
                    BindingUtils.checkProcess(processInfo, "DevicePreferenceStorage");
                    Object obj = storageSharedPrefs.get();
                    Intrinsics.checkNotNullExpressionValue(obj, "storageSharedPrefs.get()");
                    return (DevicePreferences) obj;
                }
            case 1:
                return deviceStorage((AppModule) this.module, DoubleCheck.lazy(this.firstProvider), (ProcessInfo) this.secondProvider.get());
            case 2:
                return createSharedPreferences();
            case 3:
                {
                    AppModule appModule = (AppModule) this.module;
                    ProcessInfo processInfo = (ProcessInfo) this.firstProvider.get();
                    WallpaperRepository wallpaperRepository = (WallpaperRepository) this.secondProvider.get();
                    Objects.requireNonNull(appModule);
                    Intrinsics.checkNotNullParameter(processInfo, "process");
                    Intrinsics.checkNotNullParameter(wallpaperRepository, "wallpaperRepository");
                    // The process decides the implementation: the main process gets
                    // MainProcessWallpaperAccess and any other process gets
                    // OtherProcessWallpaperAccess, both wrapping the same repository.
                    return processInfo.isMainProcess()
                            ? new MainProcessWallpaperAccess(wallpaperRepository)
                            : new OtherProcessWallpaperAccess(wallpaperRepository);
                }
            case 4:
                return userStorage((AppModule) this.module, DoubleCheck.lazy(this.firstProvider), (ProcessInfo) this.secondProvider.get());
            case 5:
                return createSharedPreferences();
            case 6:
                {
                    AppModule appModule = (AppModule) this.module;
                    Lazy firebaseConfig = DoubleCheck.lazy(this.firstProvider);
                    Lazy presetConfig = DoubleCheck.lazy(this.secondProvider);
                    Objects.requireNonNull(appModule);
                    Intrinsics.checkNotNullParameter(firebaseConfig, "firebaseConfig");
                    Intrinsics.checkNotNullParameter(presetConfig, "presetConfig");
                    AppConfig config;
                    // The remote config is tried first. Any Exception from its provider or from
                    // the null check sends control to the preset config, which, being lazy, is
                    // only created on this fallback. For example, if firebaseConfig yields null,
                    // the null check throws and the preset is returned. An Error is not caught.
                    try {
                        Object obj = firebaseConfig.get();
                        Intrinsics.checkNotNullExpressionValue(obj, "firebaseConfig.get()");
                        config = (AppConfig) obj;
                    } catch (Exception e) {
                        Object obj = presetConfig.get();
                        Intrinsics.checkNotNullExpressionValue(obj, "presetConfig.get()");
                        config = (AppConfig) obj;
                    }
                    return config;
                }
            case 7:
                return createSharedPreferences();
            case 8:
                {
                    AppModule appModule = (AppModule) this.module;
                    PowerManagerWrapper powerManager = (PowerManagerWrapper) this.firstProvider.get();
                    UiModeManagerWrapper uiModeManager = (UiModeManagerWrapper) this.secondProvider.get();
                    Objects.requireNonNull(appModule);
                    Intrinsics.checkNotNullParameter(powerManager, "powerManager");
                    Intrinsics.checkNotNullParameter(uiModeManager, "uiModeManager");
                    // The UI mode manager is passed before the power manager, the reverse of the
                    // order in which the providers are read above.
                    return new SystemThemeProvider(uiModeManager, powerManager);
                }
            case 9:
                {
                    AppModule appModule = (AppModule) this.module;
                    Context context = (Context) this.firstProvider.get();
                    InstantAppManager instantAppManager = (InstantAppManager) this.secondProvider.get();
                    Objects.requireNonNull(appModule);
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(instantAppManager, "instantAppManager");
                    // Returns null for an instant app, so consumers of this binding must handle a
                    // missing WallpaperManager; otherwise the platform instance for the given
                    // context is returned.
                    return instantAppManager.isInstantApp() ? null : WallpaperManager.getInstance(context);
                }
            default:
                {
                    // Only the three-argument constructor puts an Intrinsics into module, and that
                    // constructor is the one that sets variant 10 for this branch.
                    Intrinsics storeModule = (Intrinsics) this.module;
                    FlavorConfig flavorConfig = (FlavorConfig) this.firstProvider.get();
                    AppStoreDescriptor appStoreDescriptor = (AppStoreDescriptor) this.secondProvider.get();
                    Objects.requireNonNull(storeModule);
                    Intrinsics.checkNotNullParameter(flavorConfig, "flavorConfig");
                    Intrinsics.checkNotNullParameter(appStoreDescriptor, "appStoreDescriptor");
                    FlavorSettings flavorSettings = flavorConfig.settings();
                    // settings() must not return null; checkNotNull throws before storeId is read.
                    Intrinsics.checkNotNull(flavorSettings);
                    String storeId = flavorSettings.storeId;
                    return new AppStoreLauncher(storeId, appStoreDescriptor);
                }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so nothing is checked at runtime and the
        // original throwable, checked or not, propagates. At the call site T is inferred as
        // RuntimeException, which is why callers need no throws clause.
        throw (T) thrown;
    }
}
