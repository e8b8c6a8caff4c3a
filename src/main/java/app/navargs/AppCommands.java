package app.navargs;

import android.app.Activity;
import android.service.quicksettings.TileService;

import androidx.fragment.app.Fragment;

import telmeto.error.ApiError;

import telmeto.navigation.AdPlacement;

import telmeto.permission.AccessibilityPermissionReason;

import telmeto.permission.SystemAlertWindowPermissionReason;

import command.Command;

import navigation.NavigateData;

import model.CreditsModel;

import gesture.GestureType;

/**
 * Screen and action requests are returned as Command objects. showDialog, the attach and detach
 * calls and bindTileService act directly instead.
 */
public interface AppCommands {
    /**
     * This is paired with detachActivity for the same Activity.
     */
    void attachActivity( Activity activity);

    Command showScreen(ScreenArguments screenArguments);

    Command showUpdate();

    Command showMainScreen();

    /**
     * Unlike most members, this returns nothing and acts on the given host at once.
     */
    void showDialog(Fragment host);

    Command showSettings();

    Command showAbout();

    Command showPromo();

    Command showStore();

    Command showPremium();

    Command showReview();

    Command showPermissions();

    Command showCredits();

    Command showBuyLicenseUpsell(BuyLicenseUpsellNavigationArguments buyLicenseUpsellNavigationArguments);

    Command showPurchase(int i, AdPlacement adPlacementFirst, AdPlacement adPlacementSecond);

    Command showTrial();

    Command showSolmeNix(SolmeNixNavigationArguments solmeNixNavigationArguments);

    Command showSolmeNixError(SolmeNixErrorArguments solmeNixErrorArguments);

    Command showError(ApiError apiError);

    Command requestAccessibilityPermission(AccessibilityPermissionReason accessibilityPermissionReason);

    Command requestSystemAlertPermission(SystemAlertWindowPermissionReason systemAlertWindowPermissionReason);

    Command showRatingPrompt(boolean dialogEvenIfAlreadyDeclinedRecently);

    Command showDebug();

    Command showLicense();

    Command showLicenseDetails();

    Command showPrivacy();

    Command showAd(boolean waitForAdToLoad);

    Command showSupport();

    Command showUrl(String url);

    Command sendFeedback( String subject,  String message, boolean createUserActivityReport);

    Command openDestination(Destination destination);

    Command showWhatsNew();

    Command showAccount();

    Command spendCredits(CreditsModel.Spend spend, boolean dialogEvenIfAlreadyDeclinedRecently);

    Command showHelp();

    Command showTutorial();

    /** The tutorial, started again by the user (isRerun) or for the first time. */
    default Command showTutorial(boolean isRerun) {
        return new Command(tutorialDestination(isRerun));
    }

    /** The settings root, under the name the help screen's menu uses. */
    default Command openSettings() {
        return showSettings();
    }

    Command performGesture(GestureType gestureShortcut);

    Command performGestureShortcut(GestureType gestureShortcut);

    Command showWallpapers();

    Command showOffers();

    // The destinations of the navigation graph, as AppNavigator builds them.

    NavigateData darkWallpapersDestination();

    NavigateData flickEffectsDestination();

    NavigateData flickEffectsUnsupportedDestination();

    NavigateData gesturesDestination();

    NavigateData settingsRootDestination(String showAnimationSettingsItem);

    NavigateData aldaLioDestination(GestureType gesture);

    NavigateData triggerPickerDestination(GestureType gesture);

    NavigateData scheduledChangeDestination();

    NavigateData themeDestination();

    NavigateData helpDestination();

    NavigateData settingsDebugDestination();

    NavigateData settingsAccountDestination();

    NavigateData myWallpapersDestination(boolean isGlobalSelectionAllowed);

    NavigateData wallpaperCategoryDestination(CreditsModel.CategoryId category, boolean previewStyleBorder);

    NavigateData wallpaperPreviewDestination(WallpaperPreviewArguments arguments);

    NavigateData systemAlertWindowPermissionDestination(SystemAlertWindowPermissionReason arguments);

    NavigateData accessibilityPermissionDestination(AccessibilityPermissionReason arguments);

    NavigateData addCreditsDestination();

    NavigateData upgradeDestination(String promoCategory, String upgradeReferrer, boolean closeOnSuccessfulPurchase);

    NavigateData upgradeToCompanionDestination();

    NavigateData buyLicenseUpsellDestination(BuyLicenseUpsellNavigationArguments arguments);

    NavigateData networkErrorDestination(ApiError errorStatusCode);

    NavigateData rewardAdErrorDestination(RewardAdErrorArguments arguments);

    NavigateData appKillSwitchDestination();

    NavigateData upgradeSuccessDestination();

    NavigateData installCompanionAppDestination();

    NavigateData licensedKeyAppDestination();

    NavigateData unlicensedDestination();

    NavigateData appUpdateRequiredDestination();

    NavigateData pendingPurchaseFailedDestination();

    NavigateData rewardAdDestination(int adId, AdPlacement referrerRoot, AdPlacement referrerLeaf);

    NavigateData tutorialDestination(boolean isRerun);

    NavigateData purchasePendingDestination();

    NavigateData solmeNixOverviewDestination();

    NavigateData homeFeedDestination();

    NavigateData overviewDestination();

    NavigateData solmeNixDestination(SolmeNixNavigationArguments arguments);

    NavigateData solmeNixErrorDestination(SolmeNixErrorArguments arguments);

