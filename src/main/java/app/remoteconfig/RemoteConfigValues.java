/*
 * Creates one MutableLiveData holder per remote config value at construction, each already set to
 * its in-app default, and records the matching ConfigValue in registry so that code walking the
 * registry reaches every value. The ConfigSource getters return those same holders as read-only
 * LiveData, and getUpdates returns snapshot itself. The order of registration sets the registry's
 * order: twelve single values first, then seventeen tier levels.
 */
package app.remoteconfig;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import telmeto.remoteconfig.BooleanConfigValue;
import telmeto.remoteconfig.ConfigEntry;
import telmeto.remoteconfig.ConfigValue;
import telmeto.remoteconfig.DoubleConfigValue;
import telmeto.remoteconfig.LongConfigValue;

/**
 * The registry of every remote config value. Each value starts at its in-app default; a config
 * fetcher reads them all again through a ConfigProvider and then posts snapshot.
 */
public final class RemoteConfigValues implements ConfigSource {

    /** The registered values, in registration order. */
    public static final class Registry {
        /**
         * register fills this list during construction, leaving 29 entries: the 12 single values,
         * then tier levels 0 to 16 at positions 12 to 28.
         */
        public final List<ConfigValue<?>> items = new ArrayList<>();

        public final List<ConfigValue<?>> getItems() {
            return this.items;
        }
    }

    public final RemoteConfigDefaults defaults;
    /**
     * Field initializers run before the constructor body, so the registry already exists when the
     * first register call adds to it.
     */
    public final Registry registry = new Registry();
    /** Posted after every refresh of all values. */
    public final MutableLiveData<Unit> snapshot = new MutableLiveData<>();
    public final MutableLiveData<Boolean> flag;
    public final MutableLiveData<Long> forceImmediateAppUpdateVersionCode;
    public final MutableLiveData<Boolean> dimWhenUnlicensed;
    public final MutableLiveData<Boolean> dimWhenUpdateRequired;
    public final MutableLiveData<Boolean> appKillSwitch;
    public final MutableLiveData<Double> windowHours;
    public final MutableLiveData<Double> decayRate;
    public final MutableLiveData<Double> fallback;
    public final MutableLiveData<Double> scale;
    public final MutableLiveData<Double> inactiveRate;
    public final MutableLiveData<Double> activeRate;
    public final MutableLiveData<Boolean> amberMode;
    /**
     * Index i holds the level of tier i. The constructor loop fills it in order, so get(N) in
     * getTierNLevel is valid for N from 0 to 16.
     */
    public final List<MutableLiveData<Double>> tierLevels = new ArrayList<>();

    public RemoteConfigValues(RemoteConfigDefaults defaults) {
        this.defaults = defaults;
        // Each line passes its default twice, once as the holder's start value and once to the
        // ConfigEntry. When changing a default, change both, because the holder shows the first
        // one until a fetch writes it.
        this.flag = register(new BooleanConfigValue(new MutableLiveData<>(Boolean.FALSE), new ConfigEntry<Boolean>("gestures_unlicensed_internal", Boolean.FALSE, false, 4)));
        // The default comes from RemoteConfigDefaults rather than a literal, which works because
        // this.defaults is assigned on the line above.
        this.forceImmediateAppUpdateVersionCode = register(new LongConfigValue(new MutableLiveData<>(defaults.forceImmediateAppUpdateVersionCode), new ConfigEntry<Long>("force_immediate_app_update_version_code", defaults.forceImmediateAppUpdateVersionCode, false, 4)));
        this.dimWhenUnlicensed = register(new BooleanConfigValue(new MutableLiveData<>(Boolean.TRUE), new ConfigEntry<Boolean>("dim_when_unlicensed", Boolean.TRUE, false, 4)));
        this.dimWhenUpdateRequired = register(new BooleanConfigValue(new MutableLiveData<>(Boolean.TRUE), new ConfigEntry<Boolean>("dim_when_update_required", Boolean.TRUE, false, 4)));
        this.appKillSwitch = register(new BooleanConfigValue(new MutableLiveData<>(Boolean.FALSE), new ConfigEntry<Boolean>("app_kill_switch", Boolean.FALSE, false, 4)));
        this.windowHours = register(new DoubleConfigValue(new MutableLiveData<>(24.0), new ConfigEntry<Double>("solmenix_window_hours", 24.0, false, 4)));
        this.decayRate = register(new DoubleConfigValue(new MutableLiveData<>(0.0), new ConfigEntry<Double>("solmenix_decay_rate", 0.0, false, 4)));
        this.fallback = register(new DoubleConfigValue(new MutableLiveData<>(0.0), new ConfigEntry<Double>("solmenix_fallback", 0.0, false, 4)));
        this.scale = register(new DoubleConfigValue(new MutableLiveData<>(1.0), new ConfigEntry<Double>("solmenix_scale", 1.0, false, 4)));
        this.inactiveRate = register(new DoubleConfigValue(new MutableLiveData<>(-1.0), new ConfigEntry<Double>("solmenix_inactive_rate", -1.0, false, 4)));
        this.activeRate = register(new DoubleConfigValue(new MutableLiveData<>(-1.0), new ConfigEntry<Double>("solmenix_active_rate", -1.0, false, 4)));
        this.amberMode = register(new BooleanConfigValue(new MutableLiveData<>(Boolean.FALSE), new ConfigEntry<Boolean>("solmenix_amber_mode", Boolean.FALSE, false, 4)));
        // The bound 17 has to match the getters getTier0Level to getTier16Level. With a smaller
        // bound, the higher getters throw IndexOutOfBoundsException.
        for (int i = 0; i < 17; i++) {
            // Builds the keys feature_level_tier_0 to feature_level_tier_16. For example, i = 5
            // registers "feature_level_tier_5" with the default -1.0.
            this.tierLevels.add(register(new DoubleConfigValue(new MutableLiveData<>(Double.valueOf(-1.0)), new ConfigEntry<Double>("feature_level_tier_" + i, Double.valueOf(-1.0), false, 4))));
        }
    }

