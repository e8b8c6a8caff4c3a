/*
 * Preference callback that GestureTriggerRepository's constructor attaches to stringPrefLowerG,
 * the preference for the gesture of ordinal 10. Each value is cast to String, checked for null,
 * and passed with the captured gesture to applyTriggerJson, where an empty string removes that
 * gesture's trigger and any other string is parsed as JSON.
 */
package app.gestures;

import gesture.GestureType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import preferences.StringPreferenceKeys;

public final class GestureChangeHandler10 extends Lambda implements Function1 {
    public final StringPreferenceKeys gesturePreferences;

    public final GestureTriggerRepository repository;

    public final GestureType gesture;

    public GestureChangeHandler10(GestureType gesture, GestureTriggerRepository repository, StringPreferenceKeys gesturePreferences) {
        super(1);
        this.gesture = gesture;
        this.repository = repository;
        this.gesturePreferences = gesturePreferences;
    }

    @Override
    public Object invoke(Object p1) {
        String it = (String) p1;
        Intrinsics.checkNotNullParameter(it, "it");
        GestureTriggerRepository.applyTriggerJson(this.repository, this.gesture, it);
        return Unit.INSTANCE;
    }
}
