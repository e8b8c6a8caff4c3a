/*
 * Keeps an in-memory map from gesture to trigger, backed by one JSON string preference per
 * gesture, and reports whether a gesture's trigger can run. The constructor attaches a handler to
 * the preference of each gesture whose ordinal is 0 to 13, and every value delivered goes through
 * applyTriggerJson, which parses or removes the map entry and then fires changeSignal. setTrigger
 * writes the map and serialises the trigger into the same preference, so its switch must map
 * ordinals to preferences exactly as the constructor's does. getStatus reads the map and then runs
 * feature, license and trigger-mode checks to return a code from 1 to 5.
 */
package app.gestures;

import telmeto.feature.WallpaperTier;

import androidx.lifecycle.LiveData;

import app.actions.ActionTriggerManager;

import app.cancel.MutableObservableValue;


import app.launcher.IntentLauncher;

import app.license.LicenseStatusSource;

import app.remoteconfig.ConfigSource;

import app.trigger.ActionTriggerItem;

import app.trigger.TriggerItem;

import app.utils.AppUtilsKt;

import dagger.Lazy;

import solmenix.SolmeNixManager;

import flavor.FlavorConfig;

import gesture.GestureType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import preferences.StringPreferenceKeys;

import java.util.LinkedHashMap;
import java.util.Map;

public final class GestureTriggerRepository implements GestureTriggers {
    public final StringPreferenceKeys gesturePreferences;
    public final IntentLauncher startActivityHelper;
    public final ActionTriggerManager actionTriggerManager;
    public final SolmeNixManager solmeNixManager;
    /**
     * Lazy, so the license source is resolved only when getStatus reaches an internal build whose
     * remote flag is false.
     */
    public final Lazy<LicenseStatusSource> licenseState;
    public final ConfigSource remoteConfigData;
    public final FlavorConfig flavorConfig;
    /**
     * Set to Unit after each value applyTriggerJson handles without error; observers learn only
     * that something changed, not which gesture. Exposed through getChanges.
     */
    public final androidx.lifecycle.MutableLiveData<Unit> changeSignal;
    /**
     * Gesture to current trigger, where a missing key means no trigger; written by
     * applyTriggerJson and setTrigger, read by getTrigger and getStatus.
     */
    public Map<GestureType, TriggerItem> triggers;

