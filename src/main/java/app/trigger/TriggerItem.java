/*
 * Defines the common base for things a trigger can be bound to. Each item supplies an icon as
 * LiveData, a label, the Intent to fire and its TriggerMode, and toString builds a debug line from
 * those four getters.
 */
package app.trigger;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.factory.StringBuilders;

import mode.TriggerMode;

public abstract class TriggerItem {

    @NonNull
    public abstract LiveData<Drawable> getIcon();

    @NonNull
    public abstract String getLabel();

    @NonNull
    public abstract Intent getIntent();

    @NonNull
    public abstract TriggerMode getTriggerMode();

    @Override
    @NonNull
    public String toString() {
        StringBuilder builder = StringBuilders.of("triggerMode: ").append(this.getTriggerMode()).append(", ")
                .append("intent: ");
        ComponentName component = this.getIntent().getComponent();
        // An intent with no component, like the one an action item builds, prints as null here
        // instead of throwing.
        return builder.append(component != null ? component.getPackageName() : null).append("label: ")
                .append(this.getLabel()).toString();
    }
}
