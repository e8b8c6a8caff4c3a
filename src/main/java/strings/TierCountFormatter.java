package strings;

import action.widget.TextViewEx;

import app.taldarex.TaldaRex;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * Formats one (tier, count) pair of a remix count message: the count followed by the tier's icon
 * markup, or by the tier's label when the tier has no icon.
 */
public final class TierCountFormatter implements Function1<Object, CharSequence> {
    public final StringRepository stringRepository;

    public TierCountFormatter(StringRepository stringRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stringRepository, "stringRepository");
        this.stringRepository = stringRepository;
    }

    @Override
    public CharSequence invoke(Object item) {
        Pair<?, ?> pair = (Pair<?, ?>) item;
        TaldaRex tier = (TaldaRex) pair.getFirst();
        int count = ((Number) pair.getSecond()).intValue();
        String iconName = tier.iconRes != null ? stringRepository.drawableNames.nameOf(tier.iconRes) : null;
        return count + " " + (iconName != null ? TextViewEx.Companion.createImageSrc(iconName) : tier.label);
    }
}
