/*
 * Exposes two string preferences from SharedPreferences as observable values, taking their keys
 * and defaults from two PrefSpec fields of AppPreferences2. For each one, the constructor builds a
 * LiveData through PrefLiveDataFactory and reads the stored value once as a starting value. It
 * then maps the LiveData through an identity mapper, builds a PreferenceWriter3 and registers the
 * combined ObservableValueImpl with the bridge. Both LiveData objects share one
 * PreferenceSourceList over the same SharedPreferences.
 */
package app.prefs2;

import action.prefs.ObservableValueImpl;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import bridge.BridgeManager;

import app.prefs2.PreferenceWriter3;

import app.cancel.ObservableValue;
import app.cancel.PrefLiveDataFactory;
import app.cancel.PrefSpec;
import app.cancel.PreferenceEditor;
import app.cancel.PreferenceSourceList;

import util.LiveDataMapping;

public final class SharedPreferenceSource implements PreferenceSource {
    public final SharedPreferences prefs;
    public final BridgeManager bridge;
    public final PreferenceSourceList prefsWrapper;

    public SharedPreferenceSource(
            AppPreferences2 appPreferences,
            SharedPreferences sharedPreferences,
            BridgeManager bridgeManager
    ) {
        prefs = sharedPreferences;
        this.bridge = bridgeManager;
        // Built before either preference, so both factory calls receive the same wrapper.
        this.prefsWrapper = new PreferenceSourceList(sharedPreferences);

        PrefSpec primarySpec = appPreferences.unlabeledStringTwo;
        IdentityMapperA primaryReadMapper = IdentityMapperA.INSTANCE;
        IdentityMapperB primaryWriteMapper = IdentityMapperB.INSTANCE;
        PreferenceEditor primaryEditor = PreferenceEditor.forClass(String.class);
        LiveData primaryLiveData = PrefLiveDataFactory.create(primarySpec, primaryEditor, sharedPreferences, prefsWrapper);
        // The stored value is read synchronously, with the spec's default passed in, which gives
        // the ObservableValueImpl a starting value at construction.
        Object primaryValue = primaryEditor.read(sharedPreferences, primarySpec.key, primarySpec.defaultProvider.invoke());
        String primaryKey = primarySpec.key;
        LiveData primaryMapped = LiveDataMapping.mapLiveData(primaryLiveData, primaryReadMapper);
        // The writer gets the unmapped LiveData, while readers get the mapped one; with identity
        // mappers, both carry the same strings.
        PreferenceWriter3 primaryWriter = new PreferenceWriter3(sharedPreferences, primaryEditor, primaryWriteMapper, primaryLiveData, 2);
        // The field holds what register returns, not the ObservableValueImpl built here.
        primary = bridgeManager.register(new ObservableValueImpl<>(primaryKey, primaryMapped, primaryValue, primaryWriter));

        // Same steps as the primary preference, with its own spec, mappers and writer.
        PrefSpec secondarySpec = appPreferences.unlabeledStringThree;
        IdentityMapperC secondaryReadMapper = IdentityMapperC.INSTANCE;
        IdentityMapperD secondaryWriteMapper = IdentityMapperD.INSTANCE;
        PreferenceEditor secondaryEditor = PreferenceEditor.forClass(String.class);
        LiveData secondaryLiveData = PrefLiveDataFactory.create(secondarySpec, secondaryEditor, sharedPreferences, prefsWrapper);
        Object secondaryValue = secondaryEditor.read(sharedPreferences, secondarySpec.key, secondarySpec.defaultProvider.invoke());
        String secondaryKey = secondarySpec.key;
        LiveData secondaryMapped = LiveDataMapping.mapLiveData(secondaryLiveData, secondaryReadMapper);
        PreferenceWriter3 secondaryWriter = new PreferenceWriter3(sharedPreferences, secondaryEditor, secondaryWriteMapper, secondaryLiveData, 3);
        secondary = bridgeManager.register(new ObservableValueImpl<>(secondaryKey, secondaryMapped, secondaryValue, secondaryWriter));
    }

    public final ObservableValue<String> primary;

    public final ObservableValue<String> secondary;

    @Override
    public ObservableValue<String> getPrimary() {
        return primary;
    }

    @Override
    public ObservableValue<String> getSecondary() {
        return secondary;
    }
}
