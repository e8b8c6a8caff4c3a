package strings;

import android.content.Context;
import android.content.res.Resources;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.taldarex.TaldaRexSource;
import messages.MessageBuilder;
import resources.ResourceProvider;
import solmenix.SolmeNixConstants;
import solmenix.SolmeNixManager;
import telmeto.feature.WallpaperTier;

import javax.inject.Inject;

/**
 * Reads the app's string resources through the application context, so view models and services
 * can look up texts without holding an Activity.
 */
public class StringRepository {

    public final Context context;

    // Set only by the full constructor (ContentRepositoryFactory); null for a plain repository.
    public final ResourceProvider resourceProvider;
    public final Object buildConfig;
    public final dagger.Lazy<?> featureGate;
    public final dagger.Lazy<SolmeNixManager> solmeNix;
    public final dagger.Lazy<SolmeNixConstants> solmeNixConstants;
    public final dagger.Lazy<TaldaRexSource> taldaRex;
    public final dagger.Lazy<?> userPreferences;

    @Inject
    public StringRepository(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.resourceProvider = null;
        this.buildConfig = null;
        this.featureGate = null;
        this.solmeNix = null;
        this.solmeNixConstants = null;
        this.taldaRex = null;
        this.userPreferences = null;
    }

    /**
     * The repository with the feature-meter parts: the meter and its tiers are read lazily, when
     * a label first needs them.
     */
    public StringRepository(StringRepository system, ResourceProvider resourceProvider, Object buildConfig,
                            dagger.Lazy<?> featureGate, dagger.Lazy<SolmeNixManager> solmeNix,
                            dagger.Lazy<SolmeNixConstants> solmeNixConstants, dagger.Lazy<TaldaRexSource> taldaRex,
                            dagger.Lazy<?> userPreferences) {
        this.context = system.context;
        this.resourceProvider = resourceProvider;
        this.buildConfig = buildConfig;
        this.featureGate = featureGate;
        this.solmeNix = solmeNix;
        this.solmeNixConstants = solmeNixConstants;
        this.taldaRex = taldaRex;
        this.userPreferences = userPreferences;
    }

    public Resources getResources() {
        return context.getResources();
    }

    public String getString(int resId) {
        return getResources().getString(resId);
    }

    public String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    /** Shows the string resId as a short toast. */
    public void show(int resId) {
        android.widget.Toast.makeText(context, resId, android.widget.Toast.LENGTH_SHORT).show();
    }

    public CharSequence getText(int resId) {
        return getResources().getText(resId);
    }

    public CharSequence getCharSequence(int resId) {
        return getText(resId);
    }

    public String getQuantityString(int resId, int quantity, Object... formatArgs) {
        return getResources().getQuantityString(resId, quantity, formatArgs);
    }

    public List<String> getStringList(int arrayResId) {
        return Arrays.asList(getResources().getStringArray(arrayResId));
    }

    // Templates with {key} parts; every name below is the same lookup.

    public MessageBuilder getTemplate(int resId) {
        return new MessageBuilder(getText(resId));
    }

    public MessageBuilder template(int resId) {
        return getTemplate(resId);
    }

    public MessageBuilder messageBuilder(int resId) {
        return getTemplate(resId);
    }

    public MessageBuilder getMessageBuilder(int resId) {
        return getTemplate(resId);
    }

    public MessageBuilder createMessage(int resId) {
        return getTemplate(resId);
    }

    public MessageBuilder getPhrase(int resId) {
        return getTemplate(resId);
    }

    public MessageBuilder phrase(int resId) {
        return getTemplate(resId);
    }

    public MessageBuilder pluralPhrase(int pluralsResId, int quantity) {
        return new MessageBuilder(getResources().getQuantityText(pluralsResId, quantity));
    }

    public MessageBuilder pluralMessageBuilder(int pluralsResId, int quantity) {
        return pluralPhrase(pluralsResId, quantity);
    }