    public GestureTriggerRepository(StringPreferenceKeys gesturePreferences, IntentLauncher startActivityHelper, ActionTriggerManager actionTriggerManager, SolmeNixManager solmeNixManager, Lazy<LicenseStatusSource> licenseState, ConfigSource remoteConfigData, FlavorConfig flavorConfig) {
        // A null argument fails here with its parameter name, before any field is set or any
        // preference is observed.
        Intrinsics.checkNotNullParameter((Object) gesturePreferences, "gesturePreferences");
        Intrinsics.checkNotNullParameter((Object) startActivityHelper, "startActivityHelper");
        Intrinsics.checkNotNullParameter((Object) actionTriggerManager, "actionTriggerManager");
        Intrinsics.checkNotNullParameter((Object) solmeNixManager, "solmeNixManager");
        Intrinsics.checkNotNullParameter((Object) licenseState, "licenseState");
        Intrinsics.checkNotNullParameter((Object) remoteConfigData, "remoteConfigData");
        Intrinsics.checkNotNullParameter((Object) flavorConfig, "flavorConfig");
        this.gesturePreferences = gesturePreferences;
        this.startActivityHelper = startActivityHelper;
        this.actionTriggerManager = actionTriggerManager;
        this.solmeNixManager = solmeNixManager;
        this.licenseState = licenseState;
        this.remoteConfigData = remoteConfigData;
        this.flavorConfig = flavorConfig;
        // Both the signal and the map must exist before the loop below, because the first
        // delivered value reaches applyTriggerJson, which writes the map and sets the signal.
        this.changeSignal = new androidx.lifecycle.MutableLiveData<>();
        this.triggers = new LinkedHashMap<>();
        // Each gesture has its own stored trigger preference; keep the map in sync with it.
        for (GestureType gestureType : GestureType.values()) {
            MutableObservableValue<String> preference;
            Function1<String, Unit> onChange;
            // Pairs each ordinal with its preference accessor and handler; for example ordinal 3
            // pairs stringPrefG with GestureChangeHandler3. Changing a pairing here without the
            // same change in setTrigger would reload a saved trigger under a different gesture.
            switch (gestureType.ordinal()) {
                case 0:
                    preference = gesturePreferences.stringPrefW();
                    onChange = new GestureChangeHandler0(gestureType, this, gesturePreferences);
                    break;
                case 1:
                    preference = gesturePreferences.stringPrefLowerN();
                    onChange = new GestureChangeHandler1(gestureType, this, gesturePreferences);
                    break;
                case 2:
                    preference = gesturePreferences.stringPrefH();
                    onChange = new GestureChangeHandler2(gestureType, this, gesturePreferences);
                    break;
                case 3:
                    preference = gesturePreferences.stringPrefG();
                    onChange = new GestureChangeHandler3(gestureType, this, gesturePreferences);
                    break;
                case 4:
                    preference = gesturePreferences.stringPrefLowerB();
                    onChange = new GestureChangeHandler4(gestureType, this, gesturePreferences);
                    break;
                case 5:
                    preference = gesturePreferences.stringPrefF();
                    onChange = new GestureChangeHandler5(gestureType, this, gesturePreferences);
                    break;
                case 6:
                    preference = gesturePreferences.stringPrefLowerL();
                    onChange = new GestureChangeHandler6(gestureType, this, gesturePreferences);
                    break;
                case 7:
                    preference = gesturePreferences.stringPrefJ();
                    onChange = new GestureChangeHandler7(gestureType, this, gesturePreferences);
                    break;
                case 8:
                    preference = gesturePreferences.stringPrefN();
                    onChange = new GestureChangeHandler8(gestureType, this, gesturePreferences);
                    break;
                case 9:
                    preference = gesturePreferences.stringPrefLowerX();
                    onChange = new GestureChangeHandler9(gestureType, this, gesturePreferences);
                    break;
                case 10:
                    preference = gesturePreferences.stringPrefLowerG();
                    onChange = new GestureChangeHandler10(gestureType, this, gesturePreferences);
                    break;
                case 11:
                    preference = gesturePreferences.stringPrefI();
                    onChange = new GestureChangeHandler11(gestureType, this, gesturePreferences);
                    break;
                case 12:
                    preference = gesturePreferences.stringPrefLowerQ();
                    onChange = new GestureChangeHandler12(gestureType, this, gesturePreferences);
                    break;
                case 13:
                    preference = gesturePreferences.stringPrefLowerZ();
                    onChange = new GestureChangeHandler13(gestureType, this, gesturePreferences);
                    break;
                default:
                    // A gesture with an ordinal past 13 gets no preference and no handler, so
                    // nothing is loaded into the map for it.
                    continue;
            }
            // The stored value is delivered first, so triggers saved earlier are in the map from the start.
            preference.observe(null, true, onChange);
        }
    }