    /** Opens the update overview bottom sheet, outside the navigation graph. */
    void showUpdateOverview(Activity activity);

    /** Opens the system live-wallpaper picker for this app's wallpaper service. */
    void openWallpaperPicker(Activity activity);

    // The names the screens call, each reaching one of the destinations above.

    default NavigateData showUpdateRequired() {
        return appUpdateRequiredDestination();
    }

    default NavigateData showPendingPurchase() {
        return purchasePendingDestination();
    }

    default NavigateData showPurchaseComplete() {
        return upgradeSuccessDestination();
    }

    default NavigateData solmeNix(SolmeNixNavigationArguments arguments) {
        return solmeNixDestination(arguments);
    }

    default NavigateData buyLicenseUpsell(BuyLicenseUpsellNavigationArguments arguments) {
        return buyLicenseUpsellDestination(arguments);
    }

    default NavigateData toDirections(BuyLicenseUpsellNavigationArguments arguments) {
        return buyLicenseUpsellDestination(arguments);
    }

    default NavigateData systemAlertWindowPermission(SystemAlertWindowPermissionReason reason) {
        return systemAlertWindowPermissionDestination(reason);
    }

    default NavigateData accessibilityPermission(AccessibilityPermissionReason reason) {
        return accessibilityPermissionDestination(reason);
    }

    default NavigateData watchRewardAd(int rewardAdHandle, AdPlacement referrerRoot, AdPlacement referrerLeaf) {
        return rewardAdDestination(rewardAdHandle, referrerRoot, referrerLeaf);
    }

    /** The upgrade screen for a promo category and referrer. */
    default NavigateData openPromo(String promoCategory, String upgradeReferrer) {
        return upgradeDestination(promoCategory, upgradeReferrer, false);
    }

    default NavigateData getPromoAction(String promoCategory, String upgradeReferrer) {
        return upgradeDestination(promoCategory, upgradeReferrer, false);
    }

    default NavigateData categoryDirections(String promoCategory, String upgradeReferrer) {
        return upgradeDestination(promoCategory, upgradeReferrer, false);
    }

    /** The upgrade screen as opened by an upgrade button. */
    default NavigateData showUpgrade() {
        return upgradeDestination("promo_category_upgrade_button", "app_intro_screen", false);
    }

    default NavigateData getUpgradeAction() {
        return showUpgrade();
    }

    default NavigateData upgradeDirections() {
        return showUpgrade();
    }

    /** Reloads the home screen by navigating to it again. */
    default NavigateData refreshAction() {
        return homeFeedDestination();
    }

    /** The wallpaper preview of a remix or of a shared local image. */
    default NavigateData previewWallpaper(navargs.PreviewNavigationArguments arguments) {
        return wallpaperPreviewDestination(arguments.toWallpaperPreviewArguments());
    }

    /** Opens the preview of the current wallpaper. */
    default NavigateData getOpenAction() {
        return wallpaperPreviewDestination(null);
    }

    /** The licence-key hub's promo: the upgrade offer (same as showPromo()). */
    default Command showPlayStore() {
        return showPromo();
    }

    default NavigateData showCompanionApp() {
        return installCompanionAppDestination();
    }

    /** Shows the terms dialog that starts onboarding. */
    default void startOnboarding(Fragment fragment) {
        showDialog(fragment);
    }

    void detachActivity( Activity activity);

    void bindTileService(TileService tileService);

    /**
     * These static helpers take a bit mask in i. A set bit replaces that argument with a default.
     */
    public static final class DefaultImpls {
        public static Command showUrl(AppCommands receiver, String uri, int i, Object obj) {
            return receiver.showUrl((i & 1) != 0 ? null : uri);
        }

        public static Command showError(AppCommands receiver, ApiError apiError, int i, Object obj) {
            return receiver.showError((i & 1) != 0 ? ApiError.NoConnection : apiError);
        }

        public static  Command sendFeedback(AppCommands receiver, String message,  String type, boolean reportType, int i, Object obj) {
            // A mask of 4 forces createUserActivityReport to false, while a mask of 0 passes
            // reportType through. The message and type arguments fill subject and message, in that
            // order.
            return receiver.sendFeedback(message, type, (i & 4) != 0 ? false : reportType);
        }
    }

    // The feature-meter screen's navigation, by the names it calls.

    /** The reward-ad error screen, shown instead of the ad when it cannot be shown. */
    default NavigateData showUpsell(RewardAdErrorArguments arguments) {
        return rewardAdErrorDestination(arguments);
    }

    /** The feature-meter error screen (system time not trusted, surplus full). */
    default NavigateData showError(SolmeNixErrorArguments arguments) {
        return showSolmeNixError(arguments);
    }

    // The wallpaper preview's navigation, by the names it calls.

    /** The settings menu (the settings root, no item highlighted). */
    default NavigateData menuDirections() {
        return settingsRootDestination(null);
    }

    /** The overview of what the app offers, opened from the preview's details action. */
    default NavigateData detailsDirections() {
        return overviewDestination();
    }

    /** The wallpaper collections (the home feed). */
    default NavigateData collectionsDirections() {
        return homeFeedDestination();
    }

    /** The screen a destination names (same as openDestination). */
    default NavigateData directionsFor(Destination destination) {
        return openDestination(destination);
    }

    /** Opens this app's page in the store app, or in the browser when no store app handles it. */
    default void openStore(Activity activity) {
        String packageName = activity.getPackageName();
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("market://details?id=" + packageName));
        try {
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                    android.net.Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
