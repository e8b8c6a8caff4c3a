/*
 * Base for groups of trigger conditions held in a list, where mode records how the group was
 * built: 0 for the empty default, 1 when given a list or a single wrapped value.
 * ProcessTriggerGroup and WallpaperTriggerGroup both use the empty form.
 */
package app.triggers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import conditionvalue.ConditionValue;

import grouping.Grouped;

public abstract class ConditionGroup implements Grouped {
    public int mode;
    public final List<TriggerMatcher> conditions;

    public ConditionGroup() {
        this.mode = 0;
        this.conditions = new ArrayList<>();
    }

    public ConditionGroup(Object obj) {
        // Wraps one value in a ConditionValue inside an immutable single-item list, giving mode 1.
        this(Collections.singletonList(new ConditionValue(obj)));
    }

    public ConditionGroup(List list) {
        this.mode = 1;
        this.conditions = list;
    }

    @Override // grouping.Grouped
    public List<TriggerMatcher> getItems() {
        return this.conditions;
    }

    @Override // grouping.Grouped
    public boolean isSatisfied() {
        // True for an empty list or for exactly one condition whose value is true; two or more
        // conditions give false.
        return this.conditions.isEmpty() || (this.conditions.size() == 1 && ((ConditionValue) this.conditions.get(0)).getValue());
    }

    @Override // java.lang.Object
    public String toString() {
        // Mode 1 prints values=[...], or an empty string when the list is empty; mode 0 falls back
        // to Object.toString.
        switch (this.mode) {
            case 1:
                StringBuilder sb = new StringBuilder();
                if (!this.conditions.isEmpty()) {
                    sb.append("values=").append(Arrays.toString(this.conditions.toArray()));
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }
}
