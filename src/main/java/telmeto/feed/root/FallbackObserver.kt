/*
 * Runs the refresh callback each time the observed Boolean changes, but only while the auto-save
 * preference is off. The emitted value never affects that decision.
 */
package telmeto.feed.root

import androidx.lifecycle.Observer
import f2.WallpaperManager2
import g3.CompanionAppManager
import g8.FavoritesRepository
import solmenix.SolmeNixManager
import solmenix.SolmeNixState
import app.list.items.FeedConfig
import app.list.items.FeedItemFactory
import current.wallpaper.CurrentWallpaperManager
import strings.StringRepository
import app.prefs2.UiPreferences
import z7.DummyEpoxyModel

/**
 * Observes a boolean value and refreshes the feed items when auto save is off.
 */
internal class FallbackObserver<T>(
  private val refresher: (() -> Unit),
  model: RootFeedViewModel,
  feedFactory: FeedItemFactory,
  stringRepository: StringRepository,
  private val metrics: SolmeNixState,
  private val wallpaperManager: WallpaperManager2,
  private val userPreferences: UiPreferences,
  feedConfig: FeedConfig,
  private val currentWallpaperManager: CurrentWallpaperManager,
  private val favorites: FavoritesRepository,
  installCompanionView: DummyEpoxyModel,
  postEvent: SolmeNixManager,
  private val companionAppManager: CompanionAppManager
): Observer<Boolean> {

  /**
   * The preference is read again on every change, so turning auto save on or off takes effect at
   * the next emission without registering the observer again. A null emission is handled the same
   * as true or false.
   */
  override fun onChanged(fallbackRequested: Boolean?) {
    // Refresh the feed unless auto save is enabled
    if (!(userPreferences.isAutoSave().value() as Boolean)) {
      refresher()
    }
  }
}
