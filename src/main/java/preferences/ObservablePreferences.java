/*
 * Builds one observable string setting for each of fourteen gesture triggers, all backed by the
 * single SharedPreferences passed in. The constructor runs the same steps for every setting: read
 * the stored string, passing the declared default to the read call; rebuild the spec around that
 * value; create a LiveData fed by the shared source list; map it through an identity mapper; pair
 * it with a PreferenceWriter3 that uses the same editor and source; and keep whatever the bridge's
 * register call returns. The interface getters hand out those kept objects, and each field is
 * returned by exactly one getter.
 */
package preferences;

import action.prefs.ObservableValueImpl;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import bridge.BridgeManager;
import app.cancel.ObservableValue;
import app.cancel.PreferenceEditor;
import app.cancel.PrefLiveDataFactory;
import app.cancel.PrefSpec;
import app.cancel.PreferenceSourceList;
import kotlin.jvm.functions.Function1;
import app.prefs2.AppPreferences2;
import app.prefs2.PreferenceWriter3;
import java.util.Collections;
import util.LiveDataMapping;
import java.util.List;

public final class ObservablePreferences implements StringPreferenceKeys {
    /**
     * The store every setting is read from at construction, and the only entry in
     * preferenceSources.
     */
    public final SharedPreferences userPreferences;

    /**
     * Wraps a one-element list holding userPreferences; every PrefLiveDataFactory.create call
     * below gets this same instance, so all fourteen LiveData sources share it.
     */
    public final PreferenceSourceList preferenceSources;

    /**
     * Holds what preferenceManager.register returned for the double-tap setting, built with writer
     * argument 18; returned by getRegion.
     */
    public final ObservableValue<String> doubleTapTrigger;

    /**
     * Registered with writer argument 19; returned by getSortOrder.
     */
    public final ObservableValue<String> twoFingerTapTrigger;

    /**
     * Registered with writer argument 6; returned by getBuildTag.
     */
    public final ObservableValue<String> threeFingerTapTrigger;

    /**
     * Registered with writer argument 7; returned by getHelpUrl.
     */
    public final ObservableValue<String> fourFingerTapTrigger;

    /**
     * Bridge every setting is registered with; the trigger fields hold its register return values
     * rather than the ObservableValueImpl references passed in.
     */
    public final BridgeManager preferenceManager;

    /**
     * Registered with writer argument 8; returned by getDefaultTab.
     */
    public final ObservableValue<String> swipeUpTrigger;

    /**
     * Registered with writer argument 9; returned by getHomeScreen.
     */
    public final ObservableValue<String> swipeUpTwoFingersTrigger;

    /**
     * Registered with writer argument 10; returned by getFilterTag.
     */
    public final ObservableValue<String> swipeUpThreeFingersTrigger;

    /**
     * Registered with writer argument 11; returned by getProfileImage.
     */
    public final ObservableValue<String> swipeUpMultiTrigger;

    /**
     * Registered with writer argument 12; returned by getAccentColor.
     */
    public final ObservableValue<String> swipeDownTrigger;

    /**
     * Registered with writer argument 13; returned by getLocale.
     */
    public final ObservableValue<String> swipeDownTwoFingersTrigger;

    /**
     * Registered with writer argument 14; returned by getBackgroundColor.
     */
    public final ObservableValue<String> swipeDownThreeFingersTrigger;

    /**
     * Registered with writer argument 15; returned by getIconPack.
     */
    public final ObservableValue<String> swipeDownMultiTrigger;

    /**
     * Registered with writer argument 16; returned by getDateFormat.
     */
    public final ObservableValue<String> pinchInTrigger;

    /**
     * Registered with writer argument 17; returned by getSupportEmail.
     */
    public final ObservableValue<String> pinchOutTrigger;

