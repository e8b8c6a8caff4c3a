/*
 * Builds the text for a level meter: a level shown as a percentage of the maximum level, how many
 * reward ads would unlock a feature, which features one more ad would reach, and how long until
 * the highest unlocked feature locks again. Every meter method reads the current level and the
 * limits and feature list through the StringRepository's solmeNix and solmeNixConstants providers,
 * fills a MessageBuilder from a string or plural resource, and finishes it with
 * MessageUtils.build. Many of them return null when a limit, the level or a feature is absent, and
 * callers then pick other text or a fallback string. The rest are standalone helpers for colour
 * conversion and contrast, HTML and bold spans, route lookup, enum mapping and clamping.
 */
package app.solmenix;

import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import telmeto.feature.WallpaperTier;
import telmeto.navigation.AdPlacement;
import telmeto.render.renderer.LoadState;

import kotlin.collections.CollectionsKt;
import app.upgrade.util.AppHelpersKt;
import errors.UnknownAdTypeException;
import kotlin.jvm.internal.Intrinsics;
import messages.MessageUtils;
import app.render.scene2.RenderMode;
import strings.DurationFormat;
import strings.StringRepository;
import messages.MessageBuilder;
import kotlin.text.StringsKt;
import app.taldarex.TaldaRex;
import app.tuples.ValuePair;
import app.util.UiHelpers;
import app.utils.AppUtilsKt;

import com.telmeto.swirlwalls.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import solmenix.FeatureInfo;
import solmenix.SolmeNixConstants;

/**
 * Holds only static methods and no fields, so calls share no state beyond what the repository's
 * providers return at the moment of each call.
 */
public class SolmeNixLabelsKt {
    /**
     * Turns a level into a whole percentage of the maximum level. It returns null when no maximum
     * is configured. With withText it fills the percentage resource, and otherwise it returns the
     * bare number. Example: value 37.5 with maximum 50 gives 75.0, so the result is "75" or the
     * template filled with 75.
     */
    public static final String getSolmeNixPercentageLabel(StringRepository $this$getSolmeNixPercentageLabel, double value, boolean withText) {
        Intrinsics.checkNotNullParameter($this$getSolmeNixPercentageLabel, "$this$getSolmeNixPercentageLabel");
        Double maxLevel = $this$getSolmeNixPercentageLabel.solmeNixConstants.get().getMaximumLevel();
        if (maxLevel == null) {
            return null;
        }
        // A zero maximum gives infinity, which is clamped to 9999. A zero value over a zero
        // maximum gives NaN, which passes both checks, and the int cast turns it into 0.
        double percentage = value / maxLevel * 100.0;
        if (percentage < 0.0) {
            percentage = 0.0;
        } else if (percentage > 9999.0) {
            percentage = 9999.0;
        }
        // The cast truncates toward zero, so 99.9 becomes 99 and is never rounded up to 100.
        int percent = (int) percentage;
        if (withText) {
            MessageBuilder template = $this$getSolmeNixPercentageLabel.phrase(R.string.percentage);
            template.putInt("percentage", percent);
            return MessageUtils.build(template);
        }
        return String.valueOf(percent);
    }

    /**
     * Only the bit with value 2 is read: when it is set, withText becomes true whatever was
     * passed. Mask 2 with withText false still yields the templated text, and mask 0 keeps the
     * flag passed in.
     */
    public static String getSolmeNixPercentageLabel$default(StringRepository stringRepository, double value, boolean withText, int mask) {
        return getSolmeNixPercentageLabel(stringRepository, value, (mask & 2) != 0 ? true : withText);
    }

    /** The percentage label of a level, or null while there is no level (mask as in getSolmeNixPercentageLabel$default). */
    public static String getSolmeNixPercentageLabelWithDefault(StringRepository stringRepository, Double value, boolean withText, int mask) {
        return value == null ? null : getSolmeNixPercentageLabel$default(stringRepository, value, withText, mask);
    }

    /**
     * The plural resource is chosen by numAds, so the grammar follows the count. withAppFeature
     * only switches between the two plural resources, and the feature name is supplied to both
     * through the app_feature argument.
     */
    public static final String getFeatureUnlocksLabel(StringRepository $this$getFeatureUnlocksLabel, WallpaperTier feature, int numAds, boolean withAppFeature) {
        MessageBuilder template = $this$getFeatureUnlocksLabel.pluralPhrase(withAppFeature ? R.plurals.feature_meter_unlocks_with_app_feature_label : R.plurals.feature_meter_unlocks_label, numAds).withText("app_feature", $this$getFeatureUnlocksLabel.getFeatureName(feature, true));
        template.putInt("num_ads", numAds);
        return MessageUtils.build(template);
    }

