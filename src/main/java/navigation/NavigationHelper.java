package navigation;

import androidx.navigation.NavController;

/**
 * Navigation entry point for Kotlin callers: NavigationHelper.navigate(data, controller).
 */
public final class NavigationHelper {
    private NavigationHelper() {
    }

    public static void navigate(NavigateData navigateData, NavController controller) {
        NavigateDataKt.navigate(navigateData, controller);
    }
}
