/*
 * Extends the base wallpaper state with the wallpaper currently in use. After the base constructor
 * has registered its own observers, this class observes CurrentWallpaperManager's live data and
 * turns each RenderContext into a WallpaperDetailState. onCleared detaches that observer, which
 * was added with observeForever.
 */
package app.ui.base;

import telmeto.credits2.CreditsRepository;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.config.PreferenceSettings;

import app.license.LicenseStatusSource;

import app.view.util.ViewExtensionsKt;

import current.wallpaper.CurrentWallpaperManager;

import detail.WallpaperDetailState;

import kotlin.jvm.internal.Intrinsics;

import model.RenderContext;

import strings.StringRepository;

import wallpapers.WallpaperManager2;

/**
 * Mirrors the current wallpaper's design and remix ids into wallpaperLiveData.
 */
public final class WallpaperDetailViewModel extends BaseWallpaperViewModel {
    public final CurrentWallpaperManager currentWallpaper;
    /**
     * Created empty; it gets its first value only when the current wallpaper source emits.
     */
    public final MutableLiveData<WallpaperDetailState> wallpaperLiveData;
    /**
     * A named field so onCleared can remove the same instance that was registered.
     */
    public final Observer<RenderContext> wallpaperObserver2;

    public WallpaperDetailViewModel(final LicenseStatusSource licenseStateRepository, WallpaperManager2 wallpaperManager, CurrentWallpaperManager currentWallpaperManager, StringRepository stringRepository, CreditsRepository creditsRepository, PreferenceSettings appConfig) {
        super(licenseStateRepository, wallpaperManager, stringRepository, creditsRepository, appConfig);
        Intrinsics.checkNotNullParameter(licenseStateRepository, "\u02cb");
        Intrinsics.checkNotNullParameter(wallpaperManager, "wallpaperManager");
        Intrinsics.checkNotNullParameter(currentWallpaperManager, "currentWallpaperManager");
        Intrinsics.checkNotNullParameter(stringRepository, "stringRepository");
        Intrinsics.checkNotNullParameter(creditsRepository, "creditsRepository");
        Intrinsics.checkNotNullParameter(appConfig, "appConfig");
        this.currentWallpaper = currentWallpaperManager;
        this.wallpaperLiveData = new MutableLiveData<>();
        this.wallpaperObserver2 = new Observer<RenderContext>() {
            @Override
            public void onChanged(RenderContext options) {
                // Only the design and remix ids come from the render context; the secondary remix
                // and the bucket stay null.
                ViewExtensionsKt.updateValueIfNew(WallpaperDetailViewModel.this.wallpaperLiveData, new WallpaperDetailState(options.getDesignId(), options.getRemixId(), null, null));
            }
        };
        // Registered last, after wallpaperLiveData exists, because an immediate emission writes
        // into it.
        currentWallpaperManager.getWallpaperLiveData().observeForever(this.wallpaperObserver2);
    }

    @Override
    public void onCleared() {
        // Undoes the observeForever registration from the constructor.
        this.currentWallpaper.getWallpaperLiveData().removeObserver(this.wallpaperObserver2);
    }
}
