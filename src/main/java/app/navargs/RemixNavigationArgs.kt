package app.navargs

import e8.RemixRequest

/**
 * Arguments of the navigation a feed makes after a remix is chosen.
 */
data class RemixNavigationArgs(val request: RemixRequest)
