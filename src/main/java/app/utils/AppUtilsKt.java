/*
 * Static helpers used across the app: converters from stored records to app models (credit
 * transactions, wallpaper settings), geometry on Rect2, lookups of theme attributes and screen
 * density, toasts, and intents that open store pages, custom tabs and system settings. Methods
 * ending in $default take a mask whose bits make them swap selected arguments for defaults before
 * doing the work. Store opening runs from openAppStore through loadUrlInStore, which falls back to
 * openCustomTab$default when no matching store app resolves. The overlay-permission opener falls
 * back to openSystemSettings. Level arithmetic converts between a value that grows by perDay each
 * day and milliseconds, and the duration helpers are built on valueToMillis.
 */
package app.utils;

import action.databinding.BindingUtils;
import action.types.AlignmentKt;
import action.types.SideKt;

import telmeto.wallpapers.model.Colors;
import telmeto.wallpapers.model.layermodifier.WallpaperLayerModifierBlendMode;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import errors.UnknownAdTypeException;
import compat.ContextColors;
import telmeto.credits2.AppTransactions;
import telmeto.credits2.CreditsPurchasedTransaction;
import telmeto.credits2.CreditsRewardedTransaction;
import telmeto.credits2.CreditsSpentTransaction;
import telmeto.credits2.CreditsTransaction;
import data.WallpaperRecord;
import dagger.internal.Preconditions;
import solmenix.FeatureInfo;
import solmenix.SolmeNixState;
import geometry.Rect2;
import app.upgrade.util.AppHelpers;
import solmenix.FeatureInfoComparator;
import resource.Resource;
import store.AppStoreDescriptor;
import strings.StringRepository;
import kotlin.text.StringsKt;
import theme.ConstantEnum;
import app.trigger.TriggerAction;
import app.trigger.TriggerItem;
import model.CreditsModel;
import wallpaper.RemixImageSource;
import wallpaper.WallpaperFile;
import wallpaper.WallpaperSettings;

