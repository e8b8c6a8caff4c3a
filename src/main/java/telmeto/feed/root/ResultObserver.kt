/*
 * Observes a stream of Resource results that carry a possibly null WallpaperSummary and reacts
 * only to the Success case. In that case it asserts that the feed configuration is present.
 * Loading, error and null results pass through with no effect.
 */
package telmeto.feed.root

import androidx.lifecycle.Observer
import model.WallpaperSummary
import f2.WallpaperManager2
import g3.CompanionAppManager
import g8.FavoritesRepository
import java.util.Objects
import kotlin.jvm.internal.Ref
import solmenix.SolmeNixManager
import solmenix.SolmeNixState
import app.list.items.FeedConfig
import app.list.items.FeedItemFactory
import current.wallpaper.CurrentWallpaperManager
import s1.Resource
import strings.StringRepository
import app.prefs2.UiPreferences
import z7.DummyEpoxyModel

/**
 * Observes [Resource] results and checks the feed config on a successful one.
 */
internal class ResultObserver<T>(
  selectedWallpaper: Ref.ObjectRef<WallpaperSummary?>,
  refresher: (() -> Unit),
  model: RootFeedViewModel,
  feedFactory: FeedItemFactory,
  stringRepository: StringRepository,
  private val metrics: SolmeNixState,
  private val wallpaperManager: WallpaperManager2,
  private val userPreferencesHolder: UiPreferences,
  private val feedConfig: FeedConfig,
  private val currentWallpaperManager: CurrentWallpaperManager,
  private val favorites: FavoritesRepository,
  installCompanionView: DummyEpoxyModel,
  postEvent: SolmeNixManager,
  private val companionAppManager: CompanionAppManager
  ): Observer<Resource<WallpaperSummary?>> {

  /**
   * A null result fails the is-check below, so it is treated like any other result that is not a
   * success.
   */
  override fun onChanged(result: Resource<WallpaperSummary?>?) {
    if (result is Resource.Success) {
      // Objects.requireNonNull throws NullPointerException if feedConfig is null. Otherwise
      // nothing changes, and the summary inside the Success is not read here.
      Objects.requireNonNull(feedConfig)
    }
  }
}
