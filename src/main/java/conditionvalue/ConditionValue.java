package conditionvalue;

import app.triggers.TriggerMatcher;

import background.BackgroundTask;

/** A fixed condition: matches every task when its value is TRUE. */
public final class ConditionValue implements TriggerMatcher {
    public final Object value;

    public ConditionValue(Object value) {
        this.value = value;
    }

    /** TRUE gives true; anything else, null included, gives false. */
    public final boolean getValue() {
        return Boolean.TRUE.equals(this.value);
    }

    @Override
    public boolean matches(BackgroundTask taskA, String taskB) {
        return getValue();
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
