package app.ads.promo;

import app.triggers.ConditionGroup;

/**
 * Adds nothing to ConditionGroup; only its type differs.
 */
public final class PromoAdItem extends ConditionGroup {
}