import com.telmeto.swirlwalls.R;
import com.google.android.play.core.assetpacks.AssetPackModule;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class AppUtilsKt {

    /**
     * Stays null until the first getInstance call, which creates it. Every later call returns that
     * same component.
     */
    public static AssetPackComponent sharedComponent;

    /**
     * Returns a new rect and leaves the receiver unchanged. Each edge becomes a fraction of the
     * given size: with width 1080 and height 1920, a left of 540 becomes 0.5 and a top of 480
     * becomes 0.25. A zero width or height yields infinite or NaN edges through float division.
     */
    public static final Rect2 normalize(Rect2 $this$normalize, float width, float height) {
        Rect2 normalized = new Rect2($this$normalize);
        normalized.left /= width;
        normalized.right /= width;
        normalized.top /= height;
        normalized.bottom /= height;
        return normalized;
    }

    public static int resolveAttributeColor$default(Context $this$resolveAttributeColor, int attributeId, TypedValue typedValue, int defaultValue, int mask) {
        // Bit 2 of the mask replaces the passed TypedValue with a fresh one, and bit 4 makes 0 the
        // fallback value.
        if ((mask & 2) != 0) {
            typedValue = new TypedValue();
        }
        if ((mask & 4) != 0) {
            defaultValue = 0;
        }
        // Returns the raw data of the resolved attribute, with references followed. The result
        // falls back to defaultValue only when the theme cannot resolve the attribute.
        return $this$resolveAttributeColor.getTheme().resolveAttribute(attributeId, typedValue, true) ? typedValue.data : defaultValue;
    }

    public static int resolveAttributeDimension$default(Context $this$resolveAttributeDimension, int attributeId, TypedValue typedValue, int mask) {
        if ((mask & 2) != 0) {
            typedValue = new TypedValue();
        }
        int size;
        // The resolved complex dimension is converted to whole pixels with the current display
        // metrics. An attribute that does not resolve gives 0.
        if ($this$resolveAttributeDimension.getTheme().resolveAttribute(attributeId, typedValue, true)) {
            int data = typedValue.data;
            Resources resources = $this$resolveAttributeDimension.getResources();
            size = TypedValue.complexToDimensionPixelSize(data, resources.getDisplayMetrics());
        } else {
            size = 0;
        }
        return size;
    }

    /**
     * Sorts transactions into three lists by their type string, keeping input order within each
     * list. Entries are dropped without error when the type is null or unknown, or when dateTime,
     * credits or transactionId is null.
     */
    public static final AppTransactions toAppTransactions(Collection<CreditsTransaction> $this$toAppTransactions) {
        ArrayList<CreditsPurchasedTransaction> purchased = new ArrayList<>();
        ArrayList<CreditsRewardedTransaction> rewarded = new ArrayList<>();
        ArrayList<CreditsSpentTransaction> spent = new ArrayList<>();
        for (CreditsTransaction transaction : $this$toAppTransactions) {
            String type = transaction.type;
            if (type == null) {
                continue;
            }
            switch (type) {
                case "spent": {
                    CreditsSpentTransaction spentTransaction = null;
                    // A spent entry also needs a designId or a remixIds. Either one is enough, and
                    // the other is passed through as it is, possibly null.
                    if (transaction.dateTime != null && transaction.credits != null && transaction.transactionId != null
                            && (transaction.designId != null || transaction.remixIds != null)) {
                        spentTransaction = new CreditsSpentTransaction(transaction.dateTime, transaction.credits,
                                transaction.transactionId, transaction.designId, transaction.remixIds);
                    }
                    if (spentTransaction != null) {
                        spent.add(spentTransaction);
                    }
                    break;
                }
                case "rewarded": {
                    CreditsRewardedTransaction rewardedTransaction = null;
                    if (transaction.dateTime != null && transaction.credits != null && transaction.transactionId != null) {
                        rewardedTransaction = new CreditsRewardedTransaction(transaction.dateTime, transaction.credits,
                                transaction.transactionId);
                    }
                    if (rewardedTransaction != null) {
                        rewarded.add(rewardedTransaction);
                    }
                    break;
                }
                case "purchased": {
                    CreditsPurchasedTransaction purchasedTransaction = null;
                    if (transaction.dateTime != null && transaction.credits != null && transaction.transactionId != null) {
                        purchasedTransaction = new CreditsPurchasedTransaction(transaction.dateTime, transaction.credits,
                                transaction.transactionId);
                    }
                    if (purchasedTransaction != null) {
                        purchased.add(purchasedTransaction);
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // The constructor takes the lists in the order rewarded, purchased, spent, which differs
        // from the order in which they are declared above.
        return new AppTransactions(rewarded, purchased, spent);
    }

    public static final WallpaperSettings toWallpaperSettings(WallpaperRecord $this$toWallpaperSettings, WallpaperFile activeFile) {
        CreditsModel.CreditId creditId = new CreditsModel.CreditId($this$toWallpaperSettings.id);
        String str = $this$toWallpaperSettings.name;
        Colors colors = $this$toWallpaperSettings.colors;
        float f = $this$toWallpaperSettings.offsetX;
        float f2 = $this$toWallpaperSettings.offsetY;
        CreditsModel.CreditType creditType = new CreditsModel.CreditType($this$toWallpaperSettings.type);
        boolean isVisibleOnHomeScreen = $this$toWallpaperSettings.visibleOnHomeScreen;
        int num = $this$toWallpaperSettings.position;
        // A remix source is built only when both the image id and its url are present. The image
        // type is passed through even when it is null.
        RemixImageSource remixImageSource = (($this$toWallpaperSettings.remixImageId == null || $this$toWallpaperSettings.remixImageUrl == null) ? null : new RemixImageSource($this$toWallpaperSettings.remixImageId, $this$toWallpaperSettings.remixImageUrl, $this$toWallpaperSettings.remixImageType));
        boolean z = false;
        String str4 = $this$toWallpaperSettings.alignment;
        // Alignment and side strings are parsed only when present, and null is passed otherwise.
        // The tier is looked up by its stored name.
        return new WallpaperSettings(creditId, str, colors, activeFile, f, f2, creditType, isVisibleOnHomeScreen, num, remixImageSource, z, (str4 != null ? AlignmentKt.asAlignment(str4) : null), ($this$toWallpaperSettings.side != null ? SideKt.asSide($this$toWallpaperSettings.side) : null), null, AppHelpers.findTierByName($this$toWallpaperSettings.tier), null, $this$toWallpaperSettings.creatorName, $this$toWallpaperSettings.creatorUrl, $this$toWallpaperSettings.sourceName, $this$toWallpaperSettings.sourceUrl, $this$toWallpaperSettings.licenseName, $this$toWallpaperSettings.licenseUrl, $this$toWallpaperSettings.note, 41984);
    }

    public static Toast toast$default(Context $this$toast, int stringId, boolean isLong, int mask) {
        // With bit 2 of the mask set, the isLong argument is ignored and the toast is long. The
        // callers in this class pass false with mask 2, so their toasts are long.
        if ((mask & 2) != 0) {
            isLong = true;
        }
        String string = $this$toast.getString(stringId);
        return toast($this$toast, string, isLong);
    }

    /**
     * Hashes all files in list order as one continuous byte stream, so reordering the list changes
     * the result. Each file is read in 8 KB chunks and closed before the next one opens. An empty
     * list hashes zero bytes.
     */
    public static String computeSha256(List<File> filesToEncrypt) throws IOException, NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("SHA256");
        byte[] buf = new byte[8192];
        for (File f : filesToEncrypt) {
            try (InputStream is = new FileInputStream(f)) {
                int n;
                do {
                    n = is.read(buf);
                    if (n > 0) {
                        md.update(buf, 0, n);
                    }
                } while (n != -1);
            }
        }
        // URL-safe, unwrapped and unpadded, so the 32-byte digest becomes 43 characters.
        return Base64.encodeToString(md.digest(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public static final long millisSinceFeature(double value, FeatureInfo featureInfo, double perDay) {
        // Measures time from a hundredth of a level below the feature's minimumLevel, so a value
        // exactly at that level still gives a positive duration. With perDay 1 that is about
        // 864000 ms, a hundredth of a day.
        return valueToMillis(value - (featureInfo.minimumLevel - 0.01), perDay);
    }

    public static final TriggerAction getActionType(TriggerItem $this$getActionType) {
        // With no action-type extra the item maps to ACTION_NONE. An extra that matches no
        // TriggerAction key makes requireNonNull throw a NullPointerException.
        String actionTypeId = $this$getActionType.getIntent().getStringExtra("extra_trigger_action_type");
        if (actionTypeId != null) {
            TriggerAction found = null;
            for (TriggerAction action : TriggerAction.values()) {
                if (Objects.equals(action.key, actionTypeId)) {
                    found = action;
                    break;
                }
            }
            return Objects.requireNonNull(found);
        }
        return TriggerAction.ACTION_NONE;
    }

    /** Returns the last feature of kind 1, in sorted order, whose threshold has been reached by the value. */
    public static final FeatureInfo findReachedFeature(double value, List<FeatureInfo> features) {
        List<FeatureInfo> sorted;
        // A null list gives null. Only entries with a feature that toTaldaRex maps to a non-null
        // result are kept, and they are sorted by FeatureInfoComparator.
        if (features != null) {
            ArrayList<FeatureInfo> meterFeatures = new ArrayList<>();
            for (FeatureInfo feature : features) {
                if (feature.feature != null && app.upgrade.util.AppHelpersKt.toTaldaRex(feature.feature) != null) {
                    meterFeatures.add(feature);
                }
            }
            sorted = kotlin.collections.CollectionsKt.sortedWith(meterFeatures, new FeatureInfoComparator<>());
        } else {
            sorted = null;
        }
        if (sorted != null) {
            // Walks the sorted list backwards and returns the first entry whose minimumLevel the
            // value meets or exceeds. If none is met, the result is null.
            ListIterator<FeatureInfo> iterator = sorted.listIterator(sorted.size());
            while (iterator.hasPrevious()) {
                FeatureInfo feature = iterator.previous();
                if (value >= feature.minimumLevel) {
                    return feature;
                }
            }
        }
        return null;
    }

    public static final boolean isSuccessWithData(Resource<?> resource) {
        // A Success whose data is null counts as false, as does any other Resource subtype.
        return resource instanceof Resource.Success && ((Resource.Success<?>) resource).data != null;
    }

    /**
     * The method is synchronized, so concurrent first calls create only one component.
     */
    public static synchronized AssetPackComponent getInstance(Context context) {
        if (sharedComponent == null) {
            Context applicationContext = context.getApplicationContext();
            // Building the module from the application context keeps the long-lived shared
            // component from holding on to an Activity. The passed context is used only if
            // getApplicationContext returns null.
            AssetPackModule module = new AssetPackModule(applicationContext != null ? applicationContext : context);
            Preconditions.checkBuilderRequirement(module, AssetPackModule.class);
            sharedComponent = new AssetPackComponent(module);
        }
        return sharedComponent;
    }

    public static void openCustomTab$default(Context context, String url, int toolbarColor, int mask) {
        // Bit 2 of the mask swaps the toolbarColor argument for the theme's windowBackground
        // color, resolved with a fresh TypedValue and 0 as the fallback.
        int color = (mask & 2) != 0 ? resolveAttributeColor$default(context, android.R.attr.windowBackground, null, 0, 6) : toolbarColor;
        Intent intent = new Intent("android.intent.action.VIEW");
        // Forces full alpha: 0x00336699 becomes 0xFF336699.
        Integer opaqueColor = color | 0xff000000;
        intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
        // Under the Custom Tabs protocol, a SESSION extra, even with a null binder, marks the VIEW
        // intent as a custom-tab request.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle sessionExtras = new Bundle();
            sessionExtras.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(sessionExtras);
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        Bundle colorExtras = new Bundle();
        if (opaqueColor != null) {
            colorExtras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", opaqueColor);
        }
        intent.putExtras(colorExtras);
        intent.setData(Uri.parse(url));
        Object lock = ContextColors.lock;
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent, null);
    }

    /**
     * Passes this app's own package name as the application id and appPackageName as the referrer.
     * It returns true whichever path loadUrlInStore takes.
     */
    public static final boolean openAppStore(Context $this$openAppStore, AppStoreDescriptor appStoreDescriptor, String appPackageName) {
        String packageName = $this$openAppStore.getPackageName();
        loadUrlInStore($this$openAppStore, appStoreDescriptor, packageName, appPackageName);
        return true;
    }

    public static final boolean loadUrlInStore(Context $this$loadUrlInStore, AppStoreDescriptor appStoreDescriptor, String applicationId,
            String referrer) {
        String storeUrl = appStoreDescriptor.getStoreUrl(applicationId, referrer);
        String storeApplicationId = appStoreDescriptor.getStoreApplicationId();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(storeUrl));
        ResolveInfo info = null;
        try {
            // Looks for the first activity that can view the store url and belongs to the store's
            // own package, comparing names case-sensitively. Any exception from the query leaves
            // info null.
            List<ResolveInfo> activities = $this$loadUrlInStore.getPackageManager().queryIntentActivities(intent, 64);
            for (ResolveInfo candidate : activities) {
                ActivityInfo activityInfo = candidate.activityInfo;
                if (activityInfo != null && StringsKt.equals(activityInfo.packageName, storeApplicationId, false)) {
                    info = candidate;
                    break;
                }
            }
        } catch (Exception e) {
            // Without a resolved store app the URL is opened in a custom tab below.
        }
        if (info != null) {
            Intent storeIntent = new Intent("android.intent.action.VIEW");
            storeIntent.setData(Uri.parse(storeUrl));
            // Needed when the context is not an activity.
            storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityInfo activityInfo = info.activityInfo;
            // Setting an explicit class sends the url straight to the matched store activity
            // rather than through a chooser.
            storeIntent.setClassName(activityInfo.packageName, activityInfo.name);
            $this$loadUrlInStore.startActivity(storeIntent);
        } else {
            // Mask 2 uses the theme background as the toolbar color. The method returns true on
            // both paths.
            openCustomTab$default($this$loadUrlInStore, storeUrl, 0, 2);
        }
        return true;
    }

    /**
     * Replaces the receiver's edges in place with the rect mapped by the matrix. When the matrix
     * rotates, the result is the axis-aligned bounds of the mapped corners. A scale of 2 turns (1,
     * 1, 3, 4) into (2, 2, 6, 8).
     */
    public static final void mapMatrix(Rect2 $this$mapMatrix, Matrix matrix) {
        RectF rect = new RectF();
        rect.set($this$mapMatrix.left, $this$mapMatrix.top, $this$mapMatrix.right, $this$mapMatrix.bottom);
        matrix.mapRect(rect);
        float left = rect.left;
        float top = rect.top;
        float right = rect.right;
        float bottom = rect.bottom;
        $this$mapMatrix.left = left;
        $this$mapMatrix.top = top;
        $this$mapMatrix.right = right;
        $this$mapMatrix.bottom = bottom;
    }

    public static final void mirrorX(Rect2 $this$mirrorX, Rect2 referenceRect) {
        // The copy is needed because left is overwritten before right is computed from the old
        // left.
        Rect2 original = new Rect2($this$mirrorX);
        float referenceRight = referenceRect.right;
        // Reflects the horizontal span using only the reference's right edge, and leaves top and
        // bottom unchanged. With reference right 100, a span of 10 to 30 becomes 70 to 90.
        $this$mirrorX.left = referenceRight - original.right;
        $this$mirrorX.right = referenceRight - original.left;
    }

    public static final Guideline createGuideline(Context context, int orientation) {
        Guideline $this$apply = new Guideline(context);
        $this$apply.setId(View.generateViewId());
        // The generated id lets constraints reference this guideline.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // The orientation is set only in the layout params, and no guide position is set here.
        params.orientation = orientation;
        $this$apply.setLayoutParams(params);
        return $this$apply;
    }

    public static final boolean openSystemAlertWindowPermissionSettings(Context $this$openSystemAlertWindowPermissionSettings,
            StringRepository stringRepository, boolean withPackageUri) {
        boolean opened = false;
        Toast toast = null;
        try {
            // Below API 23 nothing is opened or toasted, and the method returns false from inside
            // the try.
            if (Build.VERSION.SDK_INT >= 23) {
                // The toast is shown before launching, so the catch blocks can cancel it if the
                // launch fails.
                toast = toast$default($this$openSystemAlertWindowPermissionSettings,
                        R.string.grant_system_alert_window_permission_toast, false, 2);
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                if (!($this$openSystemAlertWindowPermissionSettings instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                if (withPackageUri) {
                    // A package: uri points the overlay screen at this app.
                    intent.setData(getPackageUri($this$openSystemAlertWindowPermissionSettings));
                }
                $this$openSystemAlertWindowPermissionSettings.startActivity(intent);
                opened = true;
            }
            return opened;
        } catch (SecurityException e) {
            if (toast != null) {
                toast.cancel();
            }
        } catch (ActivityNotFoundException e) {
            if (toast != null) {
                toast.cancel();
            }
            if (withPackageUri) {
                // Retries once without the package uri. The retry passes false, so it cannot
                // recurse again.
                return openSystemAlertWindowPermissionSettings($this$openSystemAlertWindowPermissionSettings, stringRepository, false);
            }
        }
        // Reached after a SecurityException, or after an ActivityNotFoundException when no package
        // uri was used. In both cases the general settings screen opens, and the method returns
        // false.
        openSystemSettings($this$openSystemAlertWindowPermissionSettings);
        return opened;
    }

    public static final boolean openSystemSettings(Context context) {
        // Returns false even when the settings screen opens, so callers of the overlay opener see
        // false whenever this fallback ran.
        context.startActivity(new Intent("android.settings.SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        toast$default(context, R.string.system_alert_window_security_exception_toast, false, 2);
        return false;
    }

    public static final Uri getPackageUri(Context context) {
        return Uri.parse("package:" + context.getPackageName());
    }

    public static final Toast toast(Context $this$toast, String string, boolean isLong) {
        // The toast is shown at once and returned so the caller can cancel it.
        Toast toast = Toast.makeText($this$toast, string, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }

    public static Toast toast$default(Context $this$toast, String string, boolean isLong, int mask) {
        // As with the int overload, bit 2 of the mask forces a long toast.
        return toast($this$toast, string, (mask & 2) != 0 ? true : isLong);
    }

    public static final WallpaperLayerModifierBlendMode findBlendMode(String code) {
        // A linear scan over all blend modes. A code that matches none gives null, and a null code
        // matches only a mode whose code is null.
        for (WallpaperLayerModifierBlendMode mode : WallpaperLayerModifierBlendMode.values()) {
            if (Objects.equals(mode.getCode(), code)) {
                return mode;
            }
        }
        return null;
    }

    /**
     * Reads four bytes little-endian as an unsigned value. For bytes 01 00 00 80, the shifted int
     * is negative, and the mask turns it into 2147483649.
     */
    public static long readUnsignedInt(byte[] data, int off) {
        int low = readUnsignedShort(data, off);
        return (readUnsignedShort(data, off + 2) << 16 | low) & 0xffffffffL;
    }

    public static final float dpToPx(Context $this$dpToPx, float dp) {
        Resources resources = $this$dpToPx.getResources();
        // Uses densityDpi against the 160 dpi baseline without rounding: 10 dp at 480 dpi gives
        // 30.0 px.
        return (resources.getDisplayMetrics().densityDpi / 160.0f) * dp;
    }

    public static final long millisSinceThreshold(double value, double threshold, double perDay) {
        // Same offset as millisSinceFeature, taking the threshold directly instead of from a
        // FeatureInfo.
        return valueToMillis(value - (threshold - 0.01), perDay);
    }

    public static int readUnsignedShort(byte[] data, int off) {
        // Reads two bytes little-endian: 0x34 at off and 0x12 at off + 1 give 0x1234. The array
        // needs at least off + 2 bytes.
        int b0 = data[off] & 0xFF;
        return (data[off + 1] & 0xFF) << 8 | b0;
    }

    public static boolean isInProgress(int status) {
        return status == 1 || status == 7 || status == 2 || status == 3;
    }

    public static boolean isFinished(int status) {
        return status == 5 || status == 6 || status == 4;
    }

    public static final boolean buyLicenseUpsellAddsSolmeNixToStack(SolmeNixState solmeNixState) {
        // A null value or Boolean.FALSE gives false. Only Boolean.TRUE gives true.
        return Objects.equals((Boolean) solmeNixState.getLockedVisible().getValue(), Boolean.TRUE);
    }

    /** Converts a value that grows by perDay each day into milliseconds. */
    public static final long valueToMillis(double value, double perDay) {
        // A day is 86400000 ms, and the cast truncates toward zero: value 3 with perDay 1.5 is 2
        // days, or 172800000.
        return (long) (value / perDay * 86400000);
    }

    public static final double millisToValue(long millis, double perDay) {
        // Inverse of valueToMillis: 43200000 ms with perDay 4 gives 2.0.
        return (double) millis / 86400000 * perDay;
    }

    public static final int getLabel(ConstantEnum $this$getLabel) {
        int label;
        // Maps by ordinal, so reordering the enum's constants changes which label each gets. Any
        // ordinal above 6 throws.
        switch ($this$getLabel.ordinal()) {
            case 0:
                label = R.string.theme_app_stylized;
                break;
            case 1:
                label = R.string.theme_light_label;
                break;
            case 2:
                label = R.string.theme_dark_label;
                break;
            case 3:
                label = BindingUtils.supportsSystemTheme() ? R.string.theme_system_default : R.string.theme_battery_saver;
                break;
            case 4:
                label = R.string.theme_wallpaper_label;
                break;
            case 5:
                label = R.string.theme_wallpaper_dim_label;
                break;
            case 6:
                label = R.string.theme_wallpaper_blur_label;
                break;
            default:
                throw new UnknownAdTypeException(1);
        }
        return label;
    }

    public static final double getValueOrDefault(Double value, double offset, double perDay) {
        // A null value defaults to five days (120 hours) of growth plus the offset: perDay 2 and
        // offset 1 give 11.
        return value != null ? value.doubleValue() : millisToValue(TimeUnit.HOURS.toMillis(120L), perDay) + offset;
    }

    public static boolean isRetryableCode(int $this$isRetryableCode) {
        return $this$isRetryableCode == 2 || $this$isRetryableCode == 7 || $this$isRetryableCode == 3;
    }

    public static boolean isBackwardTransition(int current, int next) {
        // A current status of 5, 6 or 4 counts any different next status as backward, except that
        // 6 also allows 5. A 3 counts 2, 7, 1 and 8 as backward, a 2 counts 1 and 8, and every
        // other current status gives false.
        if (current == 5) {
            if (next != 5) {
                return true;
            }
            current = 5;
        }
        if (current == 6 && next != 6 && next != 5) {
            return true;
        }
        if (current == 4 && next != 4) {
            return true;
        }
        if (current == 3 && (next == 2 || next == 7 || next == 1 || next == 8)) {
            return true;
        }
        return current == 2 && (next == 1 || next == 8);
    }

    public static boolean openAppStoreForPackage(Context $this$openAppStoreForPackage, AppStoreDescriptor appStoreDescriptor, String appPackageName, String referrer, int mask) {
        // Opens the store page for appPackageName itself with a null referrer. The referrer and
        // mask arguments are not read.
        loadUrlInStore($this$openAppStoreForPackage, appStoreDescriptor, appPackageName, null);
        return true;
    }

    // The helpers above under the names other parts of the app call them by.

    /** getActionType under its other name. */
    public static final TriggerAction getTriggerActionType(TriggerItem $this$getTriggerActionType) {
        return getActionType($this$getTriggerActionType);
    }

    /** valueToMillis for a level counted in days. */
    public static final long daysToMillis(double value, double perDay) {
        return valueToMillis(value, perDay);
    }

    /** millisToValue for a level counted in days. */
    public static final double millisToDays(long millis, double perDay) {
        return millisToValue(millis, perDay);
    }

    /** millisSinceFeature under its other name. */
    public static final long featureDurationMillis(double value, FeatureInfo featureInfo, double perDay) {
        return millisSinceFeature(value, featureInfo, perDay);
    }

    /** millisSinceThreshold under its other name. */
    public static final long computeDurationMillis(double value, double threshold, double perDay) {
        return millisSinceThreshold(value, threshold, perDay);
    }

    /** findReachedFeature under its other name. */
    public static final FeatureInfo findFeatureForValue(double value, List<FeatureInfo> features) {
        return findReachedFeature(value, features);
    }

    /** getValueOrDefault under its other name. */
    public static final double resolveFeatureValue(Double value, double offset, double perDay) {
        return getValueOrDefault(value, offset, perDay);
    }

    /** getLabel for a theme mode. */
    public static final int getThemeLabelRes(ConstantEnum $this$getThemeLabelRes) {
        return getLabel($this$getThemeLabelRes);
    }

    /** buyLicenseUpsellAddsSolmeNixToStack under its other name. */
    public static final boolean isUpsellSolmeNixEnabled(SolmeNixState solmeNixState) {
        return buyLicenseUpsellAddsSolmeNixToStack(solmeNixState);
    }

    /** findBlendMode under its other name. */
    public static final WallpaperLayerModifierBlendMode findBlendModeByCode(String code) {
        return findBlendMode(code);
    }

    /** toast$default under its other name. */
    public static Toast showToast(Context $this$showToast, String string, boolean isLong, int mask) {
        return toast$default($this$showToast, string, isLong, mask);
    }

}
