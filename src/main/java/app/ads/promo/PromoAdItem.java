package app.ads.promo;

import app.triggers.ConditionGroup;
import app.triggers.TriggerMatcher;

import java.util.List;

/**
 * Adds nothing to ConditionGroup; only its type differs.
 */
public final class PromoAdItem extends ConditionGroup {

    /** The matchers of this group, by the name the app bridge registers its listeners under. */
    public final List<TriggerMatcher> listeners = conditions;
}
