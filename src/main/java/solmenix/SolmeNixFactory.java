package solmenix;

import app.license.LicenseStatusSource;
import app.preference.AppState;
import app.process.ProcessInfo;
import cache.LicenseCache;
import device.state.ScreenStateSource;
import time.TimestampProvider;
import viewmodels.ErrorSource;
import visibility.Visibility;
import wallpaper.WallpaperManager2;

/**
 * Each get() constructs a new SolmeNix. Each constructor registers its own observers and may
 * reset the stored meter, so callers should hold one instance rather than call get() repeatedly.
 */
public final class SolmeNixFactory implements nm.a_2 {
    public final nm.a_2<SolmeNixConstants> solmeNixConstantsProvider;
    public final nm.a_2<TimestampProvider> timeRepositoryProvider;
    public final nm.a_2<LicenseCache> licenseCacheProvider;
    public final nm.a_2<AppState> appStateProvider;
    public final nm.a_2<qp.a0_2> coroutineScopeProvider;
    public final nm.a_2<ProcessInfo> processProvider;
    public final nm.a_2<ScreenStateSource> deviceStateProvider;
    public final nm.a_2<Visibility> appVisibilityProvider;
    public final nm.a_2<LicenseStatusSource> licenseStateProvider;
    public final nm.a_2<ErrorSource> errorReportingProvider;
    public final nm.a_2<WallpaperManager2> wallpaperManagerProvider;

    public SolmeNixFactory(nm.a_2<SolmeNixConstants> solmeNixConstantsProvider,
                               nm.a_2<TimestampProvider> timeRepositoryProvider,
                               nm.a_2<LicenseCache> licenseCacheProvider,
                               nm.a_2<AppState> appStateProvider,
                               nm.a_2<qp.a0_2> coroutineScopeProvider,
                               nm.a_2<ProcessInfo> processProvider,
                               nm.a_2<ScreenStateSource> deviceStateProvider,
                               nm.a_2<Visibility> appVisibilityProvider,
                               nm.a_2<LicenseStatusSource> licenseStateProvider,
                               nm.a_2<ErrorSource> errorReportingProvider,
                               nm.a_2<WallpaperManager2> wallpaperManagerProvider) {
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
        SolmeNixConstants solmeNixConstants = this.solmeNixConstantsProvider.get();
        TimestampProvider timeRepositoryProvider = this.timeRepositoryProvider.get();
        // Only the license cache is passed on wrapped rather than resolved here. SolmeNix
        // calls get() on it each time it reads or writes the cache.
        yl.a_2 licenseCacheLazy = bm.b_2.a(this.licenseCacheProvider);
        AppState appStateProvider = this.appStateProvider.get();
        qp.a0_2 coroutineScopeProvider = this.coroutineScopeProvider.get();
        ProcessInfo processInfoProvider = this.processProvider.get();
        ScreenStateSource screenStateSourceProvider = this.deviceStateProvider.get();
        Visibility visibilityProvider = this.appVisibilityProvider.get();
        LicenseStatusSource licenseStatusSourceProvider = this.licenseStateProvider.get();
        ErrorSource errorSourceProvider = this.errorReportingProvider.get();
        WallpaperManager2 wallpaperManager2Provider = this.wallpaperManagerProvider.get();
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
