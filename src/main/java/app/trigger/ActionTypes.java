/*
 * Holds a list of TriggerAction values and gives equals, hashCode and toString based on that list,
 * so two holders with equal lists compare equal.
 */
package app.trigger;

import androidx.annotation.NonNull;

import text.ListStringUtils;

import app.factory.StringBuilders;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final /* data */ class ActionTypes {

    public final List<TriggerAction> types;

    public ActionTypes(List<? extends TriggerAction> types) {
        // The caller's list is stored as it is, so later changes to it show through this holder.
        this.types = (List<TriggerAction>) types;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            return (o instanceof ActionTypes) && Intrinsics.areEqual(this.types, ((ActionTypes) o).types);
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<TriggerAction> list = this.types;
        // A null list hashes to 0, which agrees with equals treating two null lists as equal.
        return list != null ? list.hashCode() : 0;
    }

    @Override
    @NonNull
    public String toString() {
        return ListStringUtils.toStringList(StringBuilders.of("ActionTypes(types="), this.types, ")");
    }
}