    /**
     * Static so the handlers can pass the repository in explicitly. A non-empty string is parsed
     * as a JSON object and actionTriggerManager.fromJson chooses the trigger type; when it returns
     * null the raw object is wrapped in an ActionTriggerItem instead. An empty string deletes the
     * entry. Malformed JSON raises JSONException through sneakyThrow before changeSignal is set,
     * so observers are not notified and the map keeps its old entry.
     */
    public static final void applyTriggerJson(GestureTriggerRepository repository, GestureType gesture, String json) {
        try {
            if (json.length() > 0) {
                JSONObject object = new JSONObject(json);
                TriggerItem trigger = repository.actionTriggerManager.fromJson(object);
                repository.triggers.put(gesture, trigger == null ? new ActionTriggerItem(object) : trigger);
            } else {
                repository.triggers.remove(gesture);
            }
            // Fires after both put and remove, including removal of a gesture that had no entry.
            // LiveData.setValue must be called on the main thread, so this path has to run there.
            repository.changeSignal.setValue(Unit.INSTANCE);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Updates the map first, then stores the trigger as a JSON object with keys trigger_mode, name
     * and intent in the gesture's preference; for example ordinal 0 writes to stringPrefW. If
     * building the JSON throws, the map already holds the new trigger while the preference keeps
     * its old value.
     */
    @Override // app.gestures.GestureTriggers
    public void setTrigger(GestureType gesture, TriggerItem triggerInfo) {
        try {
            MutableObservableValue<String> preference;
            Intrinsics.checkNotNullParameter(gesture, "gesture");
            Intrinsics.checkNotNullParameter(triggerInfo, "triggerInfo");
            this.triggers.put(gesture, triggerInfo);
            Intrinsics.checkNotNullParameter(triggerInfo, "$this$toJsonString");
            JSONObject object = new JSONObject();
            object.put("trigger_mode", triggerInfo.getTriggerMode().key);
            object.put("name", triggerInfo.getLabel());
            // Intent.toUri(0) turns the intent into a URI string with no flags, so it fits in the
            // JSON as a plain string.
            object.put("intent", triggerInfo.getIntent().toUri(0));
            String it = object.toString();
            Intrinsics.checkNotNullExpressionValue(it, "JSONObject().apply {\n   \u2026oUri(0))\n    }.toString()");
            switch (gesture.ordinal()) {
                case 0:
                    preference = this.gesturePreferences.stringPrefW();
                    break;
                case 1:
                    preference = this.gesturePreferences.stringPrefLowerN();
                    break;
                case 2:
                    preference = this.gesturePreferences.stringPrefH();
                    break;
                case 3:
                    preference = this.gesturePreferences.stringPrefG();
                    break;
                case 4:
                    preference = this.gesturePreferences.stringPrefLowerB();
                    break;
                case 5:
                    preference = this.gesturePreferences.stringPrefF();
                    break;
                case 6:
                    preference = this.gesturePreferences.stringPrefLowerL();
                    break;
                case 7:
                    preference = this.gesturePreferences.stringPrefJ();
                    break;
                case 8:
                    preference = this.gesturePreferences.stringPrefN();
                    break;
                case 9:
                    preference = this.gesturePreferences.stringPrefLowerX();
                    break;
                case 10:
                    preference = this.gesturePreferences.stringPrefLowerG();
                    break;
                case 11:
                    preference = this.gesturePreferences.stringPrefI();
                    break;
                case 12:
                    preference = this.gesturePreferences.stringPrefLowerQ();
                    break;
                case 13:
                    preference = this.gesturePreferences.stringPrefLowerZ();
                    break;
                default:
                    // For an ordinal past 13 nothing is persisted, but the map entry put above
                    // remains.
                    return;
            }
            // Persists the trigger; since the map was already updated above, getTrigger sees the
            // new trigger whether or not a preference callback follows.
            preference.setValue(it);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads only the in-memory map, so a gesture never loaded or set returns null.
     */
    @Override // app.gestures.GestureTriggers
    public TriggerItem getTrigger(GestureType gesture) {
        Intrinsics.checkNotNullParameter(gesture, "gesture");
        return this.triggers.get(gesture);
    }

    /**
     * Codes in the order the checks run: 3 for no trigger, 4 when the feature check fails, 5 for
     * an internal build whose remote flag and license active value are both exactly false, then 1
     * or 2 from running the trigger. Example: a trigger of mode ordinal 1 whose intent launch
     * returns false yields 2.
     */
    @Override // app.gestures.GestureTriggers
    public int getStatus(GestureType gesture) {
        Intrinsics.checkNotNullParameter(gesture, "gesture");
        TriggerItem trigger = this.triggers.get(gesture);
        if (trigger == null) {
            return 3;
        }
        // Reached only when a trigger exists, so a gesture with no trigger returns 3 without
        // calling consumeFeature.
        if (!this.solmeNixManager.consumeFeature(WallpaperTier.Gestures)) {
            return 4;
        }
        // areEqual against false means a null flag or null license value does not yield 5;
        // short-circuiting means licenseState.get() runs only for an internal build whose flag is
        // false.
        if (this.flavorConfig.isInternalBuild() && Intrinsics.areEqual((Object) this.remoteConfigData.getFlag().getValue(), (Object) false) && Intrinsics.areEqual((Object) this.licenseState.get().getActive().getValue(), (Object) false)) {
            return 5;
        }
        // Mode ordinal 0 asks the action manager whether the trigger's action type matches;
        // ordinals 1 and 2 pass the stored intent to launch; any other mode returns 2.
        switch (trigger.getTriggerMode().ordinal()) {
            case 0:
                return this.actionTriggerManager.matchesAction(AppUtilsKt.getTriggerActionType(trigger)) ? 1 : 2;
            case 1:
            case 2:
                return this.startActivityHelper.launch(trigger.getIntent()) ? 1 : 2;
            default:
                return 2;
        }
    }

    /**
     * Returns the mutable signal typed as LiveData, so callers can observe it but not set it.
     */
    @Override // app.gestures.GestureTriggers
    public LiveData<Unit> getChanges() {
        return this.changeSignal;
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at call sites and the cast is erased, so any
        // Throwable, checked or not, leaves unchanged; the method never returns, and callers write
        // throw sneakyThrow(...) only to satisfy the compiler.
        throw (T) thrown;
    }
}
