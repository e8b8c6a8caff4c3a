package grouping;

import java.util.List;

import app.triggers.TriggerMatcher;

/** A group of trigger conditions, satisfied as a whole. */
public interface Grouped {
    List<TriggerMatcher> getItems();

    boolean isSatisfied();
}
