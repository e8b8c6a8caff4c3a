/*
 * Builds the writable forceRenderDim value for DimSourceImpl: a LiveData starting at FALSE,
 * wrapped with that starting value and a ValueSetter that writes new values into the same
 * LiveData.
 */
package solmenix;

import action.prefs.ObservableValueImpl;

import androidx.lifecycle.MutableLiveData;

import app.wallpapers.support.WallpaperRemixKt;

public final class ForceRenderDimFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ForceRenderDimFactory INSTANCE = new ForceRenderDimFactory();

    public ForceRenderDimFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        MutableLiveData<Boolean> value = new MutableLiveData<>(Boolean.FALSE);
        return new ObservableValueImpl<>("forceRenderDim", value, WallpaperRemixKt.requireValue(value), new ValueSetter(value));
    }
}
