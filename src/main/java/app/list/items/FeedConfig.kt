package app.list.items

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Settings shared by the wallpaper feeds, injected into each feed view model.
 */
@Singleton
open class FeedConfig @Inject constructor()