    /**
     * Every block below reuses the same locals (spec, initialValue, both mappers, editor, source,
     * liveDataDefault, key, liveData, valueBinding), so a block must reassign all of them before
     * its register call, or it picks up the previous setting's values. Stored values are read once
     * here, so each setting starts from what userSharedPreferences holds when this object is
     * built.
     */
    public ObservablePreferences(AppPreferences2 defaults, SharedPreferences userSharedPreferences, BridgeManager pelraDexPreferenceManager) {
        this.userPreferences = userSharedPreferences;
        this.preferenceManager = pelraDexPreferenceManager;
        // singletonList gives a fixed one-element list, so the source list sees exactly this one
        // store.
        List sourceList = Collections.singletonList(userSharedPreferences);
        this.preferenceSources = new PreferenceSourceList(sourceList);
        // Each setting: read the stored value, observe it through the shared sources and register it with the bridge.
        PrefSpec spec = defaults.doubleTapTrigger;
        // Reads the current string for the key, giving the declared default provider's result as
        // the read call's third argument; that provider is invoked here whether or not a value is
        // stored.
        Object initialValue = PreferenceEditor.of(String.class).read(userSharedPreferences, spec.getKey(), spec.getDefaultProvider().invoke());
        // Rebuilds the spec with the value just read as its second argument, so the LiveData
        // source and liveDataDefault below take their default from this restored spec rather than
        // from the defaults object.
        PrefSpec restoredSpec = new PrefSpec(spec.getKey(), initialValue);
        // Both mappers return their argument unchanged, so values pass between source, LiveData
        // and writer as they are.
        Function1 liveDataMapper = DoubleTapTriggerLiveDataMapper.INSTANCE;
        Function1 bindingMapper = DoubleTapTriggerBindingMapper.INSTANCE;
        // This editor instance goes to both the source and the writer, so reads and writes for
        // this key use one editor; the read above used a separate PreferenceEditor.of call.
        PreferenceEditor editor = PreferenceEditor.of(String.class);
        // The third argument is null for every setting; the shared preferenceSources is what ties
        // each source to userPreferences.
        LiveData source = PrefLiveDataFactory.create(restoredSpec, editor, null, this.preferenceSources);
        // Comes from restoredSpec, so it reflects the value read at construction, not the declared
        // default.
        Object liveDataDefault = restoredSpec.getDefaultProvider().invoke();
        String key = restoredSpec.getKey();
        // The mapped LiveData is what the registered value exposes, while the unmapped source goes
        // to the writer.
        LiveData liveData = LiveDataMapping.mapLiveData(source, liveDataMapper);
        // The last argument differs per block: 18 here, 19 for two-finger tap, then 6 through 17
        // in block order for the remaining twelve settings.
        PreferenceWriter3 valueBinding = new PreferenceWriter3(null, editor, bindingMapper, source, 18);
        // The field keeps register's return value, so callers get whatever object the bridge hands
        // back.
        this.doubleTapTrigger = pelraDexPreferenceManager.register(new ObservableValueImpl<>(key, liveData, liveDataDefault, valueBinding));
        // Two-finger tap: same steps, with writer argument 19.
        spec = defaults.twoFingerTapTrigger;
        initialValue = PreferenceEditor.of(String.class).read(userSharedPreferences, spec.getKey(), spec.getDefaultProvider().invoke());
        restoredSpec = new PrefSpec(spec.getKey(), initialValue);
        liveDataMapper = TwoFingerTapTriggerLiveDataMapper.INSTANCE;
        bindingMapper = TwoFingerTapTriggerBindingMapper.INSTANCE;
        editor = PreferenceEditor.of(String.class);
        source = PrefLiveDataFactory.create(restoredSpec, editor, null, this.preferenceSources);
        liveDataDefault = restoredSpec.getDefaultProvider().invoke();
        key = restoredSpec.getKey();
        liveData = LiveDataMapping.mapLiveData(source, liveDataMapper);
        valueBinding = new PreferenceWriter3(null, editor, bindingMapper, source, 19);
        this.twoFingerTapTrigger = pelraDexPreferenceManager.register(new ObservableValueImpl<>(key, liveData, liveDataDefault, valueBinding));
        // Three-finger tap: same steps, with writer argument 6.
        spec = defaults.threeFingerTapTrigger;
        initialValue = PreferenceEditor.of(String.class).read(userSharedPreferences, spec.getKey(), spec.getDefaultProvider().invoke());
        restoredSpec = new PrefSpec(spec.getKey(), initialValue);
        liveDataMapper = ThreeFingerTapTriggerLiveDataMapper.INSTANCE;
        bindingMapper = ThreeFingerTapTriggerBindingMapper.INSTANCE;
        editor = PreferenceEditor.of(String.class);
        source = PrefLiveDataFactory.create(restoredSpec, editor, null, this.preferenceSources);
        liveDataDefault = restoredSpec.getDefaultProvider().invoke();
        key = restoredSpec.getKey();
        liveData = LiveDataMapping.mapLiveData(source, liveDataMapper);
        valueBinding = new PreferenceWriter3(null, editor, bindingMapper, source, 6);
        this.threeFingerTapTrigger = pelraDexPreferenceManager.register(new ObservableValueImpl<>(key, liveData, liveDataDefault, valueBinding));
        // Four-finger tap: same steps, with writer argument 7.
        spec = defaults.fourFingerTapTrigger;
        initialValue = PreferenceEditor.of(String.class).read(userSharedPreferences, spec.getKey(), spec.getDefaultProvider().invoke());
        restoredSpec = new PrefSpec(spec.getKey(), initialValue);
        liveDataMapper = FourFingerTapTriggerLiveDataMapper.INSTANCE;
        bindingMapper = FourFingerTapTriggerBindingMapper.INSTANCE;
        editor = PreferenceEditor.of(String.class);
        source = PrefLiveDataFactory.create(restoredSpec, editor, null, this.preferenceSources);
        liveDataDefault = restoredSpec.getDefaultProvider().invoke();
        key = restoredSpec.getKey();
        liveData = LiveDataMapping.mapLiveData(source, liveDataMapper);
        valueBinding = new PreferenceWriter3(null, editor, bindingMapper, source, 7);
        this.fourFingerTapTrigger = pelraDexPreferenceManager.register(new ObservableValueImpl<>(key, liveData, liveDataDefault, valueBinding));
        // Swipe up: same steps, with writer argument 8; the next seven blocks each add one to it.
        spec = defaults.swipeUpTrigger;
        initialValue = PreferenceEditor.of(String.class).read(userSharedPreferences, spec.getKey(), spec.getDefaultProvider().invoke());
        restoredSpec = new PrefSpec(spec.getKey(), initialValue);
        liveDataMapper = SwipeUpTriggerLiveDataMapper.INSTANCE;
        bindingMapper = SwipeUpTriggerBindingMapper.INSTANCE;
        editor = PreferenceEditor.of(String.class);
        source = PrefLiveDataFactory.create(restoredSpec, editor, null, this.preferenceSources);
        liveDataDefault = restoredSpec.getDefaultProvider().invoke();
        key = restoredSpec.getKey();
        liveData = LiveDataMapping.mapLiveData(source, liveDataMapper);
        valueBinding = new PreferenceWriter3(null, editor, bindingMapper, source, 8);
        this.swipeUpTrigger = pelraDexPreferenceManager.register(new ObservableValueImpl<>(key, liveData, liveDataDefault, valueBinding));
        spec = defaults.swipeUpTwoFingersTrigger;
        initialValue = PreferenceEditor.of(String.class).read(userSharedPreferences, spec.getKey(), spec.getDefaultProvider().invoke());
        restoredSpec = new PrefSpec(spec.getKey(), initialValue);
        liveDataMapper = SwipeUpTwoFingersTriggerLiveDataMapper.INSTANCE;
        bindingMapper = SwipeUpTwoFingersTriggerBindingMapper.INSTANCE;
        editor = PreferenceEditor.of(String.class);
        source = PrefLiveDataFactory.create(restoredSpec, editor, null, this.preferenceSources);
        liveDataDefault = restoredSpec.getDefaultProvider().invoke();
        key = restoredSpec.getKey();
        liveData = LiveDataMapping.mapLiveData(source, liveDataMapper);
        valueBinding = new PreferenceWriter3(null, editor, bindingMapper, source, 9);
        this.swipeUpTwoFingersTrigger = pelraDexPreferenceManager.register(new ObservableValueImpl<>(key, liveData, liveDataDefault, valueBinding));
        spec = defaults.swipeUpThreeFingersTrigger;
        initialValue = PreferenceEditor.of(String.class).read(userSharedPreferences, spec.getKey(), spec.getDefaultProvider().invoke());
        restoredSpec = new PrefSpec(spec.getKey(), initialValue);
        liveDataMapper = SwipeUpThreeFingersTriggerLiveDataMapper.INSTANCE;
        bindingMapper = SwipeUpThreeFingersTriggerBindingMapper.INSTANCE;
        editor = PreferenceEditor.of(String.class);
        source = PrefLiveDataFactory.create(restoredSpec, editor, null, this.preferenceSources);
        liveDataDefault = restoredSpec.getDefaultProvider().invoke();
        key = restoredSpec.getKey();
        liveData = LiveDataMapping.mapLiveData(source, liveDataMapper);
        valueBinding = new PreferenceWriter3(null, editor, bindingMapper, source, 10);
        this.swipeUpThreeFingersTrigger = pelraDexPreferenceManager.register(new ObservableValueImpl<>(key, liveData, liveDataDefault, valueBinding));
        spec = defaults.swipeUpMultiTrigger;
        initialValue = PreferenceEditor.of(String.class).read(userSharedPreferences, spec.getKey(), spec.getDefaultProvider().invoke());
        restoredSpec = new PrefSpec(spec.getKey(), initialValue);
        liveDataMapper = SwipeUpMultiTriggerLiveDataMapper.INSTANCE;
        bindingMapper = SwipeUpMultiTriggerBindingMapper.INSTANCE;
        editor = PreferenceEditor.of(String.class);
        source = PrefLiveDataFactory.create(restoredSpec, editor, null, this.preferenceSources);
        liveDataDefault = restoredSpec.getDefaultProvider().invoke();
        key = restoredSpec.getKey();
        liveData = LiveDataMapping.mapLiveData(source, liveDataMapper);
        valueBinding = new PreferenceWriter3(null, editor, bindingMapper, source, 11);
        this.swipeUpMultiTrigger = pelraDexPreferenceManager.register(new ObservableValueImpl<>(key, liveData, liveDataDefault, valueBinding));
        spec = defaults.swipeDownTrigger;
        initialValue = PreferenceEditor.of(String.class).read(userSharedPreferences, spec.getKey(), spec.getDefaultProvider().invoke());
        restoredSpec = new PrefSpec(spec.getKey(), initialValue);
        liveDataMapper = SwipeDownTriggerLiveDataMapper.INSTANCE;
        bindingMapper = SwipeDownTriggerBindingMapper.INSTANCE;
        editor = PreferenceEditor.of(String.class);
        source = PrefLiveDataFactory.create(restoredSpec, editor, null, this.preferenceSources);
        liveDataDefault = restoredSpec.getDefaultProvider().invoke();
        key = restoredSpec.getKey();
        liveData = LiveDataMapping.mapLiveData(source, liveDataMapper);
        valueBinding = new PreferenceWriter3(null, editor, bindingMapper, source, 12);
        this.swipeDownTrigger = pelraDexPreferenceManager.register(new ObservableValueImpl<>(key, liveData, liveDataDefault, valueBinding));
        spec = defaults.swipeDownTwoFingersTrigger;
        initialValue = PreferenceEditor.of(String.class).read(userSharedPreferences, spec.getKey(), spec.getDefaultProvider().invoke());
        restoredSpec = new PrefSpec(spec.getKey(), initialValue);
        liveDataMapper = SwipeDownTwoFingersTriggerLiveDataMapper.INSTANCE;
        bindingMapper = SwipeDownTwoFingersTriggerBindingMapper.INSTANCE;
        editor = PreferenceEditor.of(String.class);
        source = PrefLiveDataFactory.create(restoredSpec, editor, null, this.preferenceSources);
        liveDataDefault = restoredSpec.getDefaultProvider().invoke();
        key = restoredSpec.getKey();
        liveData = LiveDataMapping.mapLiveData(source, liveDataMapper);
        valueBinding = new PreferenceWriter3(null, editor, bindingMapper, source, 13);
        this.swipeDownTwoFingersTrigger = pelraDexPreferenceManager.register(new ObservableValueImpl<>(key, liveData, liveDataDefault, valueBinding));
        spec = defaults.swipeDownThreeFingersTrigger;
        initialValue = PreferenceEditor.of(String.class).read(userSharedPreferences, spec.getKey(), spec.getDefaultProvider().invoke());
        restoredSpec = new PrefSpec(spec.getKey(), initialValue);
        liveDataMapper = SwipeDownThreeFingersTriggerLiveDataMapper.INSTANCE;
        bindingMapper = SwipeDownThreeFingersTriggerBindingMapper.INSTANCE;
        editor = PreferenceEditor.of(String.class);
        source = PrefLiveDataFactory.create(restoredSpec, editor, null, this.preferenceSources);
        liveDataDefault = restoredSpec.getDefaultProvider().invoke();
        key = restoredSpec.getKey();
        liveData = LiveDataMapping.mapLiveData(source, liveDataMapper);
        valueBinding = new PreferenceWriter3(null, editor, bindingMapper, source, 14);
        this.swipeDownThreeFingersTrigger = pelraDexPreferenceManager.register(new ObservableValueImpl<>(key, liveData, liveDataDefault, valueBinding));
        spec = defaults.swipeDownMultiTrigger;
        initialValue = PreferenceEditor.of(String.class).read(userSharedPreferences, spec.getKey(), spec.getDefaultProvider().invoke());
        restoredSpec = new PrefSpec(spec.getKey(), initialValue);
        liveDataMapper = SwipeDownMultiTriggerLiveDataMapper.INSTANCE;
        bindingMapper = SwipeDownMultiTriggerBindingMapper.INSTANCE;
        editor = PreferenceEditor.of(String.class);
        source = PrefLiveDataFactory.create(restoredSpec, editor, null, this.preferenceSources);
        liveDataDefault = restoredSpec.getDefaultProvider().invoke();
        key = restoredSpec.getKey();
        liveData = LiveDataMapping.mapLiveData(source, liveDataMapper);
        valueBinding = new PreferenceWriter3(null, editor, bindingMapper, source, 15);
        this.swipeDownMultiTrigger = pelraDexPreferenceManager.register(new ObservableValueImpl<>(key, liveData, liveDataDefault, valueBinding));
        // Pinch in: same steps, with writer argument 16.
        spec = defaults.pinchInTrigger;
        initialValue = PreferenceEditor.of(String.class).read(userSharedPreferences, spec.getKey(), spec.getDefaultProvider().invoke());
        restoredSpec = new PrefSpec(spec.getKey(), initialValue);
        liveDataMapper = PinchInTriggerLiveDataMapper.INSTANCE;
        bindingMapper = PinchInTriggerBindingMapper.INSTANCE;
        editor = PreferenceEditor.of(String.class);
        source = PrefLiveDataFactory.create(restoredSpec, editor, null, this.preferenceSources);
        liveDataDefault = restoredSpec.getDefaultProvider().invoke();
        key = restoredSpec.getKey();
        liveData = LiveDataMapping.mapLiveData(source, liveDataMapper);
        valueBinding = new PreferenceWriter3(null, editor, bindingMapper, source, 16);
        this.pinchInTrigger = pelraDexPreferenceManager.register(new ObservableValueImpl<>(key, liveData, liveDataDefault, valueBinding));
        // Pinch out is the last block, with writer argument 17; any new setting needs its own full
        // block and field.
        spec = defaults.pinchOutTrigger;
        initialValue = PreferenceEditor.of(String.class).read(userSharedPreferences, spec.getKey(), spec.getDefaultProvider().invoke());
        restoredSpec = new PrefSpec(spec.getKey(), initialValue);
        liveDataMapper = PinchOutTriggerLiveDataMapper.INSTANCE;
        bindingMapper = PinchOutTriggerBindingMapper.INSTANCE;
        editor = PreferenceEditor.of(String.class);
        source = PrefLiveDataFactory.create(restoredSpec, editor, null, this.preferenceSources);
        liveDataDefault = restoredSpec.getDefaultProvider().invoke();
        key = restoredSpec.getKey();
        liveData = LiveDataMapping.mapLiveData(source, liveDataMapper);
        valueBinding = new PreferenceWriter3(null, editor, bindingMapper, source, 17);
        this.pinchOutTrigger = pelraDexPreferenceManager.register(new ObservableValueImpl<>(key, liveData, liveDataDefault, valueBinding));
    }

