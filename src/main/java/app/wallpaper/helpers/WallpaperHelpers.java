/*
 * Static helpers that adapt app data for the UI, analytics, ads and stored state. They turn
 * analytics arguments into a Bundle, Google Mobile Ads errors into RewardAdResult, stored keys
 * into BackgroundTask constants and color rows into WallpaperRemixColor. The label and toast
 * methods form one chain: getCurrentWallpaperLabel delegates to getWallpaperLabel, and
 * getPreviewFooterToast joins optional includes text with getRemixCountMessage, which groups
 * remixes by TaldaRex tier. Tier counters move between TaldaRexStats and AppState through a
 * matching write and read pair, and the rest are small checks on arguments, ApplicationInfo flags
 * and bitmaps.
 */
package app.wallpaper.helpers;

import action.types.AlignmentKt;
import action.types.SideKt;
import action.widget.TextViewEx;
import analytics.AnalyticsEventArgument;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import anim.AnimationSpec;
import app.taldarex.TaldaRex;
import app.taldarex.TaldaRexStats;
import app.factory.AdErrorCode;
import app.factory.RewardAdResult;
import app.factory.StringBuilders;
import app.factory.StringConcat;
import app.preference.AppState;
import app.upgrade.util.AppHelpers;
import background.BackgroundTask;
import com.telmeto.swirlwalls.R;
import com.airbnb.lottie.LottieAnimationView;
import executors.ExecutorHolder;
import image.Image;
import image.SvgUrlImage;
import image.UrlImage;
import kotlin.jvm.internal.Intrinsics;
import messages.MessageUtils;
import messages.MessageBuilder;
import shuffle.ShuffleItem;
import storage.RemixColorEntity;
import strings.StringRepository;
import strings.TierCountFormatter;
import tasks.ExecutorTask;
import tasks.Task;
import text.StringBuilderFactory;
import model.CreditsModel;
import model.RemixImageSource;
import model.RenderContext;
import model.WallpaperRef;
import model.WallpaperRemixColor;
import model.WallpaperSummary;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class WallpaperHelpers {
    // Bit 0 of defaultsMask selects the shared default executor.
    public static ExecutorTask createExecutorTask(Executor executor, kotlin.jvm.functions.Function0 block, int defaultsMask) {
        Executor taskExecutor;
        if ((defaultsMask & 1) != 0) {
            taskExecutor = ExecutorHolder.install();
        } else {
            taskExecutor = executor;
        }
        Intrinsics.checkNotNullParameter(taskExecutor, "executor");
        return new ExecutorTask<>(taskExecutor, block);
    }

    // An H5AdsBridge (preferences, ads internals) slot no code reads; held as Object so these helpers don't need that class.
    public static Object defaultConfig;

    /**
     * Copies each argument's key and value as strings, then always adds android_sdk_version, so a
     * null list still yields a one-entry Bundle. Bundle keys are unique, so a repeated key keeps
     * its last value. An argument named android_sdk_version is replaced by the SDK entry written
     * afterwards.
     */
    public static Bundle toBundle(List<AnalyticsEventArgument> eventArguments) {
        Bundle keyValuePairs;
        if (eventArguments != null) {
            Intrinsics.checkNotNullParameter(eventArguments, "$this$toBundle");
            Bundle bundle = new Bundle();
            for (AnalyticsEventArgument eventArgument : eventArguments) {
                bundle.putString(eventArgument.key, eventArgument.value);
            }
            keyValuePairs = bundle;
        } else {
            keyValuePairs = new Bundle();
        }
        // The value is the "api_" prefix followed by the platform API level, e.g. SDK_INT 34 gives
        // "api_34".
        keyValuePairs.putString("android_sdk_version", StringBuilders.create("api_").append(Build.VERSION.SDK_INT).toString());
        return keyValuePairs;
    }

    /**
     * Maps the ad SDK's numeric error code to an AdErrorCode and keeps its message and domain.
     * Only codes 0 to 3 and 9 have their own constant: code 9 becomes MediationNoFill, while 8 or
     * any other unlisted code becomes UnknownError.
     */
    public static RewardAdResult toAdError(com.google.android.gms.ads.AdError adError) {
        AdErrorCode errorCode;
        switch (adError.getCode()) {
            case 0:
                errorCode = AdErrorCode.InternalError;
                break;
            case 1:
                errorCode = AdErrorCode.InvalidRequest;
                break;
            case 2:
                errorCode = AdErrorCode.NetworkError;
                break;
            case 3:
                errorCode = AdErrorCode.NoFill;
                break;
            case 9:
                errorCode = AdErrorCode.MediationNoFill;
                break;
            default:
                errorCode = AdErrorCode.UnknownError;
                break;
        }
        String message = adError.getMessage();
        // A null message or domain fails these checks instead of reaching RewardAdResult.
        Intrinsics.checkNotNullExpressionValue(message, "message");
        String domain = adError.getDomain();
        Intrinsics.checkNotNullExpressionValue(domain, "domain");
        return new RewardAdResult(errorCode, message, domain);
    }

    /**
     * Scans BackgroundTask.values() in declaration order, and the first constant whose key equals
     * value wins; areEqual also lets a null value match a null key. When nothing matches, task
     * stays null and checkNotNull throws, so callers must pass a known key.
     */
    public static BackgroundTask fromValue(String value) {
        BackgroundTask task = null;
        for (BackgroundTask candidate : BackgroundTask.values()) {
            if (Intrinsics.areEqual(candidate.key, value)) {
                task = candidate;
                break;
            }
        }
        Intrinsics.checkNotNull(task);
        return task;
    }

    /**
     * currentSummary is dereferenced without a check, so null throws NullPointerException. Whether
     * a tier image is added comes from showTierImages() on the same repository.
     */
    public static String getCurrentWallpaperLabel(StringRepository $this$getCurrentWallpaperLabel, WallpaperSummary currentSummary) {
        Intrinsics.checkNotNullParameter($this$getCurrentWallpaperLabel, "$this$getCurrentWallpaperLabel");
        return getWallpaperLabel($this$getCurrentWallpaperLabel, currentSummary.remix, currentSummary.wallpaper, $this$getCurrentWallpaperLabel.showTierImages());
    }

    /**
     * Returns the label of a UrlImage or SvgUrlImage and null for any other Image type. A null
     * image also gives null, since instanceof is false for null.
     */
    public static String extractLabel(Image image) {
        return image instanceof UrlImage ? ((UrlImage) image).label : (image instanceof SvgUrlImage ? ((SvgUrlImage) image).label : null);
    }

    /**
     * Builds the toast from two optional parts: the includes text when includeUs is true, and the
     * remix count message when remixes is non-null. With both parts present the result is
     * "<includes> <conjunction> <count>", e.g. "A and B" for parts "A" and "B" with conjunction
     * "and". One part alone is returned as is, and with neither the result is null.
     */
    public static String getPreviewFooterToast(StringRepository $this$getPreviewFooterToast, List<? extends RenderContext> remixes, boolean includeUs) {
        Intrinsics.checkNotNullParameter($this$getPreviewFooterToast, "$this$getPreviewFooterToast");
        String toast = null;
        String includedText = includeUs ? (String) $this$getPreviewFooterToast.previewIncludesText.getValue() : null;
        String remixCountMessage = getRemixCountMessage($this$getPreviewFooterToast, remixes);
        if (includedText != null && remixCountMessage != null) {
            toast = includedText + " " + (String) $this$getPreviewFooterToast.conjunctionText.getValue() + " " + remixCountMessage;
        } else if (includedText != null) {
            toast = includedText;
        } else if (remixCountMessage != null) {
            toast = remixCountMessage;
        }
        return toast;
    }

    /**
     * Returns null only for a null list; an empty list still builds the message, with remix_count
     * 0 and an empty tier_counts. remix_count counts every remix, while tier_counts lists only
     * remixes with a non-null tier. Example: five remixes, two of an ordinal-3 tier, one of an
     * ordinal-1 tier and two untiered. That gives remix_count 5 and pairs (ordinal-3 tier, 2) then
     * (ordinal-1 tier, 1), each rendered by TierCountFormatter.
     */
    public static String getRemixCountMessage(StringRepository $this$getRemixCountMessage, List<? extends RenderContext> remixes) {
        if (remixes == null) {
            return null;
        }
        int totalCount = remixes.size();
        ArrayList<RenderContext> tieredRemixes = new ArrayList<>();
        for (RenderContext remix : remixes) {
            // getTaldaRex is called again when grouping, so it must return the same value both
            // times.
            if (remix.getTaldaRex() != null) {
                tieredRemixes.add(remix);
            }
        }
        // Insertion-ordered grouping of remixes by their content tier.
        LinkedHashMap<TaldaRex, List<RenderContext>> remixesByTier = new LinkedHashMap<>();
        for (RenderContext remix : tieredRemixes) {
            TaldaRex tier = remix.getTaldaRex();
            List<RenderContext> tierRemixes = remixesByTier.get(tier);
            if (tierRemixes == null) {
                tierRemixes = new ArrayList<>();
                remixesByTier.put(tier, tierRemixes);
            }
            tierRemixes.add(remix);
        }
        ArrayList tierCountPairs = new ArrayList<>(remixesByTier.size());
        for (Map.Entry<TaldaRex, List<RenderContext>> entry : remixesByTier.entrySet()) {
            TaldaRex key = entry.getKey();
            // Keys are never null here, because untiered remixes were filtered out above.
            Intrinsics.checkNotNull(key);
            Integer count = entry.getValue().size();
            tierCountPairs.add(new kotlin.Pair(key, count));
        }
        // Highest tier first.
        List tierCountList = kotlin.collections.CollectionsKt.sortedWith(tierCountPairs, new Comparator() {
            @Override
            public final int compare(Object first, Object second) {
                // The arguments are swapped (second before first) to give descending ordinals. The
                // keys are distinct enum constants, so no two pairs tie.
                return kotlin.comparisons.ComparisonsKt.compareValues(((TaldaRex) ((kotlin.Pair) second).getFirst()).ordinal(), ((TaldaRex) ((kotlin.Pair) first).getFirst()).ordinal());
            }
        });
        MessageBuilder message = $this$getRemixCountMessage.getMessage(R.string.remix_count_available_with_tiers_message);
        message.putInt("remix_count", totalCount);
        // The joinToString arguments are a ", " separator, an empty prefix and postfix, and limit
        // -1, which means no truncation, so the "..." marker never appears.
        message.putString("tier_counts", kotlin.collections.CollectionsKt.joinToString(tierCountList, ", ", "", "", -1, "...", new TierCountFormatter($this$getRemixCountMessage)));
        return MessageUtils.build(message);
    }

    /**
     * Fills the wallpaper_name value of the using_wallpaper message with the shuffle item's name.
     */
    public static String getUsingWallpaper(StringRepository $this$getUsingWallpaper, ShuffleItem shuffleItem) {
        Intrinsics.checkNotNullParameter($this$getUsingWallpaper, "$this$getUsingWallpaper");
        Intrinsics.checkNotNullParameter(shuffleItem, "shuffleItem");
        MessageBuilder message = $this$getUsingWallpaper.getMessage(R.string.using_wallpaper);
        message.putString("wallpaper_name", shuffleItem.name);
        return MessageUtils.build(message);
    }

    /**
     * The name is the remix name alone when wallpaperRef is null or has the same name; otherwise
     * it is "wallpaper - remix", e.g. "Ocean - Night". The tier image markup is added only when
     * includeTierImage is set, the remix has a tier, that tier has an iconRes, and drawableNames
     * resolves it to a name. Any miss leaves the suffix empty.
     */
    public static String getWallpaperLabel(StringRepository $this$getWallpaperLabel, RenderContext remix, WallpaperRef wallpaperRef, boolean includeTierImage) {
        Intrinsics.checkNotNullParameter($this$getWallpaperLabel, "$this$getWallpaperLabel");
        Intrinsics.checkNotNullParameter(remix, "remix");
        String imageSrc = null;
        if (includeTierImage) {
            TaldaRex taldaRex = remix.getTaldaRex();
            if (taldaRex != null) {
                Intrinsics.checkNotNullParameter($this$getWallpaperLabel, "$this$createWallpaperTierImageSrcKey");
                Intrinsics.checkNotNullParameter(taldaRex, "taldaRex");
                // iconRes is a boxed Number and is checked for null, since a tier may carry no
                // icon resource.
                Number iconRes = taldaRex.iconRes;
                if (iconRes != null) {
                    int it = iconRes.intValue();
                    String imageName = $this$getWallpaperLabel.drawableNames.nameOf(it);
                    if (imageName != null) {
                        StringBuilder builder = StringBuilderFactory.startWith(' ');
                        TextViewEx.Companion companion = TextViewEx.Companion;
                        Intrinsics.checkNotNullParameter(imageName, "drawableName");
                        // Inline image markup understood by TextViewEx.
                        imageSrc = builder.append("[img src=" + imageName + "/]").toString();
                    }
                }
            }
        }
        // An empty string rather than null, so the concatenation adds nothing when no image
        // applies.
        String tierString = imageSrc == null ? "" : imageSrc;
        String wallpaperName = (wallpaperRef == null || Intrinsics.areEqual(wallpaperRef.name, remix.getName())) ? remix.getName() : wallpaperRef.name + " - " + remix.getName();
        return StringConcat.concat(wallpaperName, tierString);
    }

    /**
     * A null spec leaves the view unchanged. A looping spec sets repeat count -1, which Lottie
     * treats as repeating forever; otherwise 0 plays the animation once. The speed is narrowed to
     * float.
     */
    public static void applyAnimation(LottieAnimationView $this$applyAnimation, AnimationSpec animation) {
        Intrinsics.checkNotNullParameter($this$applyAnimation, "view");
        if (animation != null) {
            $this$applyAnimation.setSpeed((float) animation.speed);
            $this$applyAnimation.setRepeatCount(animation.loop ? -1 : 0);
            $this$applyAnimation.setAnimation(animation.asset);
        }
    }

    /**
     * creditId and creditType are wrapped in CreditsModel types, the tier name is resolved through
     * AppHelpers.findTierByName, and alignment and side are parsed only when present. An image
     * source is built only when both imageUrl and imageType are non-null, so imageOptions alone
     * never creates one. Fields the row does not hold are passed as false or null.
     */
    public static WallpaperRemixColor toWallpaperRemixColor(RemixColorEntity $this$toWallpaperRemixColor) {
        Intrinsics.checkNotNullParameter($this$toWallpaperRemixColor, "$this$toWallpaperRemixColor");
        return new WallpaperRemixColor(new CreditsModel.CreditId($this$toWallpaperRemixColor.creditId), $this$toWallpaperRemixColor.name, $this$toWallpaperRemixColor.color, new CreditsModel.CreditType($this$toWallpaperRemixColor.creditType), $this$toWallpaperRemixColor.premium, false, $this$toWallpaperRemixColor.position, ($this$toWallpaperRemixColor.imageUrl != null && $this$toWallpaperRemixColor.imageType != null) ? new RemixImageSource($this$toWallpaperRemixColor.imageUrl, $this$toWallpaperRemixColor.imageType, $this$toWallpaperRemixColor.imageOptions) : null, false, $this$toWallpaperRemixColor.alignment == null ? null : AlignmentKt.asAlignment($this$toWallpaperRemixColor.alignment), $this$toWallpaperRemixColor.side == null ? null : SideKt.asSide($this$toWallpaperRemixColor.side), null, AppHelpers.findTierByName($this$toWallpaperRemixColor.taldaRex), null, $this$toWallpaperRemixColor.colorDominant, $this$toWallpaperRemixColor.colorVibrant, $this$toWallpaperRemixColor.colorVibrantDark, $this$toWallpaperRemixColor.colorVibrantLight, $this$toWallpaperRemixColor.colorMuted, $this$toWallpaperRemixColor.colorMutedDark, $this$toWallpaperRemixColor.colorMutedLight, 10528);
    }

    public static void updateTaldaRexStats(AppState $this$updateTaldaRexStats, TaldaRexStats taldaRexStats) {
        Intrinsics.checkNotNullParameter($this$updateTaldaRexStats, "$this$updateTaldaRexStats");
        Intrinsics.checkNotNullParameter(taldaRexStats, "taldaRexStats");
        // These are the same five counters that readTaldaRexStats reads back.
        $this$updateTaldaRexStats.baseWallsCount().set(taldaRexStats.baseWallsCount);
        $this$updateTaldaRexStats.bronzeWallsCount().set(taldaRexStats.bronzeWallsCount);
        $this$updateTaldaRexStats.silverWallsCount().set(taldaRexStats.silverWallsCount);
        $this$updateTaldaRexStats.goldWallsCount().set(taldaRexStats.goldWallsCount);
        $this$updateTaldaRexStats.diamondWallsCount().set(taldaRexStats.diamondWallsCount);
    }

    public static TaldaRexStats readTaldaRexStats(AppState $this$taldaRexStats) {
        Intrinsics.checkNotNullParameter($this$taldaRexStats, "$this$taldaRexStats");
        // Each stored value is cast to Number and widened with longValue, so any boxed numeric
        // type reads back as a long. A non-numeric value would throw ClassCastException.
        return new TaldaRexStats(((Number) $this$taldaRexStats.baseWallsCount().value()).longValue(), ((Number) $this$taldaRexStats.bronzeWallsCount().value()).longValue(), ((Number) $this$taldaRexStats.silverWallsCount().value()).longValue(), ((Number) $this$taldaRexStats.goldWallsCount().value()).longValue(), ((Number) $this$taldaRexStats.diamondWallsCount().value()).longValue());
    }

    /**
     * Zero and positive values pass through unchanged; a negative value throws
     * IllegalArgumentException with no message.
     */
    public static int requireNonNegative(int i) {
        if (i < 0) {
            throw new IllegalArgumentException();
        }
        return i;
    }

    /**
     * Returns the reference so it can be used inline. The exception message is
     * String.valueOf(errorMessage), so a null errorMessage gives the text "null".
     */
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static boolean isDebuggable(ApplicationInfo $this$isDebuggable) {
        // True when the FLAG_DEBUGGABLE bit is set in flags, whatever the other bits are.
        return !(($this$isDebuggable.flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0);
    }

    public static boolean isSystemApp(ApplicationInfo $this$isSystemApp) {
        // Same bit test as isDebuggable, applied to FLAG_SYSTEM.
        return !(($this$isSystemApp.flags & ApplicationInfo.FLAG_SYSTEM) == 0);
    }

    public static boolean isValidBitmap(Bitmap $this$isValid) {
        // False for a recycled bitmap or one with zero or negative width or height. isRecycled is
        // checked first and short-circuits the size reads.
        return !($this$isValid.isRecycled() || $this$isValid.getWidth() <= 0 || $this$isValid.getHeight() <= 0);
    }
}
