package app.wallpaper.repo;

import app.preference.AppState;
import app.taldarex.TaldaRexStats;

/**
 * Keeps the content-tier counts of the last catalogue refresh in AppState (the five wall counters),
 * where every process can read them. Same storage as WallpaperHelpers.updateTaldaRexStats /
 * readTaldaRexStats, without that helper's other dependencies.
 */
public final class TaldaRexStatsStore {
    private TaldaRexStatsStore() {
    }

    public static void write(AppState appState, TaldaRexStats stats) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appState, "appState");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stats, "taldaRexStats");
        appState.baseWallsCount().set(stats.baseWallsCount);
        appState.bronzeWallsCount().set(stats.bronzeWallsCount);
        appState.silverWallsCount().set(stats.silverWallsCount);
        appState.goldWallsCount().set(stats.goldWallsCount);
        appState.diamondWallsCount().set(stats.diamondWallsCount);
    }

    public static TaldaRexStats read(AppState appState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appState, "appState");
        return new TaldaRexStats(((Number) appState.baseWallsCount().value()).longValue(),
                ((Number) appState.bronzeWallsCount().value()).longValue(),
                ((Number) appState.silverWallsCount().value()).longValue(),
                ((Number) appState.goldWallsCount().value()).longValue(),
                ((Number) appState.diamondWallsCount().value()).longValue());
    }
}
