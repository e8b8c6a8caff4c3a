/*
 * Holds an inline ad's unit id, placement and on/off flag, fixed at construction, and exposes the
 * placement and flag through NavigationHost.
 */
package app.ads.inline;

import telmeto.navigation.AdPlacement;

import ad.NavigationHost;

import kotlin.jvm.internal.Intrinsics;

public final class AdConfig implements NavigationHost {

  public final String adUnitId;
  public final AdPlacement navigation;
  public final boolean enabled;

  public AdConfig(String adMobAdUnitId, AdPlacement navigation, boolean isAdEnabled) {
    // Only the unit id is null-checked; a null id throws here, while navigation may be null.
    Intrinsics.checkNotNullParameter(adMobAdUnitId, "adMobAdUnitId");
    this.adUnitId = adMobAdUnitId;
    this.navigation = navigation;
    this.enabled = isAdEnabled;
  }

  // region NavigationHost
  @Override public AdPlacement getNavigation() {
    return navigation;
  }
  @Override public boolean isAdEnabled() {
    return enabled;
  }
  // endregion
}