    /**
     * Returns the object registered for defaults.swipeDownTrigger's key, the same instance held in
     * swipeDownTrigger.
     */
    @Override
    public ObservableValue<String> getAccentColor() {
        return this.swipeDownTrigger;
    }

    /**
     * Returns the object registered for defaults.swipeDownThreeFingersTrigger's key, the same
     * instance held in swipeDownThreeFingersTrigger.
     */
    @Override
    public ObservableValue<String> getBackgroundColor() {
        return this.swipeDownThreeFingersTrigger;
    }

    /**
     * Returns the object registered for defaults.swipeDownMultiTrigger's key, the same instance
     * held in swipeDownMultiTrigger.
     */
    @Override
    public ObservableValue<String> getIconPack() {
        return this.swipeDownMultiTrigger;
    }

    /**
     * Returns the object registered for defaults.twoFingerTapTrigger's key, the same instance held
     * in twoFingerTapTrigger.
     */
    @Override
    public ObservableValue<String> getSortOrder() {
        return this.twoFingerTapTrigger;
    }

    /**
     * Returns the object registered for defaults.swipeUpThreeFingersTrigger's key, the same
     * instance held in swipeUpThreeFingersTrigger.
     */
    @Override
    public ObservableValue<String> getFilterTag() {
        return this.swipeUpThreeFingersTrigger;
    }

