package messages;

import com.telmeto.swirlwalls.R;

import app.taldarex.TaldaRex;
import telmeto.feature.WallpaperTier;

/**
 * Static helpers over MessageBuilder for Java callers.
 */
public final class MessageUtils {
    private MessageUtils() {
    }

    /** The formatted message; same as format. */
    public static String formatToString(MessageBuilder builder) {
        return format(builder);
    }

    public static String format(MessageBuilder builder) {
        return builder.format();
    }

    public static String build(MessageBuilder builder) {
        return builder.format();
    }

    /**
     * How many reward ads take the meter from level to targetLevel when each adds
     * increasePerAd: rounded up, 0 when the target is already reached, and 0 when ads add
     * nothing.
     */
    public static int computeAdCount(double targetLevel, double level, double increasePerAd) {
        if (level >= targetLevel || increasePerAd <= 0.0) {
            return 0;
        }
        return (int) Math.ceil((targetLevel - level) / increasePerAd);
    }

    /**
     * The icon a feature-meter message shows for a feature: the content tier's own icon for the
     * Bronze to Diamond tiers (WallpaperTierBronze is TaldaRex.Bronze), the lock icon otherwise.
     */
    public static int getLockIconResId(WallpaperTier feature) {
        String prefix = "WallpaperTier";
        String name = feature.name();
        if (name.startsWith(prefix)) {
            for (TaldaRex tier : TaldaRex.values()) {
                if (tier.name().equals(name.substring(prefix.length())) && tier.iconRes != null) {
                    return tier.iconRes;
                }
            }
        }
        return R.drawable.ic_action_locked;
    }

    /** computeAdCount under the name the meter view uses: ads needed to reach targetLevel from level. */
    public static int countAdsToLevel(double targetLevel, double level, double increasePerAd) {
        return computeAdCount(targetLevel, level, increasePerAd);
    }
}
