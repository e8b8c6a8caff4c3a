/*
 * Builds NavigateData values for the app's screens and wraps them in Command objects for the
 * AppCommands requests, alongside a few actions that start an activity, a dialog or the wallpaper
 * picker directly. Each destination method pairs a navigation-graph id with an argument Bundle
 * whose keys the target screen reads back, so renaming a key here breaks that screen. Several
 * requests share one destination, and a group of requests throws because it has no screen. The one
 * piece of shared state is appState, read only when choosing which upgrade screen to open.
 */
package app.navargs;

import telmeto.bottomsheet.BottomSheetFragmentActivity;
import telmeto.error.ApiError;
import telmeto.error.ErrorType;
import telmeto.error.RewardAdErrorType;
import telmeto.feature.WallpaperTier;
import telmeto.feature.FeatureAction;
import telmeto.navigation.AdPlacement;
import telmeto.permission.AccessibilityPermissionReason;
import telmeto.permission.SystemAlertWindowPermissionReason;
import telmeto.render.WallpaperService;

import app.factory.RewardAdResult;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.service.quicksettings.TileService;
import android.widget.Toast;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import com.telmeto.swirlwalls.R;

import model.CreditsModel;

import gesture.GestureType;

import kotlin.Pair;

import command.Command;

import navigation.NavigateData;

import app.onboarding.AcceptTermsDialog;

import org.json.JSONException;
import org.json.JSONObject;

import app.preference.AppState;

import upgrade.PromoUpgradeFragment;


/**
 * Each destination method derives its result from its parameters alone, except upgradeDestination,
 * which also reads appState and the running SDK level.
 */