    /**
     * Returns the object registered for defaults.swipeUpTwoFingersTrigger's key, the same instance
     * held in swipeUpTwoFingersTrigger.
     */
    @Override
    public ObservableValue<String> getHomeScreen() {
        return this.swipeUpTwoFingersTrigger;
    }

    /**
     * Returns the object registered for defaults.pinchInTrigger's key, the same instance held in
     * pinchInTrigger.
     */
    @Override
    public ObservableValue<String> getDateFormat() {
        return this.pinchInTrigger;
    }

    /**
     * Returns the object registered for defaults.swipeDownTwoFingersTrigger's key, the same
     * instance held in swipeDownTwoFingersTrigger.
     */
    @Override
    public ObservableValue<String> getLocale() {
        return this.swipeDownTwoFingersTrigger;
    }

    /**
     * Returns the object registered for defaults.doubleTapTrigger's key, the same instance held in
     * doubleTapTrigger.
     */
    @Override
    public ObservableValue<String> getRegion() {
        return this.doubleTapTrigger;
    }

    /**
     * Returns the object registered for defaults.swipeUpMultiTrigger's key, the same instance held
     * in swipeUpMultiTrigger.
     */
    @Override
    public ObservableValue<String> getProfileImage() {
        return this.swipeUpMultiTrigger;
    }

    /**
     * Returns the object registered for defaults.pinchOutTrigger's key, the same instance held in
     * pinchOutTrigger.
     */
    @Override
    public ObservableValue<String> getSupportEmail() {
        return this.pinchOutTrigger;
    }

    /**
     * Returns the object registered for defaults.threeFingerTapTrigger's key, the same instance
     * held in threeFingerTapTrigger.
     */
    @Override
    public ObservableValue<String> getBuildTag() {
        return this.threeFingerTapTrigger;
    }

    /**
     * Returns the object registered for defaults.swipeUpTrigger's key, the same instance held in
     * swipeUpTrigger.
     */
    @Override
    public ObservableValue<String> getDefaultTab() {
        return this.swipeUpTrigger;
    }

    /**
     * Returns the object registered for defaults.fourFingerTapTrigger's key, the same instance
     * held in fourFingerTapTrigger.
     */
    @Override
    public ObservableValue<String> getHelpUrl() {
        return this.fourFingerTapTrigger;
    }
}