    /**
     * Reads the current level, asks how much one ad would add at that level, and formats that
     * increase as a share of the maximum. The result is null when the level has no value yet or no
     * maximum is configured.
     */
    public static final String getSolmeNixRewardAdLevelIncreasePercentageLabel(StringRepository $this$getSolmeNixRewardAdLevelIncreasePercentageLabel, boolean withText) {
        Intrinsics.checkNotNullParameter($this$getSolmeNixRewardAdLevelIncreasePercentageLabel, "$this$getSolmeNixRewardAdLevelIncreasePercentageLabel");
        Double level = (Double) $this$getSolmeNixRewardAdLevelIncreasePercentageLabel.solmeNix.get().getLevel().getValue();
        Double levelIncrease = level != null ? Double.valueOf(getLevelIncreaseForAd($this$getSolmeNixRewardAdLevelIncreasePercentageLabel, level.doubleValue())) : null;
        return levelIncrease != null ? getSolmeNixPercentageLabel($this$getSolmeNixRewardAdLevelIncreasePercentageLabel, levelIncrease.doubleValue(), withText) : null;
    }

    public static final String getWatchAdTriggerToastString(StringRepository $this$watchAdTriggerToastString) {
        MessageBuilder template = $this$watchAdTriggerToastString.phrase(R.string.watch_ad_trigger_toast_percentage);
        // The percentage comes from the level's current value, so the toast reflects whether the
        // meter is in surplus at the moment it is built.
        template.putText("percentage", getSolmeNixRewardAdLevelIncreasePercentageLabel($this$watchAdTriggerToastString, true));
        return MessageUtils.build(template);
    }

    /**
     * Counts the ads needed to climb from the current level to the feature's minimum level and
     * picks the matching plural message. The result is null when the feature has no minimum level
     * or the level is unset. Unlike getFeatureUnlockCount, it does not turn a count below one into
     * null.
     */
    public static final String getWatchRewardAdsForFeatureString(StringRepository $this$getWatchRewardAdsForFeatureString, WallpaperTier feature) {
        Intrinsics.checkNotNullParameter($this$getWatchRewardAdsForFeatureString, "$this$getWatchRewardAdsForFeatureString");
        Intrinsics.checkNotNullParameter(feature, "feature");
        SolmeNixConstants solmeNixConstants = $this$getWatchRewardAdsForFeatureString.solmeNixConstants.get();
        Intrinsics.checkNotNullExpressionValue(solmeNixConstants, "solmeNixConstants.get()");
        Double minimumLevel = UiHelpers.getMinimumLevel(feature, solmeNixConstants);
        if (minimumLevel != null) {
            double minimumLevelValue = minimumLevel;
            Double level = (Double) $this$getWatchRewardAdsForFeatureString.solmeNix.get().getLevel().getValue();
            if (level != null) {
                double levelValue = level;
                // The arguments are the target level, the current level and the per-ad step. The
                // step is the one for the current level, even if later ads would cross into
                // surplus.
                int numAds = MessageUtils.computeAdCount(minimumLevelValue, levelValue, getLevelIncreaseForAd($this$getWatchRewardAdsForFeatureString, levelValue));
                MessageBuilder template = $this$getWatchRewardAdsForFeatureString.pluralPhrase(R.plurals.reward_ad_message_app_feature_unlock, numAds);
                template.putInt("num_ads", numAds);
                return MessageUtils.build(template);
            }
        }
        return null;
    }