    /**
     * The display name of a feature or tier, from the string "feature_name_" + its name in lower
     * case; the constant's name is used when no such string exists. With spaceNeeded a trailing
     * space is added, for labels that put the name before other text.
     */
    public String getFeatureName(WallpaperTier feature, boolean spaceNeeded) {
        String key = "feature_name_" + feature.name().toLowerCase(Locale.ROOT);
        int id = getResources().getIdentifier(key, "string", context.getPackageName());
        String name = id != 0 ? getString(id) : feature.name();
        return spaceNeeded ? name + " " : name;
    }

    public String featureName(WallpaperTier feature, boolean spaceNeeded) {
        return getFeatureName(feature, spaceNeeded);
    }

    public String getFeatureLabel(WallpaperTier feature, boolean spaceNeeded) {
        return getFeatureName(feature, spaceNeeded);
    }

    /** A clock time of day, such as 14:30, in the user's locale. */
    public String formatTime(long timeMillis) {
        return android.text.format.DateFormat.getTimeFormat(context).format(new Date(timeMillis));
    }

    /**
     * A duration as days, hours and minutes ("1 day 2 hours" or "1d 2h"), the two largest units
     * that are not zero. allowLocale uses the locale's digits; withSeconds adds seconds when the
     * duration is under a minute.
     */
    public String formatDuration(long millis, boolean allowLocale, DurationFormat format, boolean withSeconds) {
        boolean abbreviated = format == DurationFormat.Abbreviated;
        long total = Math.max(0L, millis);
        long days = TimeUnit.MILLISECONDS.toDays(total);
        long hours = TimeUnit.MILLISECONDS.toHours(total) % 24;
        long minutes = TimeUnit.MILLISECONDS.toMinutes(total) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(total) % 60;
        long[] amounts = {days, hours, minutes, seconds};
        String[] shortUnits = {"d", "h", "m", "s"};
        String[] longUnits = {"day", "hour", "minute", "second"};
        Locale locale = allowLocale ? Locale.getDefault() : Locale.ROOT;
        StringBuilder out = new StringBuilder();
        int parts = 0;
        int last = withSeconds && total < TimeUnit.MINUTES.toMillis(1) ? 3 : 2;
        for (int i = 0; i <= last && parts < 2; i++) {
            if (amounts[i] == 0) continue;
            if (out.length() > 0) out.append(' ');
            out.append(String.format(locale, "%d", amounts[i]));
            if (abbreviated) {
                out.append(shortUnits[i]);
            } else {
                out.append(' ').append(longUnits[i]).append(amounts[i] == 1 ? "" : "s");
            }
            parts++;
        }
        if (out.length() == 0) {
            out.append(String.format(locale, "%d", 0L)).append(abbreviated ? shortUnits[2] : " minutes");
        }
        return out.toString();
    }

    public String formatDuration(long millis, boolean allowLocale, DurationFormat format) {
        return formatDuration(millis, allowLocale, format, false);
    }

    /** A duration in the default format, without seconds. */
    public String formatDuration(long millis, boolean allowLocale) {
        return formatDuration(millis, allowLocale, null, false);
    }

    public String formatDuration(long millis) {
        return formatDuration(millis, false, null, false);
    }

    /**
     * The Kotlin default-arguments form: bit 1 of mask leaves allowLocale false, bit 2 leaves the
     * format unset and bit 3 leaves withSeconds false.
     */
    public static String formatDuration(StringRepository repository, long millis, boolean allowLocale, DurationFormat format, boolean withSeconds, int mask, Object marker) {
        if ((mask & 2) != 0) allowLocale = false;
        if ((mask & 4) != 0) format = null;
        if ((mask & 8) != 0) withSeconds = false;
        return repository.formatDuration(millis, allowLocale, format, withSeconds);
    }

    public static String formatDurationDefault(StringRepository repository, long millis, boolean allowLocale, DurationFormat format, boolean withSeconds, int mask, Object marker) {
        return formatDuration(repository, millis, allowLocale, format, withSeconds, mask, marker);
    }

    public static String formatDuration$default(StringRepository repository, long millis, boolean allowLocale, DurationFormat format, boolean withSeconds, int mask, Object marker) {
        return formatDuration(repository, millis, allowLocale, format, withSeconds, mask, marker);
    }

    /**
     * A time left as the notification titles show it: whole days and hours ("2 days 4 hours"),
     * in the locale's digits.
     */
    public String formatDays(long millis) {
        return formatDuration(millis, true, DurationFormat.Full, false);
    }

