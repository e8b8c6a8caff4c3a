package app.navargs;

import android.app.Activity;
import android.service.quicksettings.TileService;

import androidx.fragment.app.o_2;

import telmeto.error.ApiError;

import telmeto.navigation.AdPlacement;

import telmeto.permission.AccessibilityPermissionReason;

import telmeto.permission.SystemAlertWindowPermissionReason;

import command.Command;

import credits.CreditsModel;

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
    void showDialog(o_2 host);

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

    Command performGesture(GestureType gestureShortcut);

    Command performGestureShortcut(GestureType gestureShortcut);

    Command showWallpapers();

    Command showOffers();

    void detachActivity( Activity activity);

    void bindTileService(TileService tileService);

    /**
     * These static helpers take a bit mask in i. A set bit replaces that argument with a default.
     */
    public static final class DefaultImpls {
        public static Command showUrl(AppCommands receiver, String uri, int i, Object obj) {
            return receiver.showUrl(null);
        }

        public static Command showError(AppCommands receiver, ApiError apiError, int i, Object obj) {
            return receiver.showError((i & 1) != 0 ? ApiError.NoConnection : null);
        }

        public static  Command sendFeedback(AppCommands receiver, String message,  String type, boolean reportType, int i, Object obj) {
            // A mask of 4 forces createUserActivityReport to false, while a mask of 0 passes
            // reportType through. The message and type arguments fill subject and message, in that
            // order.
            return receiver.sendFeedback(message, type, (i & 4) != 0 ? false : reportType);
        }
    }
}
