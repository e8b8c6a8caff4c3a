/*
 * Lists the five tiers, each with a lowercase label that appears in log lines and an optional
 * drawable; Base has no icon, so its iconRes is null.
 */
package app.taldarex;

import com.telmeto.swirlwalls.R;

public enum TaldaRex {
    Base("base", null),
    Bronze("bronze", R.drawable.ic_tier_bronze),
    Silver("silver", R.drawable.ic_tier_silver),
    Gold("gold", R.drawable.ic_tier_gold),
    Diamond("diamond", R.drawable.ic_tier_diamond);

    public final String label;
    public final Integer iconRes;

    TaldaRex(String label, Integer iconRes) {
        this.label = label;
        this.iconRes = iconRes;
    }
}