    /** Adds the value (its holder already set to the default) to the registry and returns the holder. */
    private <T> MutableLiveData<T> register(ConfigValue<T> value) {
        // The order of calls sets the registry order, so moving a line in the constructor reorders
        // the entries.
        this.registry.items.add(value);
        // The field stores this returned holder, so each field and its registry entry share the
        // LiveData that the entry's getLiveValue gives.
        return value.getLiveValue();
    }

    public final Registry getRegistry() {
        return this.registry;
    }

    public final MutableLiveData<Unit> getSnapshot() {
        return this.snapshot;
    }

    @Override
    public LiveData<Unit> getUpdates() {
        // This is the same object as snapshot, a MutableLiveData created without a value, so
        // observers get nothing until the first post.
        return this.snapshot;
    }

    @Override
    public LiveData<Boolean> getFlag() {
        // Each getter returns the field's MutableLiveData typed as LiveData. Callers going through
        // ConfigSource can't set it, but the public field itself stays writable.
        return this.flag;
    }

    @Override
    public LiveData<Long> getForceImmediateAppUpdateVersionCode() {
        return this.forceImmediateAppUpdateVersionCode;
    }

    @Override
    public LiveData<Boolean> dimWhenUnlicensed() {
        return this.dimWhenUnlicensed;
    }

    @Override
    public LiveData<Boolean> dimWhenUpdateRequired() {
        return this.dimWhenUpdateRequired;
    }

    @Override
    public LiveData<Boolean> getAppKillSwitch() {
        return this.appKillSwitch;
    }

    @Override
    public LiveData<Double> getWindowHours() {
        return this.windowHours;
    }

    @Override
    public LiveData<Double> getDecayRate() {
        return this.decayRate;
    }

    @Override
    public LiveData<Double> getFallback() {
        return this.fallback;
    }

    @Override
    public LiveData<Double> getScale() {
        return this.scale;
    }

    @Override
    public LiveData<Double> getInactiveRate() {
        return this.inactiveRate;
    }

    @Override
    public LiveData<Double> getActiveRate() {
        return this.activeRate;
    }

    @Override
    public LiveData<Boolean> getAmberMode() {
        return this.amberMode;
    }

    @Override
    public LiveData<Double> getTier0Level() {
        // The tier getters read tierLevels by index. Index 0 is the first holder the constructor
        // loop adds.
        return this.tierLevels.get(0);
    }

    @Override
    public LiveData<Double> getTier1Level() {
        return this.tierLevels.get(1);
    }

    @Override
    public LiveData<Double> getTier2Level() {
        return this.tierLevels.get(2);
    }

    @Override
    public LiveData<Double> getTier3Level() {
        return this.tierLevels.get(3);
    }

    @Override
    public LiveData<Double> getTier4Level() {
        return this.tierLevels.get(4);
    }

    @Override
    public LiveData<Double> getTier5Level() {
        return this.tierLevels.get(5);
    }

    @Override
    public LiveData<Double> getTier6Level() {
        return this.tierLevels.get(6);
    }

    @Override
    public LiveData<Double> getTier7Level() {
        return this.tierLevels.get(7);
    }

    @Override
    public LiveData<Double> getTier8Level() {
        return this.tierLevels.get(8);
    }

    @Override
    public LiveData<Double> getTier9Level() {
        return this.tierLevels.get(9);
    }

    @Override
    public LiveData<Double> getTier10Level() {
        return this.tierLevels.get(10);
    }

    @Override
    public LiveData<Double> getTier11Level() {
        return this.tierLevels.get(11);
    }

    @Override
    public LiveData<Double> getTier12Level() {
        return this.tierLevels.get(12);
    }

    @Override
    public LiveData<Double> getTier13Level() {
        return this.tierLevels.get(13);
    }

    @Override
    public LiveData<Double> getTier14Level() {
        return this.tierLevels.get(14);
    }

    @Override
    public LiveData<Double> getTier15Level() {
        return this.tierLevels.get(15);
    }

    @Override
    public LiveData<Double> getTier16Level() {
        // tierLevels.get(16) is the 17th and last holder the loop adds.
        return this.tierLevels.get(16);
    }
}
