/*
 * Hands a NavigateData's id, args and navOptions unchanged to NavController.navigate, so null args
 * or options pass through as null.
 */
package navigation;

import androidx.navigation.NavController;

/**
 * Runs a NavigateData on a NavController.
 */
public final class NavigateDataKt {
    private NavigateDataKt() {
    }

    public static void navigate(NavigateData navigateData, NavController controller) {
        controller.navigate(navigateData.destinationId, navigateData.args, navigateData.navOptions);
    }
}