    /**
     * Lists the features that numAds more ads would unlock. The reachable range runs from the
     * current level up to the level after the ads, capped at the maximum. It returns null when the
     * maximum, the minimum or the feature list is absent, and also when nothing is in range.
     */
    public static final List<WallpaperTier> getUnlockableFeatures(StringRepository $this$getUnlockableFeatures, double levelValue, int numAds) {
        Double maxLevelOrNull = $this$getUnlockableFeatures.solmeNixConstants.get().getMaximumLevel();
        List<WallpaperTier> unlockableFeatures = null;
        if (maxLevelOrNull != null) {
            double maxLevel = maxLevelOrNull;
            Double minLevelOrNull = $this$getUnlockableFeatures.solmeNixConstants.get().getMinimumLevel();
            if (minLevelOrNull != null) {
                double minLevel = minLevelOrNull;
                // Example: level 20, step 15, one ad, maximum 100 gives an upper level of 35. A
                // feature at 30 qualifies, and one at 40 does not.
                double upperLevel = Math.min(getLevelIncreaseForAd($this$getUnlockableFeatures, levelValue) * numAds + levelValue, maxLevel);
                List<FeatureInfo> features = $this$getUnlockableFeatures.solmeNixConstants.get().getFeatures();
                if (features != null) {
                    // Features whose unlock level lies between the current level and the level reached after the ads
                    ArrayList<FeatureInfo> reachable = new ArrayList<>();
                    for (FeatureInfo featureInfo : features) {
                        double minimumLevel = featureInfo.minimumLevel;
                        // A feature at exactly the current level counts as reachable, while a
                        // feature at exactly the floor (minLevel) is always excluded.
                        if (minimumLevel >= levelValue && minimumLevel <= upperLevel && minimumLevel > minLevel) {
                            reachable.add(featureInfo);
                        }
                    }
                    // The list starts with the filtered list's size as its capacity and keeps the
                    // features in their configured order.
                    ArrayList<WallpaperTier> reachableFeatures = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(reachable, 10));
                    for (FeatureInfo featureInfo : reachable) {
                        reachableFeatures.add(featureInfo.feature);
                    }
                    // An empty result becomes null, so callers only need to test for null.
                    unlockableFeatures = reachableFeatures.isEmpty() ? null : reachableFeatures;
                }
            }
        }
        return unlockableFeatures;
    }

    public static final String getFeatureUnlocksString(StringRepository $this$getFeatureUnlocksString, WallpaperTier feature, double levelValue, boolean withAppFeature) {
        Intrinsics.checkNotNullParameter($this$getFeatureUnlocksString, "$this$getFeatureUnlocksString");
        Intrinsics.checkNotNullParameter(feature, "feature");
        // Returns null when the feature has no minimum level or needs fewer than one ad. Both
        // cases fall through to the caller's fallback.
        ValuePair<WallpaperTier, Integer> featureUnlockCount = getFeatureUnlockCount($this$getFeatureUnlocksString, feature, levelValue);
        if (featureUnlockCount == null) {
            return null;
        }
        // The pair carries the same feature that was passed in, together with the ad count as a
        // boxed Integer.
        return getFeatureUnlocksLabel($this$getFeatureUnlocksString, (WallpaperTier) featureUnlockCount.first, ((Number) featureUnlockCount.second).intValue(), withAppFeature);
    }

    /**
     * Gives the "N ads unlock X" text for the next feature. It falls back to the plain unlock
     * string when the level is unset, nextFeature is null, or no positive ad count exists.
     */
    public static final String getUnlockButtonLabel(StringRepository $this$getUnlockButtonLabel, WallpaperTier nextFeature) {
        Intrinsics.checkNotNullParameter($this$getUnlockButtonLabel, "$this$getUnlockButtonLabel");
        Double level = (Double) $this$getUnlockButtonLabel.solmeNix.get().getLevel().getValue();
        String featureUnlocksString = level != null && nextFeature != null ? getFeatureUnlocksString($this$getUnlockButtonLabel, nextFeature, level.doubleValue(), false) : null;
        return featureUnlocksString != null ? featureUnlocksString : $this$getUnlockButtonLabel.getString(R.string.unlock);
    }

    /**
     * Pairs the feature with the number of ads that reach its minimum level, counted from
     * levelValue with the step for that level. The pair is null when no minimum is configured for
     * the feature or when fewer than one ad is computed.
     */
    public static final ValuePair<WallpaperTier, Integer> getFeatureUnlockCount(StringRepository $this$getFeatureUnlockCount, WallpaperTier feature, double levelValue) {
        SolmeNixConstants solmeNixConstants = $this$getFeatureUnlockCount.solmeNixConstants.get();
        Intrinsics.checkNotNullExpressionValue(solmeNixConstants, "solmeNixConstants.get()");
        Double minimumLevel = UiHelpers.getMinimumLevel(feature, solmeNixConstants);
        if (minimumLevel == null) {
            return null;
        }
        int numAds = MessageUtils.computeAdCount(minimumLevel, levelValue, getLevelIncreaseForAd($this$getFeatureUnlockCount, levelValue));
        if (numAds < 1) {
            return null;
        }
        return new ValuePair<>(feature, Integer.valueOf(numAds));
    }

    /**
     * Takes the first feature in list order whose minimum level is above the current level, then
     * counts the ads it needs. Example: level 45 with features at 30, 50 and 80 picks the one at
     * 50. The result depends on the configured order, since the scan stops at the first match.
     */
    public static final ValuePair<WallpaperTier, Integer> getNextFeatureUnlockCount(StringRepository $this$getNextFeatureUnlockCount, double levelValue) {
        FeatureInfo nextFeature;
        List<FeatureInfo> features = $this$getNextFeatureUnlockCount.solmeNixConstants.get().getFeatures();
        if (features == null) {
            return null;
        }
        Iterator<FeatureInfo> iterator = features.iterator();
        while (true) {
            if (iterator.hasNext()) {
                FeatureInfo next = iterator.next();
                if (levelValue < next.minimumLevel) {
                    nextFeature = next;
                    break;
                }
            } else {
                nextFeature = null;
                break;
            }
        }
        if (nextFeature != null) {
            WallpaperTier feature = nextFeature.feature;
            // A matching entry without a feature gives null rather than a count.
            if (feature != null) {
                return getFeatureUnlockCount($this$getNextFeatureUnlockCount, feature, levelValue);
            }
        }
        return null;
    }

    /**
     * Builds up to two lines, the lock line first and the unlock line second, separated by a
     * newline. It returns the one line that exists or an empty string, and never null. Only one
     * unlock line is chosen: the empty-meter text, the surplus text, or the unlocks-with-one-ad
     * text.
     */
    public static final String getSolmeNixItemMessage(StringRepository $this$getSolmeNixItemMessage, double levelValue, double rate) {
        String nextFeatureLocks;
        String unlockingNow;
        Intrinsics.checkNotNullParameter($this$getSolmeNixItemMessage, "$this$getSolmeNixItemMessage");
        Intrinsics.checkNotNullParameter($this$getSolmeNixItemMessage, "$this$getSolmeNixItemUnlocksLabel");
        String unlocksWithWatchAdString = null;
        Double minLevel = $this$getSolmeNixItemMessage.solmeNixConstants.get().getMinimumLevel();
        // The comparison is exact on doubles, so only a level exactly equal to the minimum, such
        // as 0.0 against 0.0, selects the empty-meter text.
        if (minLevel != null && levelValue == minLevel.doubleValue()) {
            Intrinsics.checkNotNullParameter($this$getSolmeNixItemMessage, "$this$solmeNixEmptyUnlock");
            MessageBuilder template = $this$getSolmeNixItemMessage.phrase(R.string.feature_meter_empty_unlock);
            template.putText("percentage", getSolmeNixRewardAdLevelIncreasePercentageLabel($this$getSolmeNixItemMessage, true));
            unlockingNow = MessageUtils.build(template);
        } else {
            Number maxLevel = $this$getSolmeNixItemMessage.solmeNixConstants.get().getMaximumLevel();
            // A level above the maximum is in surplus, and the text then offers to add more with
            // an ad rather than naming features.
            if (maxLevel != null && levelValue > maxLevel.doubleValue()) {
                Intrinsics.checkNotNullParameter($this$getSolmeNixItemMessage, "$this$addToSurplusByWatchingAd");
                MessageBuilder template = $this$getSolmeNixItemMessage.phrase(R.string.feature_meter_add_to_surplus_by_watching_ad);
                template.putText("percentage", getSolmeNixRewardAdLevelIncreasePercentageLabel($this$getSolmeNixItemMessage, true));
                unlockingNow = MessageUtils.build(template);
            } else {
                // One ad is assumed here, matching the feature_meter_unlocks_with_one_ad resource
                // used below.
                List<WallpaperTier> unlockableFeatures = getUnlockableFeatures($this$getSolmeNixItemMessage, levelValue, 1);
                if (unlockableFeatures == null) {
                    unlockingNow = null;
                } else {
                    Intrinsics.checkNotNullParameter($this$getSolmeNixItemMessage, "$this$getUnlocksWithWatchAdString");
                    Intrinsics.checkNotNullParameter(unlockableFeatures, "features");
                    // This requirement cannot fail here, because getUnlockableFeatures returns
                    // null instead of an empty list and the null case is handled above.
                    if (!(!unlockableFeatures.isEmpty())) {
                        throw new IllegalArgumentException("Failed requirement.".toString());
                    }
                    MessageBuilder template = $this$getSolmeNixItemMessage.phrase(R.string.feature_meter_unlocks_with_one_ad);
                    // The percentage uses the step for the non-surplus case, not the
                    // level-dependent step from getLevelIncreaseForAd. This holds because this
                    // branch runs only when the level is not above the maximum.
                    template.putText("percentage", getSolmeNixPercentageLabel($this$getSolmeNixItemMessage, $this$getSolmeNixItemMessage.solmeNixConstants.get().getRewardAdLevelIncrease(false), true));
                    template.putText("app_feature", getHighlightFeatureLabel($this$getSolmeNixItemMessage, unlockableFeatures));
                    unlockingNow = MessageUtils.build(template);
                }
            }
        }
        // The abbreviated duration format is fixed for the meter message, unlike
        // getNextFeatureLocksString, which takes the format as a parameter.
        DurationFormat prettyTimeLength = DurationFormat.Abbreviated;
        Intrinsics.checkNotNullParameter($this$getSolmeNixItemMessage, "$this$getNextFeatureLocksLabel");
        Intrinsics.checkNotNullParameter(prettyTimeLength, "prettyTimeLength");
        Intrinsics.checkNotNullParameter($this$getSolmeNixItemMessage, "$this$getNextFeatureLocksString");
        Intrinsics.checkNotNullParameter(prettyTimeLength, "prettyTimeLength");
        Double minimumLevelOrNull = $this$getSolmeNixItemMessage.solmeNixConstants.get().getMinimumLevel();
        if (minimumLevelOrNull != null) {
            double minimumLevel = minimumLevelOrNull;
            List<FeatureInfo> features = $this$getSolmeNixItemMessage.solmeNixConstants.get().getFeatures();
            if (features != null) {
                FeatureInfo featureInfo = null;
                // Highest feature already unlocked at the current level, i.e. the next one to lock again
                ListIterator<FeatureInfo> listIterator = features.listIterator(features.size());
                while (true) {
                    if (listIterator.hasPrevious()) {
                        FeatureInfo candidate = listIterator.previous();
                        // Example: level 60 with features at 30, 50 and 80 and a floor of 0
                        // selects 50. A feature sitting at the floor never counts as one that
                        // locks.
                        if (levelValue >= candidate.minimumLevel && candidate.minimumLevel > minimumLevel) {
                            featureInfo = candidate;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (featureInfo != null) {
                    // The lock line always names the feature and includes the time. The rate is
                    // passed through to the duration calculation.
                    unlocksWithWatchAdString = getNextFeatureLocksString($this$getSolmeNixItemMessage, featureInfo, levelValue, rate, true, true, prettyTimeLength);
                }
            }
        }
        if (unlocksWithWatchAdString != null && unlockingNow != null) {
            nextFeatureLocks = unlocksWithWatchAdString + "\n" + unlockingNow;
        } else {
            // Prefers the lock line, then the unlock line, then "", so callers can set the result
            // as text without a null check.
            nextFeatureLocks = unlocksWithWatchAdString != null ? unlocksWithWatchAdString : unlockingNow == null ? "" : unlockingNow;
        }
        return nextFeatureLocks;
    }

    /**
     * Computes how long until featureToLock locks again, from the level and the rate, and formats
     * it with the requested time format. The feature name always fills app_feature. withAppFeature
     * only switches between the two string resources.
     */
    public static final String getNextFeatureLocksString(StringRepository $this$getNextFeatureLocksString, FeatureInfo featureToLock, double levelValue, double rate, boolean withAppFeature, boolean withTime, DurationFormat prettyTimeLength) {
        Intrinsics.checkNotNullParameter($this$getNextFeatureLocksString, "$this$getNextFeatureLocksString");
        Intrinsics.checkNotNullParameter(featureToLock, "featureToLock");
        Intrinsics.checkNotNullParameter(prettyTimeLength, "prettyTimeLength");
        long durationMillis = AppUtilsKt.featureDurationMillis(levelValue, featureToLock, rate);
        MessageBuilder template = $this$getNextFeatureLocksString.phrase(withAppFeature ? R.string.feature_meter_locks_with_app_feature_label : R.string.feature_meter_locks_label).withText("app_feature", $this$getNextFeatureLocksString.getFeatureName(featureToLock.feature, true));
        template.putText("duration", StringRepository.formatDuration$default($this$getNextFeatureLocksString, durationMillis, withTime, prettyTimeLength, false, 8, null));
        return MessageUtils.build(template);
    }

    /**
     * Returns the level gain of one reward ad. The surplus or the normal step is chosen by whether
     * levelValue counts as surplus, so the same constants can give different steps at different
     * levels.
     */
    public static final double getLevelIncreaseForAd(StringRepository $this$getLevelIncreaseForAd, double levelValue) {
        SolmeNixConstants solmeNixConstants = $this$getLevelIncreaseForAd.solmeNixConstants.get();
        Intrinsics.checkNotNullExpressionValue(solmeNixConstants, "solmeNixConstants.get()");
        return solmeNixConstants.getRewardAdLevelIncrease(UiHelpers.isInSurplus(solmeNixConstants, levelValue));
    }

    /**
     * Shows the ad's gain as "+percentage" text. The bound, upper or lower, is chosen by the
     * meter's useUpperBound flag and formatted as a bare number. When no maximum is configured,
     * the percentage is null and the plain watch-ad string is used.
     */
    public static final String getSolmeNixWatchAdLabel(StringRepository $this$getSolmeNixWatchAdLabel) {
        Intrinsics.checkNotNullParameter($this$getSolmeNixWatchAdLabel, "$this$getSolmeNixWatchAdLabel");
        String solmeNixPercentageLabel = getSolmeNixPercentageLabel($this$getSolmeNixWatchAdLabel, getMeterLevelBound($this$getSolmeNixWatchAdLabel, $this$getSolmeNixWatchAdLabel.solmeNix.get().useUpperBound()), false);
        if (solmeNixPercentageLabel != null) {
            MessageBuilder template = $this$getSolmeNixWatchAdLabel.phrase(R.string.add_percentage);
            template.putText("percentage", solmeNixPercentageLabel);
            return MessageUtils.build(template);
        }
        return $this$getSolmeNixWatchAdLabel.getString(R.string.watch_ad);
    }

    /**
     * Selects between the two configured ad-gain bounds without reading the current level.
     */
    public static final double getMeterLevelBound(StringRepository $this$getMeterLevelBound, boolean upper) {
        SolmeNixConstants solmeNixConstants = $this$getMeterLevelBound.solmeNixConstants.get();
        return upper ? solmeNixConstants.getUpperAdLevelIncrease() : solmeNixConstants.getLowerAdLevelIncrease();
    }

    /**
     * Names the feature with the lowest enum ordinal, and adds a plural "and N more" text when
     * others follow. Example: features with ordinals 3, 1 and 2 highlight the ordinal-1 feature
     * with a remaining count of 2. An empty list leaves nothing to highlight, and the checkNotNull
     * below then throws.
     */
    public static final String getHighlightFeatureLabel(StringRepository stringRepository, List<? extends WallpaperTier> features) {
        WallpaperTier wallpaperTier = null;
        String string;
        Intrinsics.checkNotNullParameter(features, "features");
        ArrayList<ValuePair<WallpaperTier, TaldaRex>> featureTiers = new ArrayList<>();
        Iterator<? extends WallpaperTier> featureIterator = features.iterator();
        while (featureIterator.hasNext()) {
            WallpaperTier feature = featureIterator.next();
            ValuePair<WallpaperTier, TaldaRex> featureTier;
            if (AppHelpersKt.toTaldaRex(feature) != null) {
                TaldaRex taldaRex = AppHelpersKt.toTaldaRex(feature);
                featureTier = new ValuePair<>(feature, taldaRex);
            } else {
                featureTier = new ValuePair<>(feature, null);
            }
            featureTiers.add(featureTier);
        }
        Iterator<? extends WallpaperTier> it2;
        // featureTiers holds one pair per input feature in the same order, so this list equals the
        // input. The else branch is reached only for an empty input.
        if (!featureTiers.isEmpty()) {
            ArrayList<WallpaperTier> tieredFeatures = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(featureTiers, 10));
            for (ValuePair<WallpaperTier, TaldaRex> featureTier : featureTiers) {
                tieredFeatures.add((WallpaperTier) featureTier.first);
            }
            it2 = tieredFeatures.iterator();
        } else {
            it2 = features.iterator();
        }
        // Highlight the feature with the lowest ordinal
        if (it2.hasNext()) {
            WallpaperTier next = it2.next();
            if (it2.hasNext()) {
                int ordinal = next.ordinal();
                do {
                    WallpaperTier candidate = it2.next();
                    int candidateOrdinal = candidate.ordinal();
                    // The strict comparison keeps the earliest of equal ordinals, so repeated
                    // entries of one feature keep the first.
                    if (ordinal > candidateOrdinal) {
                        next = candidate;
                        ordinal = candidateOrdinal;
                    }
                } while (it2.hasNext());
            }
            wallpaperTier = next;
        }
        Intrinsics.checkNotNull(wallpaperTier);
        String featureName = stringRepository.getFeatureName(wallpaperTier, true);
        // The count is based on the list size, so duplicates in the input are counted as extra
        // features.
        int remainingCount = features.size() - 1;
        if (remainingCount > 0) {
            MessageBuilder template = stringRepository.pluralPhrase(R.plurals.feature_meter_highlight_feature_and_remaining_count, remainingCount);
            template.putText("app_feature", featureName);
            template.putInt("remaining_count", remainingCount);
            string = MessageUtils.build(template);
        } else {
            string = featureName;
        }
        return string;
    }

    /**
     * Parses the string as HTML into styled text. From API 24 the flag 0 selects legacy parsing,
     * and older versions call the one-argument form, which has no flags.
     */
    public static final Spanned toHtmlSpanned(String $this$toHtmlSpanned) {
        Intrinsics.checkNotNullParameter($this$toHtmlSpanned, "$this$toHtmlSpanned");
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= 24) {
            spanned = Html.fromHtml($this$toHtmlSpanned, 0);
        } else {
            spanned = Html.fromHtml($this$toHtmlSpanned);
        }
        Intrinsics.checkNotNullExpressionValue(spanned, "HtmlCompat.fromHtml(this\u2026at.FROM_HTML_MODE_LEGACY)");
        return spanned;
    }

    /**
     * Scans every AdPlacement in declaration order and returns the first whose value equals route.
     * The result is null when none matches. areEqual also matches a null route to a null value.
     */
    public static final AdPlacement destinationOf(String route) {
        AdPlacement[] destinations = AdPlacement.values();
        int length = destinations.length;
        for (int index = 0; index < length; index++) {
            AdPlacement destination = destinations[index];
            if (Intrinsics.areEqual(destination.value, route)) {
                return destination;
            }
        }
        return null;
    }

    // Contrast ratio of a foreground colour over an opaque background
    public static double calculateContrast(int foreground, int background) {
        // The ratio runs from 1 for identical colours to 21 for white over black: (1 + 0.05) / (0
        // + 0.05) = 21. Putting the larger term on top makes the argument order irrelevant.
        if (Color.alpha(background) != 255) {
            throw new IllegalArgumentException("background can not be translucent");
        }
        // A translucent foreground is first blended with the background channel by channel,
        // weighted by its alpha, so the ratio reflects the colour that is actually visible.
        if (Color.alpha(foreground) < 255) {
            float foregroundAlpha = Color.alpha(foreground) / 255.0F;
            float backgroundAlpha = Color.alpha(background) / 255.0F;
            float remaining = 1.0F - foregroundAlpha;
            float red = Color.red(background) * backgroundAlpha * remaining + Color.red(foreground) * foregroundAlpha;
            float green = Color.green(background) * backgroundAlpha * remaining + Color.green(foreground) * foregroundAlpha;
            float blueForeground = Color.blue(foreground) * foregroundAlpha;
            foreground = Color.argb((int) ((foregroundAlpha + backgroundAlpha) * remaining), (int) red, (int) green, (int) (Color.blue(background) * backgroundAlpha * remaining + blueForeground));
        }
        double foregroundLuminance = calculateLuminance(foreground) + 0.05;
        double backgroundLuminance = calculateLuminance(background) + 0.05;
        return Math.max(foregroundLuminance, backgroundLuminance) / Math.min(foregroundLuminance, backgroundLuminance);
    }

    /**
     * Looks up the Fragment that owns the view through the fragment manager. A view without one
     * throws IllegalStateException. The cast to F is unchecked, so a wrong type parameter fails
     * only where the result is used.
     */
    public static final <F extends Fragment> F findFragment(View view) {
        Fragment fragment = FragmentManager.findFragment(view);
        if (fragment == null) {
            throw new IllegalStateException("View " + view + " does not have a Fragment set");
        }
        return (F) fragment;
    }

    /**
     * A null sequence and a zero-length sequence are treated alike.
     */
    public static final boolean isNullOrEmpty(CharSequence sequence) {
        return sequence == null || sequence.length() == 0;
    }

    /**
     * Returns the string unchanged, or null when it is null, empty or whitespace only. For
     * example, "  " gives null and " a " stays " a ".
     */
    public static final String takeIfNotBlank(String s) {
        if (s != null && !StringsKt.isBlank(s) && s.length() != 0) {
            return s;
        }
        return null;
    }

    /**
     * Wraps the text in double quotes without escaping quotes already inside it, so abc becomes
     * "abc".
     */
    public static final String quote(String $this$quote) {
        Intrinsics.checkNotNullParameter($this$quote, "$this$quote");
        return "\"" + $this$quote + "\"";
    }

    /**
     * Keeps the low 24 RGB bits and replaces the top byte. Example: 0xFF112233 with alpha 128
     * gives 0x80112233. The range check stops a value above 255 from spilling beyond the alpha
     * byte.
     */
    public static int setAlphaComponent(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        return color & 0xffffff | alpha << 24;
    }

    /**
     * Maps by ordinal position, so 0 is NOT_LOADED, 1 is UPDATING, 2 is ERROR and 3 is LOADED.
     * Reordering or adding RenderMode constants changes this mapping, and any ordinal beyond 3
     * throws UnknownAdTypeException.
     */
    public static final LoadState toLoadState(RenderMode renderMode) {
        int ordinal = renderMode.ordinal();
        LoadState loadState;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        throw new UnknownAdTypeException(1);
                    }
                    loadState = LoadState.LOADED;
                } else {
                    loadState = LoadState.ERROR;
                }
            } else {
                loadState = LoadState.UPDATING;
            }
        } else {
            loadState = LoadState.NOT_LOADED;
        }
        return loadState;
    }

    // Converts {hue, saturation, lightness} to an opaque colour
    public static int hslToColor(float[] hsl) {
        float hue = hsl[0];
        float saturation = hsl[1];
        float lightness = hsl[2];
        float chroma = (1.0F - Math.abs(lightness * 2.0F - 1.0F)) * saturation;
        float match = lightness - 0.5F * chroma;
        float secondary = (1.0F - Math.abs(hue / 60.0F % 2.0F - 1.0F)) * chroma;
        int blue;
        int red;
        int green;
        // The cast binds before the division, so a hue of 359.9 becomes 359 / 60 = 5. Case 6
        // covers a hue of exactly 360, and any other sector falls to black.
        switch ((int) hue / 60) {
            case 0:
                red = Math.round((chroma + match) * 255.0F);
                green = Math.round((secondary + match) * 255.0F);
                blue = Math.round(match * 255.0F);
                break;
            case 1:
                red = Math.round((secondary + match) * 255.0F);
                green = Math.round((chroma + match) * 255.0F);
                blue = Math.round(match * 255.0F);
                break;
            case 2:
                red = Math.round(match * 255.0F);
                green = Math.round((chroma + match) * 255.0F);
                blue = Math.round((secondary + match) * 255.0F);
                break;
            case 3:
                red = Math.round(match * 255.0F);
                green = Math.round((secondary + match) * 255.0F);
                blue = Math.round((chroma + match) * 255.0F);
                break;
            case 4:
                red = Math.round((secondary + match) * 255.0F);
                green = Math.round(match * 255.0F);
                blue = Math.round((chroma + match) * 255.0F);
                break;
            case 5:
            case 6:
                red = Math.round((chroma + match) * 255.0F);
                green = Math.round(match * 255.0F);
                blue = Math.round((secondary + match) * 255.0F);
                break;
            default:
                blue = 0;
                red = 0;
                green = 0;
                break;
        }
        // Rounding can push a channel just outside 0 to 255, so each channel is clamped before it
        // is packed into an opaque colour.
        return Color.rgb(Math.max(0, Math.min(255, red)), Math.max(0, Math.min(255, green)),
                Math.max(0, Math.min(255, blue)));
    }

    // Writes {hue, saturation, lightness} of the given RGB components into outHsl
    public static void rgbToHsl(int red, int green, int blue, float[] outHsl) {
        // The channels are expected in 0..255, and outHsl must have at least three slots. Example:
        // (255, 0, 0) gives delta 1, lightness 0.5, hue ((0 - 0) / 1 + 6) % 6 = 0 and saturation 1
        // / (1 - 0) = 1.
        float redFraction = red / 255.0F;
        float greenFraction = green / 255.0F;
        float blueFraction = blue / 255.0F;
        float max = Math.max(redFraction, Math.max(greenFraction, blueFraction));
        float min = Math.min(redFraction, Math.min(greenFraction, blueFraction));
        float delta = max - min;
        float lightness = (max + min) / 2.0F;
        float hue;
        float saturation;
        // Grey input has no hue, and saturation would divide by zero, so both are set to 0.
        if (max == min) {
            hue = 0.0F;
            saturation = 0.0F;
        } else {
            // The +6 and % 6 keep the red-sector hue non-negative when blue exceeds green. The
            // green and blue sectors are shifted by 2 and 4, so the full range spans six 60-degree
            // units.
            hue = max == redFraction ? ((greenFraction - blueFraction) / delta + 6.0F) % 6.0F : max == greenFraction ? (blueFraction - redFraction) / delta + 2.0F : (redFraction - greenFraction) / delta + 4.0F;
            saturation = delta / (1.0F - Math.abs(2.0F * lightness - 1.0F));
        }
        // The % 360 folds a full turn back to 0 degrees.
        outHsl[0] = hue * 60.0F % 360.0F;
        outHsl[1] = saturation;
        outHsl[2] = lightness;
    }

    /**
     * Copies the text into a SpannableString. Blank text is returned without a span, and otherwise
     * one bold span covers the whole length.
     */
    public static final SpannableString asBoldSpan(CharSequence $this$asBoldSpan) {
        Intrinsics.checkNotNullParameter($this$asBoldSpan, "$this$asBoldSpan");
        SpannableString string = new SpannableString($this$asBoldSpan);
        if (StringsKt.isBlank($this$asBoldSpan)) {
            return string;
        }
        // Exclusive at both edges, so text typed at either edge is not bolded.
        string.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, $this$asBoldSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }

    /**
     * Maps -1 to "unknown", 0 to "disconnected" and 1 to "connected". Every other value gives
     * "<not_handled>".
     */
    public static final String connectionStateName(int state) {
        return state != -1 ? state != 0 ? state != 1 ? "<not_handled>" : "connected" : "disconnected" : "unknown";
    }

    // Relative luminance of an sRGB colour
    public static double calculateLuminance(int color) {
        // Each channel is scaled to 0..1, then made linear: a straight division by 12.92 below the
        // threshold, and a power curve above it. The weights 0.2126, 0.7152 and 0.0722 sum to 1,
        // so black gives 0 and white gives 1. Alpha is ignored.
        double red = Color.red(color) / 255.0;
        double redLinear = red < 0.03928 ? red / 12.92 : Math.pow((red + 0.055) / 1.055, 2.4);
        double green = Color.green(color) / 255.0;
        double greenLinear = green < 0.03928 ? green / 12.92 : Math.pow((green + 0.055) / 1.055, 2.4);
        double blue = Color.blue(color) / 255.0;
        return (blue < 0.03928 ? blue / 12.92 : Math.pow((blue + 0.055) / 1.055, 2.4)) * 0.0722 + (greenLinear * 0.7152 + redLinear * 0.2126);
    }

    // Binary search for the lowest foreground alpha that still reaches minContrastRatio; -1 if even opaque fails
    public static int calculateMinimumAlpha(int foreground, int background, float minContrastRatio) {
        // Both ends of the search are alpha values. maxAlpha always meets the ratio, and minAlpha
        // is the highest tested value known to fail, or 0.
        int alpha = Color.alpha(background);
        int maxAlpha = 255;
        if (alpha != 255) {
            throw new IllegalArgumentException("background can not be translucent");
        }
        // When even a fully opaque foreground falls short, no alpha can help, so -1 is returned
        // before the search starts.
        double opaqueContrast = calculateContrast(setAlphaComponent(foreground, 255), background);
        double minContrast = minContrastRatio;
        if (opaqueContrast < minContrast) {
            return -1;
        }
        int minAlpha = 0;
        // Each step halves the gap, so 255 narrows to 128, 64, 32, 16 and then 8. The search stops
        // once the gap is 10 or less. The iteration cap of 11 is a backstop, and the returned
        // alpha may be up to 10 above the true minimum.
        for (int iteration = 0; iteration <= 10 && maxAlpha - minAlpha > 10; iteration++) {
            int testAlpha = (minAlpha + maxAlpha) / 2;
            if (calculateContrast(setAlphaComponent(foreground, testAlpha), background) < minContrast) {
                minAlpha = testAlpha;
            } else {
                maxAlpha = testAlpha;
            }
        }
        // Returns the upper end, a value that passed the test, or 255 if no tested alpha reached
        // the ratio.
        return maxAlpha;
    }

    /**
     * The low bound is checked first, so when low exceeds high, a value below low returns low. For
     * example, constrain(5, 10, 0) gives 10.
     */
    public static float constrain(float value, float low, float high) {
        if (value < low) {
            return low;
        }
        if (value > high) {
            return high;
        }
        return value;
    }

    /**
     * Integer counterpart of constrain with the same check order. For example, clamp(300, 0, 255)
     * gives 255, and clamp(5, 10, 0) gives 10.
     */
    public static int clamp(int value, int low, int high) {
        if (value < low) {
            return low;
        }
        if (value > high) {
            return high;
        }
        return value;
    }
}
