/*
 * Holds one fixed set of meter settings, filled in by its constructor from the arguments or, where
 * a bit of the mask is set, from a built-in default. The getters return exactly what the
 * constructor stored, overriding the base class values.
 */
package solmenix;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import kotlin.collections.EmptyList;

import java.util.List;

public final class DefaultSolmeNixConstants extends SolmeNixConstants {
    // Bits of defaults select the default value for the matching parameter
    public DefaultSolmeNixConstants(List allFeatureInfos, double windowHours, Double fallback, double decayRate, LiveData amberModeLive, double scale, int defaults) {
        List tierList;
        // Bit 1 gives an empty tier list, so the base class's last-level and min-level values come
        // out null.
        if ((defaults & 1) != 0) {
            tierList = EmptyList.INSTANCE;
        } else {
            tierList = allFeatureInfos;
        }
        // Worked example: a mask of 0x22 sets bits 2 and 0x20, giving a 24-hour window and a scale
        // of 1.0. All other values are taken as passed.
        if ((defaults & 2) != 0) {
            windowHours = 24.0;
        }
        if ((defaults & 8) != 0) {
            decayRate = 0.0;
        }
        LiveData<Boolean> isInAmberMode;
        // Bit 0x10 supplies a fresh LiveData holding false, so amber mode reads as off until
        // something else is given.
        if ((defaults & 0x10) != 0) {
            isInAmberMode = new MutableLiveData<>(false);
        } else {
            isInAmberMode = amberModeLive;
        }
        double center = (defaults & 0x20) != 0 ? 1.0 : scale;
        this.tiers = tierList;
        this.windowHours = windowHours;
        // No mask bit touches the fallback; it is stored as passed, null included.
        this.fallback = fallback;
        this.decayRate = decayRate;
        this.amberModeLive = isInAmberMode;
        this.scale = center;
    }

    public final List<FeatureInfo> tiers;
    public final double windowHours;
    public final Double fallback;
    public final double decayRate;
    public final LiveData<Boolean> amberModeLive;
    public final double scale;

    @Override
    public List<FeatureInfo> getTiers() {
        return tiers;
    }

    @Override
    public double getWindowHours() {
        return windowHours;
    }

    @Override
    public double getDecayRate() {
        return decayRate;
    }

    @Override
    public Double getFallback() {
        return fallback;
    }

    @Override
    public double getScale() {
        return scale;
    }

    @Override
    public LiveData<Boolean> isInAmberMode() {
        return amberModeLive;
    }
}
