/*
 * Provides a trigger item that works in one of two modes, and the constructor picks the mode. In
 * kind 0 it wraps a built-in TriggerAction and looks up the label and icon through the string and
 * resource providers. In kind 1 it is rebuilt from a JSON object that holds a trigger mode key, an
 * intent URI and a name. The three Object fields hold different types in each mode, and each
 * getter switches on kind to cast them back.
 */
package app.trigger;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

import mode.TriggerMode;

import kotlin.jvm.internal.Intrinsics;

import resources.ResourceProvider;

import strings.StringRepository;

public final class ActionTriggerItem extends TriggerItem {

    /**
     * Sets how the three Object fields are laid out: the action constructor sets 0 and the JSON
     * constructor sets 1. Any value other than 1 falls into the default branches.
     */
    public final int kind;

    /**
     * A TriggerAction when kind is 0, or a TriggerMode when kind is 1.
     */
    public final Object payload;

    /**
     * A StringRepository when kind is 0, or the parsed Intent when kind is 1.
     */
    public final Object source;

    /**
     * A ResourceProvider when kind is 0, or the name String when kind is 1.
     */
    public final Object label;

    public ActionTriggerItem(TriggerAction actionType, StringRepository stringRepository, ResourceProvider resourceRepository) {
        super();
        this.kind = 0;
        Intrinsics.checkNotNullParameter(actionType, "actionType");
        Intrinsics.checkNotNullParameter(stringRepository, "stringRepository");
        Intrinsics.checkNotNullParameter(resourceRepository, "resourceRepository");
        this.payload = actionType;
        this.source = stringRepository;
        this.label = resourceRepository;
    }

    @Override
    @NonNull
    public LiveData getIcon() {
        switch (kind) {
          default:
            // Wraps the drawable for the action's iconRes in a LiveData that already holds a
            // value, so observers get it at once. JSON-built items have no icon and emit null.
            return new MutableLiveData(((ResourceProvider) this.label).getDrawable(((TriggerAction) this.payload).iconRes));
          case 1:
            return new MutableLiveData(null);
        }
    }

    @Override
    @NonNull
    public String getLabel() {
        switch (kind) {
          default:
            return ((StringRepository) this.source).getString(((TriggerAction) this.payload).labelRes);
          case 1:
            return (String) this.label;
        }
    }

    @Override
    @NonNull
    public Intent getIntent() {
        switch (kind) {
          default:
            Intent intent = new Intent();
            // Only the action key goes into the intent, for example "lock_device" for
            // ACTION_LOCK_DEVICE. No component or action is set.
            intent.putExtra("extra_trigger_action_type", ((TriggerAction) this.payload).key);
            return intent;
          case 1:
            return (Intent) this.source;
        }
    }

    @Override
    @NonNull
    public TriggerMode getTriggerMode() {
        switch (kind) {
          default:
            // Action items report the action mode whatever their TriggerAction is.
            return TriggerMode.TRIGGER_MODE_ACTION;
          case 1:
            return (TriggerMode) this.payload;
        }
    }

    public ActionTriggerItem(@NonNull JSONObject jsonObject) throws URISyntaxException, JSONException {
        super();
        this.kind = 1;
        String triggerModeKey = jsonObject.getString("trigger_mode");
        TriggerMode[] modes = TriggerMode.values();
        TriggerMode triggerMode;
        // A match breaks out of this labelled block with triggerMode set. If no mode's key equals
        // the stored string, the search falls through and leaves triggerMode null.
        found:
        {
            for (int i = 0; i < modes.length; ++i) {
                TriggerMode mode = modes[i];
                if (Intrinsics.areEqual(mode.key, triggerModeKey)) {
                    triggerMode = mode;
                    break found;
                }
            }

            triggerMode = null;
        }

        // A "trigger_mode" string that matches no TriggerMode key leaves null here, and this check
        // throws rather than store it.
        Intrinsics.checkNotNull(triggerMode);
        this.payload = triggerMode;
        // Flags 0 parse the string as a plain URI. A malformed string throws URISyntaxException,
        // and any missing JSON key throws JSONException from getString.
        Intent intent = Intent.parseUri(jsonObject.getString("intent"), 0);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent.parseUri(jsonObje…ring(JSON_KEY_INTENT), 0)");
        this.source = intent;
        String name = jsonObject.getString("name");
        Intrinsics.checkNotNullExpressionValue(name, "jsonObject.getString(JSON_KEY_NAME)");
        this.label = name;
    }
}
