/*
 * Supplies the ad placement for navigation and whether ads are enabled.
 */
package ad;

import telmeto.navigation.AdPlacement;

public interface NavigationHost {
    AdPlacement getNavigation();

    boolean isAdEnabled();
}
