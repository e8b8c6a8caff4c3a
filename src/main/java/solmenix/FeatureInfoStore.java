/*
 * Supplies the meter's tuning values from remote configuration, reading each LiveData's current
 * value at call time. The tier list maps each WallpaperTier to the minimum level its config entry
 * gives, drops tiers whose value is unset or negative, and sorts the rest by level, lowest first.
 * The constructor builds the list once, and a permanent observer on the config's update stream
 * rebuilds it. The scalar getters throw when their config value is unset, while getFallback turns
 * an unset or non-positive value into null.
 */
package solmenix;

import telmeto.feature.WallpaperTier;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import process.ProcessInfo;
import app.remoteconfig.ConfigSource;
import app.view.util.ViewExtensionsKt;

/**
 * Exposes remote config values as SolmeNixConstants. The tier list is built once here and
 * rebuilt on every config update.
 */
public final class FeatureInfoStore extends SolmeNixConstants {
    /**
     * Stays null until a refresh finds at least one usable tier. An empty result never replaces an
     * earlier list.
     */
    public List<FeatureInfo> featureInfos;
    public final ConfigSource remoteConfigData;
    public final ProcessInfo process;

    public FeatureInfoStore(ConfigSource remoteConfigData, ProcessInfo process) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(remoteConfigData, "remoteConfigData");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(process, "process");
        this.remoteConfigData = remoteConfigData;
        this.process = process;
        refreshFeatureInfos();
        // This observer is not removed anywhere in the store, so refreshes continue as long as the
        // update stream lives. observeForever also requires the constructor to run on the main
        // thread.
        remoteConfigData.getUpdates().observeForever(new Observer<kotlin.Unit>() {
            @Override
            public final void onChanged(kotlin.Unit unit) {
                FeatureInfoStore.this.refreshFeatureInfos();
            }
        });
    }

    public final void refreshFeatureInfos() {
        ConfigSource config = this.remoteConfigData;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(config, "$this$toFeatureInfos");
        WallpaperTier[] tiers = WallpaperTier.values();
        ArrayList<FeatureInfo> infos = new ArrayList<>();
        for (WallpaperTier tier : tiers) {
            // Each tier reads its minimum level from its own remote config value.
            LiveData<Double> level;
            // The switch covers ordinals 0 to 16. An enum constant beyond those makes the whole
            // refresh throw NoWhenBranchMatchedException.
            switch (tier.ordinal()) {
                case 0:
                    level = config.getTier0Level();
                    break;
                case 1:
                    level = config.getTier1Level();
                    break;
                case 2:
                    level = config.getTier2Level();
                    break;
                case 3:
                    level = config.getTier3Level();
                    break;
                case 4:
                    level = config.getTier4Level();
                    break;
                case 5:
                    level = config.getTier5Level();
                    break;
                case 6:
                    level = config.getTier6Level();
                    break;
                case 7:
                    level = config.getTier7Level();
                    break;
                case 8:
                    level = config.getTier8Level();
                    break;
                case 9:
                    level = config.getTier9Level();
                    break;
                case 10:
                    level = config.getTier10Level();
                    break;
                case 11:
                    level = config.getTier11Level();
                    break;
                case 12:
                    level = config.getTier12Level();
                    break;
                case 13:
                    level = config.getTier13Level();
                    break;
                case 14:
                    level = config.getTier14Level();
                    break;
                case 15:
                    level = config.getTier15Level();
                    break;
                case 16:
                    level = config.getTier16Level();
                    break;
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
            Double value = level.getValue();
            if (value != null) {
                double doubleValue = value.doubleValue();
                // Zero is a valid level; only negative values exclude a tier. Example: tier0 =
                // 0.0, tier1 = -1.0, tier2 = 3.5 and tier3 unset give entries for tier0 and tier2
                // only.
                if (doubleValue >= 0.0) {
                    infos.add(new FeatureInfo(tier, doubleValue));
                }
            }
        }
        // If no tier qualified, the field is left untouched, so getTiers keeps returning the last
        // good list, or null after a first run.
        List<FeatureInfo> nonEmptyInfos = ViewExtensionsKt.nullIfEmpty(infos);
        if (nonEmptyInfos != null) {
            // A newly built sorted list replaces the field. Any earlier list object is left
            // unchanged, so a caller still holding it sees the old tiers.
            featureInfos = kotlin.collections.CollectionsKt.toMutableList((Iterable<FeatureInfo>) kotlin.collections.CollectionsKt.sortedWith(nonEmptyInfos, new FeatureInfoComparator<>()));
        }
        // Logs the list in force after the refresh, tagged with the process name.
        Logger.debug("[process: %s] updateAllFeatureInfos(): %s", process.getProcessName(), featureInfos);
    }

    @Override // solmenix.SolmeNixConstants
    public List<FeatureInfo> getTiers() {
        return this.featureInfos;
    }

    @Override // solmenix.SolmeNixConstants
    public double getWindowHours() {
        // Intrinsics.checkNotNull throws NullPointerException while the config has no value. The
        // same holds for the other scalar getters below.
        Object d = this.remoteConfigData.getWindowHours().getValue();
        kotlin.jvm.internal.Intrinsics.checkNotNull(d);
        return ((Number) d).doubleValue();
    }

    @Override // solmenix.SolmeNixConstants
    public double getDecayRate() {
        Object d = this.remoteConfigData.getDecayRate().getValue();
        kotlin.jvm.internal.Intrinsics.checkNotNull(d);
        return ((Number) d).doubleValue();
    }

    @Override // solmenix.SolmeNixConstants
    public Double getFallback() {
        Double d = (Double) this.remoteConfigData.getFallback().getValue();
        // Example: unset gives null, 0.0 gives null and 2.5 gives 2.5. Double.compare also ranks
        // -0.0 below 0.0, so -0.0 gives null too.
        if (d == null || Double.compare(d.doubleValue(), 0.0) <= 0) {
            return null;
        }
        return d;
    }

    @Override // solmenix.SolmeNixConstants
    public double getScale() {
        Object d = this.remoteConfigData.getScale().getValue();
        kotlin.jvm.internal.Intrinsics.checkNotNull(d);
        return ((Number) d).doubleValue();
    }

    @Override // solmenix.SolmeNixConstants
    public double getInactiveRate() {
        Object d = this.remoteConfigData.getInactiveRate().getValue();
        kotlin.jvm.internal.Intrinsics.checkNotNull(d);
        return ((Number) d).doubleValue();
    }

    @Override // solmenix.SolmeNixConstants
    public double getActiveRate() {
        Object d = this.remoteConfigData.getActiveRate().getValue();
        kotlin.jvm.internal.Intrinsics.checkNotNull(d);
        return ((Number) d).doubleValue();
    }

    @Override // solmenix.SolmeNixConstants
    public LiveData<Boolean> isInAmberMode() {
        // Returns the stream itself rather than one value, so callers can observe amber mode
        // changing.
        return this.remoteConfigData.getAmberMode();
    }
}
