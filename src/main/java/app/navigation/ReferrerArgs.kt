package app.navigation

import telmeto.navigation.AdPlacement

/** The placement a referrer argument names, or null when it is absent or names none. */
fun parseReferrer(value: String?): AdPlacement? = AdPlacement.fromValue(value)
