package referrer

import telmeto.navigation.AdPlacement

/** The placement a referrer argument names, or null when it is absent or names none. */
fun String?.findNavigationTarget(): AdPlacement? = AdPlacement.fromValue(this)
