package telmeto.feed.root

import app.list.items.BaseFragment
import app.navargs.AppCommands
import app.navargs.BuyLicenseUpsellNavigationArguments
import app.navargs.SolmeNixErrorArguments
import navigation.NavigateData
import telmeto.error.ApiError
import telmeto.navigation.AdPlacement

// The destinations RootFeedFragment opens, under the names it asks AppCommands for them.

/** The settings screen, scrolled to the preference with this key (null: the top). */
fun AppCommands.destinationFor(hint: String?): NavigateData = settingsRootDestination(hint)

/** The upgrade screen, as the feed's upgrade button opens it. */
val AppCommands.upgradeDestination: NavigateData
    get() = upgradeDestination(BaseFragment.PROMO_CATEGORY, BaseFragment.UPGRADE_REFERRER, false)

/** The buy-licence screen from the feed; with showUpgradeButton the feature meter stays below it. */
fun AppCommands.licenseDestination(showUpgradeButton: Boolean): NavigateData =
    buyLicenseUpsellDestination(
        BuyLicenseUpsellNavigationArguments(showUpgradeButton, AdPlacement.FEATURE_METER_FEED_ITEM, null, false)
    )

/** The error screen for this API error. */
fun AppCommands.showError(apiError: ApiError): NavigateData = networkErrorDestination(apiError)

/** The feature-meter error screen (the system time cannot be trusted). */
fun AppCommands.showSolmeNixError(arguments: SolmeNixErrorArguments): NavigateData = solmeNixErrorDestination(arguments)
