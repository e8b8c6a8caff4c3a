/*
 * Assembles a SolmeNix from eleven injected providers. Each get() resolves ten of them immediately
 * and passes the license cache as a memoizing DoubleCheck Lazy. All eleven go to the SolmeNix
 * constructor in its parameter order, so the new instance starts its observer wiring, or waits for
 * unlock, as soon as it is built.
 */
package solmenix;

import app.license.LicenseStatusSource;
import app.preference.AppState;
import process.ProcessInfo;
import cache.LicenseCache;
import device.state.ScreenStateSource;
import time.TimestampProvider;
import viewmodels.ErrorSource;
import visibility.Visibility;
import wallpapers.WallpaperManager2;

/**
 * Each get() constructs a new SolmeNix. Each constructor registers its own observers and may
 * reset the stored meter, so callers should hold one instance rather than call get() repeatedly.
 */
public final class SolmeNixFactory implements javax.inject.Provider {
    /**
     * Providers are stored unresolved; nothing is fetched until get(), so building the factory
     * creates no dependency.
     */
    public final javax.inject.Provider<SolmeNixConstants> solmeNixConstantsProvider;
    public final javax.inject.Provider<TimestampProvider> timeRepositoryProvider;
    public final javax.inject.Provider<LicenseCache> licenseCacheProvider;
    public final javax.inject.Provider<AppState> appStateProvider;
    public final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScopeProvider;
    public final javax.inject.Provider<ProcessInfo> processProvider;
    public final javax.inject.Provider<ScreenStateSource> deviceStateProvider;
    public final javax.inject.Provider<Visibility> appVisibilityProvider;
    public final javax.inject.Provider<LicenseStatusSource> licenseStateProvider;
    public final javax.inject.Provider<ErrorSource> errorReportingProvider;
    public final javax.inject.Provider<WallpaperManager2> wallpaperManagerProvider;

    /**
     * Only stores the providers; no provider is called here.
     */
    public SolmeNixFactory(javax.inject.Provider<SolmeNixConstants> solmeNixConstantsProvider,
                               javax.inject.Provider<TimestampProvider> timeRepositoryProvider,
                               javax.inject.Provider<LicenseCache> licenseCacheProvider,
                               javax.inject.Provider<AppState> appStateProvider,
                               javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScopeProvider,
                               javax.inject.Provider<ProcessInfo> processProvider,
                               javax.inject.Provider<ScreenStateSource> deviceStateProvider,
                               javax.inject.Provider<Visibility> appVisibilityProvider,
                               javax.inject.Provider<LicenseStatusSource> licenseStateProvider,
                               javax.inject.Provider<ErrorSource> errorReportingProvider,
                               javax.inject.Provider<WallpaperManager2> wallpaperManagerProvider) {
        this.solmeNixConstantsProvider = solmeNixConstantsProvider;
        this.timeRepositoryProvider = timeRepositoryProvider;
        this.licenseCacheProvider = licenseCacheProvider;
        this.appStateProvider = appStateProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.processProvider = processProvider;
        this.deviceStateProvider = deviceStateProvider;
        this.appVisibilityProvider = appVisibilityProvider;
        this.licenseStateProvider = licenseStateProvider;
        this.errorReportingProvider = errorReportingProvider;
        this.wallpaperManagerProvider = wallpaperManagerProvider;
    }

    @Override
    public Object get() {
        // Each provider is asked once per get(); whether it hands back a shared object depends on
        // how it was bound.
        SolmeNixConstants solmeNixConstants = this.solmeNixConstantsProvider.get();
        TimestampProvider timeRepositoryProvider = this.timeRepositoryProvider.get();
        // Only the license cache is passed on wrapped rather than resolved here. SolmeNix
        // calls get() on it each time it reads or writes the cache.
        dagger.Lazy licenseCacheLazy = dagger.internal.DoubleCheck.lazy(this.licenseCacheProvider);
        AppState appStateProvider = this.appStateProvider.get();
        kotlinx.coroutines.CoroutineScope coroutineScopeProvider = this.coroutineScopeProvider.get();
        ProcessInfo processInfoProvider = this.processProvider.get();
        ScreenStateSource screenStateSourceProvider = this.deviceStateProvider.get();
        Visibility visibilityProvider = this.appVisibilityProvider.get();
        LicenseStatusSource licenseStatusSourceProvider = this.licenseStateProvider.get();
        ErrorSource errorSourceProvider = this.errorReportingProvider.get();
        WallpaperManager2 wallpaperManager2Provider = this.wallpaperManagerProvider.get();
        // Arguments follow the constructor's order; the ScreenStateSource passed here decides
        // whether SolmeNix wires its observers at once or only after unlock.
        return new SolmeNix(
                solmeNixConstants,
                timeRepositoryProvider,
                licenseCacheLazy,
                appStateProvider,
                coroutineScopeProvider,
                processInfoProvider,
                screenStateSourceProvider,
                visibilityProvider,
                licenseStatusSourceProvider,
                errorSourceProvider,
                wallpaperManager2Provider
        );
    }
}
