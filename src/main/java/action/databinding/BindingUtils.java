package action.databinding;

import android.os.Build;

/**
 * Small checks the bound screens share.
 */
public final class BindingUtils {
    private BindingUtils() {
    }

    /** Whether the system has a dark theme setting of its own to follow (Android 10 and later). */
    public static boolean supportsSystemTheme() {
        return Build.VERSION.SDK_INT >= 29;
    }

    /**
     * Whether a licence state counts as licensed for the licence gate: 4645 (licensed) and 27391
     * (the initial state, also given to instant apps). Every other state, -1 included, does not.
     */
    public static boolean isButtonEnabled(int licenseState) {
        return licenseState == 4645 || licenseState == 27391;
    }

    /** Same as isButtonEnabled: the licence state is 4645 (licensed) or 27391 (initial / instant app). */
    public static boolean isValid(int licenseState) {
        return isButtonEnabled(licenseState);
    }

    /** True while the device is online. */
    public static boolean isConnected(app.solmenix.NetworkState networkState) {
        return networkState.isConnected();
    }

    /**
     * The two colours a pulsing highlight (a watch-ad button, a highlighted meter row) cycles
     * between: the theme's item highlight colour (the accent where the theme has none) and the
     * accent.
     */
    public static kotlin.Pair<Integer, Integer> getAnimationColors(resources.ResourceProvider resourceProvider) {
        int accent = resourceProvider.getColor(com.telmeto.swirlwalls.R.color.accent);
        int highlight = resourceProvider.getThemeColor(com.telmeto.swirlwalls.R.attr.colorItemHighlight, accent);
        return new kotlin.Pair<>(highlight, accent);
    }

    /**
     * Opens the feature meter screen a locked settings row asks for (its unlock button), from
     * fragment, with options when given (else the destination's own).
     */
    public static void navigate(app.navargs.AppCommands appCommands, androidx.fragment.app.Fragment fragment,
                                app.navargs.BaseNavigator navigator, app.navargs.SolmeNixNavigationArguments arguments,
                                androidx.navigation.NavOptions options) {
        navigation.NavigateData destination = appCommands.solmeNix(arguments);
        if (options != null) {
            destination = new navigation.NavigateData(destination.destinationId, destination.args, options);
        }
        navigator.navigateInFragment(destination, fragment);
    }

    /** Opens the buy-licence upsell with arguments from fragment (a promo card's tap). */
    public static void bind(app.navargs.AppCommands appCommands, androidx.fragment.app.Fragment fragment,
                            app.navargs.BaseNavigator navigator, app.navargs.BuyLicenseUpsellNavigationArguments arguments) {
        navigator.navigateInFragment(appCommands.buyLicenseUpsellDestination(arguments), fragment);
    }

    /** The same as navigate, in the argument order the settings list screens use. */
    public static void handleEvent(app.navargs.AppCommands appCommands, androidx.fragment.app.Fragment fragment,
                                   app.navargs.BaseNavigator navigator, app.navargs.SolmeNixNavigationArguments arguments,
                                   androidx.navigation.NavOptions options) {
        navigate(appCommands, fragment, navigator, arguments, options);
    }
}