public final class AppNavigator implements AppCommands {
    /**
     * Holds the upgrade-scroll flag that upgradeDestination checks; no other method reads it.
     */
    public final AppState appState;
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public NavigateData darkWallpapersDestination() {
        // Destinations without arguments, like this one, carry a null Bundle, so their screens
        // must not expect any of the keys the other methods set.
        return new NavigateData(R.id.settingsDarkWallpapersFragment, null, null, 6);
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public NavigateData flickEffectsDestination() {
        return new NavigateData(R.id.settingsFlickEffectsFragment, null, null, 6);
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public NavigateData gesturesDestination() {
        return new NavigateData(R.id.settingsGesturesFragment, null, null, 6);
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public NavigateData settingsRootDestination(@org.jetbrains.annotations.Nullable()
    java.lang.String showAnimationSettingsItem) {
        Bundle bundle = new Bundle();
        // A Bundle is attached even when it stays empty; null and "" both leave settings_item_key
        // absent, while a value such as "theme" is stored as given.
        if (showAnimationSettingsItem != null && showAnimationSettingsItem.length() > 0) {
            bundle.putString("settings_item_key", showAnimationSettingsItem);
        }
        return new NavigateData(R.id.settingsRootFragment, bundle, null, 4);
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public NavigateData aldaLioDestination(@org.jetbrains.annotations.NotNull()
    GestureType gesture) {
        Pair[] pairs = new Pair[1];
        // Stores the enum constant's name, so a constant X becomes "_gesture" -> "X"; mapping it
        // back depends on the constant names staying the same.
        String name = gesture.name();
        pairs[0] = new Pair<>("_gesture", name);
        Bundle bundle = BundleKt.bundleOf(pairs);
        return new NavigateData(R.id.settingsBasicAldaLioFragment, bundle, null, 4);
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public NavigateData triggerPickerDestination(@org.jetbrains.annotations.NotNull()
    GestureType gesture) {
        Bundle bundle = new Bundle();
        // Carries the same gesture name as aldaLioDestination, but under the key extra_gesture
        // instead of _gesture.
        bundle.putString("extra_gesture", gesture.name());
        return new NavigateData(R.id.triggerPickerFragment, bundle, null, 4);
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public NavigateData scheduledChangeDestination() {
        return new NavigateData(R.id.settingsScheduledChangeFragment, null, null, 6);
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public NavigateData themeDestination() {
        return new NavigateData(R.id.settingsThemeFragment, null, null, 6);
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public NavigateData helpDestination() {
        return new NavigateData(R.id.settingsHelpFragment, null, null, 6);
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public NavigateData settingsDebugDestination() {
        return new NavigateData(R.id.settingsDebugFragment, null, null, 6);
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public NavigateData myWallpapersDestination(boolean isGlobalSelectionAllowed) {
        Bundle bundle = new Bundle();
        // The flag is stored under the key that wallpaperCategoryDestination uses for
        // previewStyleBorder, so the receiving screen reads it as arg_preview_style_border.
        bundle.putBoolean("arg_preview_style_border", isGlobalSelectionAllowed);
        return new NavigateData(R.id.myWallpaperItemsFragment, bundle, null, 4);
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public NavigateData wallpaperCategoryDestination(@org.jetbrains.annotations.NotNull()
    CreditsModel.CategoryId category, boolean previewStyleBorder) {
        Bundle bundle = new Bundle();
        bundle.putString("arg_wallpaper_category_id", category.value);
        bundle.putBoolean("arg_preview_style_border", previewStyleBorder);
        return new NavigateData(R.id.wallpaperCategoryFragment, bundle, null, 4);
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public NavigateData wallpaperPreviewDestination(@org.jetbrains.annotations.Nullable()
    WallpaperPreviewArguments arguments) {
        // A null arguments object gives a null Bundle rather than an empty one; otherwise
        // WallpaperPreviewArguments builds the Bundle itself through toBundle with its default
        // options.
        return new NavigateData(R.id.wallpaperPreview,
                arguments != null ? WallpaperPreviewArguments.toBundle$default(arguments, null, 1) : null, null, 4);
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public NavigateData systemAlertWindowPermissionDestination(@org.jetbrains.annotations.NotNull()
    SystemAlertWindowPermissionReason arguments) {
        Bundle bundle = new Bundle();
        // Both permission destinations write the reason enum's name under arg_reason_key; each
        // screen gets its own Bundle, so sharing the key causes no clash.
        bundle.putString("arg_reason_key", arguments.name());
        return new NavigateData(R.id.systemAlertWindowPermissionFragment, bundle, null, 4);
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public NavigateData accessibilityPermissionDestination(@org.jetbrains.annotations.NotNull()
    AccessibilityPermissionReason arguments) {
        Bundle bundle = new Bundle();
        bundle.putString("arg_reason_key", arguments.name());
        return new NavigateData(R.id.accessibilityPermissionFragment, bundle, null, 4);
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public NavigateData addCreditsDestination() {
        return new NavigateData(R.id.addCreditsFragment, null, null, 6);
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public NavigateData upgradeDestination(@org.jetbrains.annotations.NotNull()
    java.lang.String promoCategory, @org.jetbrains.annotations.NotNull()
    java.lang.String upgradeReferrer, boolean closeOnSuccessfulPurchase) {
        // The scroll flag wins over the SDK check. For example, with the flag false, API 23 (M)
        // opens upgradeFragment and API 24 opens upgradePagingFragment; with the flag true, every
        // level opens upgradeScrollFragment.
        int destinationId = ((Boolean) appState.getUpgradeScrollEnabled().value()).booleanValue() ? R.id.upgradeScrollFragment
                : Build.VERSION.SDK_INT <= Build.VERSION_CODES.M ? R.id.upgradeFragment : R.id.upgradePagingFragment;
        // Every upgrade variant receives the same argument layout, because PromoUpgradeFragment
        // builds it from the three inputs on a fresh Bundle.
        return new NavigateData(destinationId, PromoUpgradeFragment.Companion.createArgs(
                promoCategory, upgradeReferrer, closeOnSuccessfulPurchase, new Bundle()), null, 4);
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public NavigateData upgradeToCompanionDestination() {
        return new NavigateData(R.id.upgradeToCompanionAppFragment, null, null, 6);
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public NavigateData buyLicenseUpsellDestination(@org.jetbrains.annotations.NotNull()
    BuyLicenseUpsellNavigationArguments arguments) {
        Bundle bundle = new Bundle();
        // referrerRoot is always stored, but the leaf key is written only when both the leaf and
        // its value are non-null, so the receiver must handle a missing arg_referrer_leaf.
        bundle.putString("arg_referrer_root", arguments.referrerRoot.value);
        AdPlacement referrerLeaf = arguments.referrerLeaf;
        if (referrerLeaf != null) {
            String value = referrerLeaf.value;
            if (value != null) {
                bundle.putString("arg_referrer_leaf", value);
            }
        }
        bundle.putBoolean("arg_auto_trigger_purchase_ui", arguments.autoTriggerPurchaseUi);
        // The stack flag is read back under arg_add_feature_meter_to_stack, whatever the field is
        // called on the arguments object.
        bundle.putBoolean("arg_add_feature_meter_to_stack", arguments.addSolmeNixToStack);
        return new NavigateData(R.id.buyLicenseUpsellFragment, bundle, null, 4);
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public NavigateData networkErrorDestination(@org.jetbrains.annotations.NotNull()
    ApiError errorStatusCode) {
        Bundle bundle = new Bundle();
        // Only the numeric status code crosses to the error screen; the rest of the ApiError is
        // not carried.
        bundle.putInt("error_status_code_key", errorStatusCode.statusCode);
        return new NavigateData(R.id.networkErrorFragment, bundle, null, 4);
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public NavigateData rewardAdErrorDestination(@org.jetbrains.annotations.NotNull()
    RewardAdErrorArguments arguments) {
        try {
            Pair[] pairs = new Pair[2];
            RewardAdErrorType errorType = arguments.errorType;
            // Stores the ordinal rather than the name, which ties the receiver to the enum's
            // declaration order; a null errorType leaves a null entry under error_type.
            Integer errorOrdinal = errorType != null ? Integer.valueOf(errorType.ordinal()) : null;
            pairs[0] = new Pair<>("error_type", errorOrdinal);
            RewardAdResult adError = arguments.adError;
            String adErrorJson;
            if (adError != null) {
                // Packs the ad error into compact JSON, for example errorCode ordinal 2, message
                // "x" and domain "y" give {"c":2,"m":"x","d":"y"}; org.json drops a key whose
                // value is null.
                JSONObject object = new JSONObject();
                object.put("c", adError.errorCode.ordinal());
                object.put("m", adError.message);
                object.put("d", adError.domain);
                adErrorJson = object.toString();
            } else {
                adErrorJson = null;
            }
            pairs[1] = new Pair<>("ad_error", adErrorJson);
            Bundle bundle = BundleKt.bundleOf(pairs);
            return new NavigateData(R.id.rewardAdErrorFragment, bundle, null, 4);
        } catch (JSONException e) {
            // JSONObject.put declares JSONException; it is rethrown as it is, without wrapping, so
            // this method needs no throws clause.
            throw sneakyThrow(e);
        }
    }
    
    @Override()
    public void bindTileService(@org.jetbrains.annotations.NotNull()
    TileService tileService) {
        // TileService.startActivityAndCollapse exists only from API 24 (N), so on older devices
        // the tile does nothing and shows no message.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        try {
            // Asks for the live-wallpaper change screen with this app's WallpaperService
            // preselected; FLAG_ACTIVITY_NEW_TASK is needed because the start comes from a
            // service, not an activity.
            tileService.startActivityAndCollapse(new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
                    .putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                    new ComponentName(tileService, WallpaperService.class)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // Fall back to the generic live wallpaper chooser
            try {
                // The generic chooser takes no component, so the user has to pick this wallpaper
                // from the list.
                tileService.startActivityAndCollapse(new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException e1) {
                // Unlike openWallpaperPicker, the tile path shows a toast only when both launches
                // fail, and that toast uses LENGTH_LONG.
                Toast.makeText(tileService, R.string.error_launch_wallpaper_picker, Toast.LENGTH_LONG).show();
            }
        }
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public NavigateData flickEffectsUnsupportedDestination() {
        return new NavigateData(R.id.settingsFlickEffectsUnsupportedFragment, null, null, 6);
    }
    
    @Override()
    public void showDialog(@org.jetbrains.annotations.NotNull()
    Fragment fragment) {
        // Uses the parent fragment manager, so the dialog belongs to the fragment's host rather
        // than to its child manager; the class name as tag lets it be found with
        // findFragmentByTag.
        new AcceptTermsDialog().show(fragment.getParentFragmentManager(), AcceptTermsDialog.class.getName());
    }
    
    @Override()
    public void showUpdateOverview(@org.jetbrains.annotations.NotNull()
    Activity activity) {
        Intent intent = new Intent(activity, BottomSheetFragmentActivity.class);
        // The bottom-sheet activity receives the layout to inflate and a flag asking it to open
        // expanded.
        intent.putExtra("bottom_sheet_content_layout_id", R.layout.fragment_update_overview);
        intent.putExtra("bottom_sheet_expand_on_launch", true);
        activity.startActivity(intent);
    }
    
    @Override()
    public void openWallpaperPicker(@org.jetbrains.annotations.NotNull()
    Activity activity) {
        ComponentName component = new ComponentName(activity, WallpaperService.class);
        Integer successMessage = R.string.wallpaper_picker_message;
        Integer errorMessage = R.string.error_launch_wallpaper_picker;
        try {
            // Same two-step launch as bindTileService, but from an activity, and a short hint
            // toast follows whichever launch succeeds.
            activity.startActivity(new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
                    .putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", component).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            if (successMessage != null) {
                Toast.makeText(activity, successMessage.intValue(), Toast.LENGTH_SHORT).show();
            }
        } catch (ActivityNotFoundException e) {
            // Fall back to the generic live wallpaper chooser
            try {
                // Reached only when no activity handles the preselecting intent.
                activity.startActivity(new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                if (successMessage != null) {
                    Toast.makeText(activity, successMessage.intValue(), Toast.LENGTH_SHORT).show();
                }
            } catch (ActivityNotFoundException e1) {
                if (errorMessage != null) {
                    // Both pickers are missing here, so the short error toast is the only
                    // feedback.
                    Toast.makeText(activity, errorMessage.intValue(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public NavigateData settingsAccountDestination() {
        return new NavigateData(R.id.settingsAccountFragment, null, null, 6);
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public NavigateData appKillSwitchDestination() {
        return new NavigateData(R.id.appKillSwitchTriggered, null, null, 6);
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public NavigateData upgradeSuccessDestination() {
        return new NavigateData(R.id.upgradeSuccessFragment, null, null, 6);
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public NavigateData installCompanionAppDestination() {
        return new NavigateData(R.id.installCompanionAppFragment, null, null, 6);
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public NavigateData licensedKeyAppDestination() {
        return new NavigateData(R.id.licensedKeyAppFragment, null, null, 6);
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public NavigateData unlicensedDestination() {
        return new NavigateData(R.id.unlicensedFragment, null, null, 6);
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public NavigateData appUpdateRequiredDestination() {
        return new NavigateData(R.id.appUpdateRequiredFragment, null, null, 6);
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public NavigateData pendingPurchaseFailedDestination() {
        return new NavigateData(R.id.pendingPurchaseFailedFragment, null, null, 6);
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public NavigateData rewardAdDestination(int adId, @org.jetbrains.annotations.NotNull()
    AdPlacement referrerRoot, @org.jetbrains.annotations.Nullable()
    AdPlacement referrerLeaf) {
        Pair[] pairs = new Pair[3];
        // The ad id is boxed so that bundleOf stores it as an int entry under reward_ad_handle.
        Integer handle = adId;
        pairs[0] = new Pair<>("reward_ad_handle", handle);
        String rootValue = referrerRoot.value;
        pairs[1] = new Pair<>("reward_ad_referrer_root", rootValue);
        // A null leaf still produces a reward_ad_referrer_leaf entry holding null, because
        // bundleOf keeps null values, whereas buyLicenseUpsellDestination leaves its leaf key out.
        String leafValue = referrerLeaf != null ? referrerLeaf.value : null;
        pairs[2] = new Pair<>("reward_ad_referrer_leaf", leafValue);
        Bundle bundle = BundleKt.bundleOf(pairs);
        return new NavigateData(R.id.rewardAdFragment, bundle, null, 4);
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public NavigateData tutorialDestination(boolean isRerun) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_rerun", isRerun);
        return new NavigateData(R.id.tutorialFragment, bundle, null, 4);
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public NavigateData purchasePendingDestination() {
        return new NavigateData(R.id.purchasePendingFragment, null, null, 6);
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public NavigateData solmeNixOverviewDestination() {
        return new NavigateData(R.id.solmeNixOverviewFragment, null, null, 6);
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public NavigateData homeFeedDestination() {
        return new NavigateData(R.id.homeFeedFragment, null, null, 6);
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public NavigateData overviewDestination() {
        return new NavigateData(R.id.overviewFragment, null, null, 6);
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public NavigateData solmeNixDestination(@org.jetbrains.annotations.NotNull()
    SolmeNixNavigationArguments arguments) {
        Bundle bundle = new Bundle();
        // The auto-watch flag and the location are always written; the feature and action names
        // are added only when those fields are non-null.
        bundle.putBoolean("_auto_watch_reward_ad", arguments.autoWatchRewardAd);
        bundle.putString("_app_ui_location", arguments.appUiLocation.value);
        WallpaperTier appFeature = arguments.feature;
        if (appFeature != null) {
            bundle.putString("_app_feature", appFeature.name());
        }
        FeatureAction featureAction = arguments.solmeNixAction;
        if (featureAction != null) {
            bundle.putString("_feature_action", featureAction.name());
        }
        return new NavigateData(R.id.solmeNixFragment, bundle, null, 4);
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public NavigateData solmeNixErrorDestination(@org.jetbrains.annotations.NotNull()
    SolmeNixErrorArguments arguments) {
        Pair[] pairs = new Pair[1];
        // errorType must be non-null here; its ordinal is stored, so the receiver has to share the
        // enum's declaration order.
        Integer errorOrdinal = arguments.errorType.ordinal();
        pairs[0] = new Pair<>("error_type", errorOrdinal);
        Bundle bundle = BundleKt.bundleOf(pairs);
        return new NavigateData(R.id.solmeNixErrorFragment, bundle, null, 4);
    }
    
    // The AppCommands screen requests, each a Command for the matching destination above.

    @Override()
    public void attachActivity(@org.jetbrains.annotations.NotNull()
    Activity activity) {
        // The help screen's "about" action: the update overview sheet.
        showUpdateOverview(activity);
    }

    @Override()
    public void detachActivity(@org.jetbrains.annotations.NotNull()
    Activity activity) {
        // The callers' "activate" action: the live wallpaper picker set to this app's service.
        openWallpaperPicker(activity);
    }

    @Override()
    public Command showScreen(ScreenArguments screenArguments) {
        // Wraps the caller's raw id and arguments without checking them against the graph.
        return new Command(screenArguments.destinationId, screenArguments.args);
    }

    @Override()
    public Command openDestination(Destination destination) {
        return new Command(destination.destinationId, destination.args);
    }

    @Override()
    public Command showUpdate() {
        return new Command(appUpdateRequiredDestination());
    }

    @Override()
    public Command showMainScreen() {
        return new Command(homeFeedDestination());
    }

    @Override()
    public Command showSettings() {
        return new Command(settingsRootDestination(null));
    }

    @Override()
    public Command showAbout() {
        // About, help and support all open the same help screen.
        return new Command(helpDestination());
    }

    @Override()
    public Command showHelp() {
        return new Command(helpDestination());
    }

    @Override()
    public Command showSupport() {
        return new Command(helpDestination());
    }

    @Override()
    public Command showPromo() {
        return new Command(showUpgrade());
    }

    @Override()
    public Command showPremium() {
        return new Command(showUpgrade());
    }

    @Override()
    public Command showCredits() {
        return new Command(addCreditsDestination());
    }

    @Override()
    public Command showBuyLicenseUpsell(BuyLicenseUpsellNavigationArguments buyLicenseUpsellNavigationArguments) {
        return new Command(buyLicenseUpsellDestination(buyLicenseUpsellNavigationArguments));
    }

    @Override()
    public Command showPurchase(int i, AdPlacement adPlacementFirst, AdPlacement adPlacementSecond) {
        return new Command(rewardAdDestination(i, adPlacementFirst, adPlacementSecond));
    }

    @Override()
    public Command showSolmeNix(SolmeNixNavigationArguments solmeNixNavigationArguments) {
        return new Command(solmeNixDestination(solmeNixNavigationArguments));
    }

    @Override()
    public Command showSolmeNixError(SolmeNixErrorArguments solmeNixErrorArguments) {
        return new Command(solmeNixErrorDestination(solmeNixErrorArguments));
    }

    @Override()
    public Command showError(ApiError apiError) {
        return new Command(networkErrorDestination(apiError));
    }

    @Override()
    public Command requestAccessibilityPermission(AccessibilityPermissionReason accessibilityPermissionReason) {
        return new Command(accessibilityPermissionDestination(accessibilityPermissionReason));
    }

    @Override()
    public Command requestSystemAlertPermission(SystemAlertWindowPermissionReason systemAlertWindowPermissionReason) {
        return new Command(systemAlertWindowPermissionDestination(systemAlertWindowPermissionReason));
    }

    @Override()
    public Command showDebug() {
        return new Command(settingsDebugDestination());
    }

    @Override()
    public Command showLicense() {
        return new Command(licensedKeyAppDestination());
    }

    @Override()
    public Command showWhatsNew() {
        return new Command(overviewDestination());
    }

    @Override()
    public Command showAccount() {
        return new Command(settingsAccountDestination());
    }

    @Override()
    public Command showTutorial() {
        // The request always starts the tutorial as a first run, never as a rerun.
        return new Command(tutorialDestination(false));
    }

    @Override()
    public Command performGesture(GestureType gestureShortcut) {
        // A plain gesture request opens the basic settings screen for that gesture, while the
        // shortcut request below opens the trigger picker.
        return new Command(aldaLioDestination(gestureShortcut));
    }

    @Override()
    public Command performGestureShortcut(GestureType gestureShortcut) {
        return new Command(triggerPickerDestination(gestureShortcut));
    }

    @Override()
    public Command showWallpapers() {
        // Opens the user's wallpapers with the preview-border flag off.
        return new Command(myWallpapersDestination(false));
    }

    // The requests below have no screen in this app's navigation graph.

    @Override()
    public Command showStore() {
        // Callers get, for example, "showStore: no such screen in the navigation graph" as an
        // UnsupportedOperationException.
        throw noScreen("showStore");
    }

    @Override()
    public Command showReview() {
        throw noScreen("showReview");
    }

    @Override()
    public Command showPermissions() {
        throw noScreen("showPermissions");
    }

    @Override()
    public Command showTrial() {
        throw noScreen("showTrial");
    }

    @Override()
    public Command showRatingPrompt(boolean dialogEvenIfAlreadyDeclinedRecently) {
        throw noScreen("showRatingPrompt");
    }

    @Override()
    public Command showLicenseDetails() {
        throw noScreen("showLicenseDetails");
    }

    @Override()
    public Command showPrivacy() {
        throw noScreen("showPrivacy");
    }

    @Override()
    public Command showAd(boolean waitForAdToLoad) {
        throw noScreen("showAd");
    }

    @Override()
    public Command showUrl(String url) {
        throw noScreen("showUrl");
    }

    @Override()
    public Command sendFeedback(String subject, String message, boolean createUserActivityReport) {
        throw noScreen("sendFeedback");
    }

    @Override()
    public Command spendCredits(CreditsModel.Spend spend, boolean dialogEvenIfAlreadyDeclinedRecently) {
        throw noScreen("spendCredits");
    }

    @Override()
    public Command showOffers() {
        throw noScreen("showOffers");
    }

    /**
     * Returns the exception instead of throwing it, so that each caller writes throw noScreen(...)
     * and the compiler sees that the method ends there.
     */
    private static UnsupportedOperationException noScreen(String request) {
        return new UnsupportedOperationException(request + ": no such screen in the navigation graph");
    }

    /**
     * appState is the class's only dependency; every other input arrives as a method argument.
     */
    public AppNavigator(@org.jetbrains.annotations.NotNull()
    AppState appState) {
        this.appState = appState;
    }
    
    /**
     * Rethrows a checked exception without wrapping it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so it never fails; at the call site T is taken as
        // RuntimeException, which lets the checked exception escape without a throws clause.
        throw (T) thrown;
    }
}
