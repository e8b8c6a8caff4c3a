/*
 * Builds a DailyAnalyticsEvents from three sources: the wallpaper the wallpaper manager currently
 * holds, the repository's design record for that wallpaper, and whether the device is a phone.
 * getCurrent returns null when either lookup yields nothing. DailyPingUpdater reports that null as
 * an unsuccessful ping.
 */
package analytics;

import app.wallpaper.repo.WallpaperRepository;

import kotlin.jvm.internal.Intrinsics;

import model.RenderContext;
import model.WallpaperRef;

import logging.Logger;

import current.wallpaper.CurrentWallpaperManager;

import device.state.ScreenStateSource;

public final class DailyAnalyticsEventsProvider implements ProviderBase {
    public final ScreenStateSource deviceState;
    public final CurrentWallpaperManager currentWallpaperManager;
    public final WallpaperRepository wallpaperRepository;
    
    public DailyAnalyticsEventsProvider(
        ScreenStateSource deviceState,
        CurrentWallpaperManager currentWallpaperManager,
        WallpaperRepository wallpaperRepository
    ) {
        Intrinsics.checkNotNullParameter(deviceState, "deviceState");
        Intrinsics.checkNotNullParameter(currentWallpaperManager, "currentWallpaperManager");
        Intrinsics.checkNotNullParameter(wallpaperRepository, "wallpaperRepository");
        this.deviceState = deviceState;
        this.currentWallpaperManager = currentWallpaperManager;
        this.wallpaperRepository = wallpaperRepository;
    }
    
    @Override
    public DailyAnalyticsEvents getCurrent() {
        // Reads the LiveData's latest value synchronously. The value is null until one has been
        // set, and in that case no snapshot is built.
        RenderContext currentWallpaper = (RenderContext) currentWallpaperManager.getWallpaperLiveData().getValue();
        if (currentWallpaper == null) return null;
        // The design label comes from the repository record. The remix label is the render
        // context's own name.
        WallpaperRef design = wallpaperRepository.getDesign(currentWallpaper.getDesignId());
        if (design == null) return null;
        DailyAnalyticsEvents events = new DailyAnalyticsEvents(
            currentWallpaper.getDesignId(),
            design.name,
            currentWallpaper.getRemixId(),
            currentWallpaper.getName(),
            deviceState.isPhone()
        );
        // The snapshot is logged here, and DailyPingUpdater logs it again before sending.
        Logger.log(events.toString());
        return events;
    }
}