    /** The app's name (R.string.app_name). */
    public ResourceString getAppName() {
        return new ResourceString(this, com.telmeto.swirlwalls.R.string.app_name);
    }

    /** The feature meter, by the name the meter screens read it (null for a plain repository). */
    public dagger.Lazy<SolmeNixManager> getSolmeNixManager() {
        return solmeNix;
    }

    /** The app's own name, read where templates take an app_name argument. */
    public final AppNameInfo appInfo = new AppNameInfo();

    /** The app's name as the templates read it. */
    public final class AppNameInfo {
        /** The app's name (R.string.app_name). */
        public String getName() {
            return getString(com.telmeto.swirlwalls.R.string.app_name);
        }

        /** Same as getName. */
        public String appName() {
            return getName();
        }
    }

    /** The template of the string resource resId (same as getTemplate). */
    public MessageBuilder getMessage(int resId) {
        return getTemplate(resId);
    }

    /** Labels carry the tier icon when this repository knows the content tiers (the feature-meter one). */
    public boolean showTierImages() {
        return this.taldaRex != null;
    }

    /** The opening of a preview's footer toast (what the preview includes). */
    public final kotlin.Lazy<String> previewIncludesText = kotlin.LazyKt.lazy(() -> getString(com.telmeto.swirlwalls.R.string.preview_includes_text));

    /** The toast shown once the system time is trusted again (the feature-meter time error closes). */
    public final kotlin.Lazy<String> systemTimeMessage = kotlin.LazyKt.lazy(() -> getString(com.telmeto.swirlwalls.R.string.feature_meter_system_time_valid_toast));

    /** The feature-meter error screen's texts while the system time is not trusted (the meter is locked). */
    public final kotlin.Lazy<String> lockedTitle = kotlin.LazyKt.lazy(() -> getString(com.telmeto.swirlwalls.R.string.feature_meter_system_time_locked_title));
    public final kotlin.Lazy<String> lockedMessage1 = kotlin.LazyKt.lazy(() -> getString(com.telmeto.swirlwalls.R.string.feature_meter_system_time_locked_message_1));
    public final kotlin.Lazy<String> lockedMessage2 = kotlin.LazyKt.lazy(() -> getString(com.telmeto.swirlwalls.R.string.feature_meter_system_time_locked_message_2));
    public final kotlin.Lazy<String> lockedMessage3 = kotlin.LazyKt.lazy(() -> getString(com.telmeto.swirlwalls.R.string.feature_meter_system_time_locked_message_3));

    /** The name of the upgrade (buy-licence) action, as the meter texts quote it. */
    public final kotlin.Lazy<String> upgradeLabel = kotlin.LazyKt.lazy(() -> getString(com.telmeto.swirlwalls.R.string.feature_meter_upgrade_label));

    /** The word joining two parts of a sentence ("and"). */
    public final kotlin.Lazy<String> conjunctionText = kotlin.LazyKt.lazy(() -> getString(com.telmeto.swirlwalls.R.string.conjunction_and));

    /** The resource names of drawables, for inline image markup. */
    public final DrawableNames drawableNames = new DrawableNames();

    /** Looks up the entry name of a drawable resource id. */
    public final class DrawableNames {
        /** The entry name of the resource (e.g. "ic_tier_gold"), or null when the id is unknown. */
        public String nameOf(int resId) {
            try {
                return getResources().getResourceEntryName(resId);
            } catch (android.content.res.Resources.NotFoundException e) {
                return null;
            }
        }
    }

    /** The title of the feed card saying this version must be updated. */
    public String appUpdateRequiredTitle() {
        return getString(com.telmeto.swirlwalls.R.string.app_update_required_info_item_title);
    }

    /** The summary of the feed card saying this version must be updated. */
    public String appUpdateRequiredSummary() {
        return getString(com.telmeto.swirlwalls.R.string.app_update_required_info_item_summary);
    }

    /** The toast shown while the store opens for the required update. */
    public String appUpdateRequiredToast() {
        return getString(com.telmeto.swirlwalls.R.string.app_update_required_store_transition_toast);
    }
}
