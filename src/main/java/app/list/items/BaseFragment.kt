package app.list.items

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.PreferenceSettings
import app.navargs.AppCommands
import app.navargs.SolmeNixNavigationArguments
import navigation.NavigateData
import app.view.util.InsetProvider
import feedlist.FeedDataHolder
import javax.inject.Inject
import model.CreditsModel
import navargs.PreviewNavigationArguments
import source.WallpaperSource
import strings.StringRepository
import telmeto.feed.FeedAdapter
import telmeto.feed.FeedBaseViewModel
import telmeto.upgrade.UpgradeType

/**
 * Base of the wallpaper feed screens (category, favourites, my walls): the injected view-model
 * factory, window insets, strings and upgrade settings, and the set-up of the feed list.
 */
abstract class BaseFragment : base.BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var insetProvider: InsetProvider

    @Inject
    lateinit var stringRepository: StringRepository

    @Inject
    lateinit var appConfig: PreferenceSettings

    @Inject
    lateinit var feedItemAdapterManager: FeedItemAdapterManager

    @Inject
    lateinit var diffCallback: ListItemDiffCallback

    @Inject
    lateinit var appCommands: AppCommands

    /** Where the upgrade button of the feed screens leads. */
    val upgradeConfig: UpgradeConfig
        get() = UpgradeConfig(appCommands.upgradeDestination(PROMO_CATEGORY, UPGRADE_REFERRER, false))

    /** How this build sells the upgrade; the upgrade button shows only for ACTION_CREDITS. */
    val upgradeType: UpgradeType?
        get() = appConfig.upgradeConfig

    /**
     * Shows [viewModel]'s feed in [recyclerView]: a vertical list whose items follow the view
     * model's feed state and report to it, for as long as this fragment's view lives.
     */
    fun setupRecyclerView(recyclerView: RecyclerView, viewModel: FeedBaseViewModel) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = FeedAdapter(
            feedItemAdapterManager,
            diffCallback,
            viewModel.feedState(),
            FeedDataHolder(viewLifecycleOwner, viewModel)
        )
        openFeedDestinations(viewModel)
    }

    /**
     * Opens the screens the feed's events ask for: a chosen remix in the preview, a category, my
     * walls and the feature meter.
     */
    private fun openFeedDestinations(viewModel: FeedBaseViewModel) {
        val owner = viewLifecycleOwner
        viewModel.remixNavigation.observe(owner) { args ->
            val remixId = args?.request?.remixId ?: return@observe
            navigator.navigate(appCommands.previewWallpaper(PreviewNavigationArguments(WallpaperSource(remixId, remixId))), this)
        }
        viewModel.categoryEvents.observe(owner) { category ->
            if (category != null) {
                navigator.navigate(appCommands.wallpaperCategoryDestination(CreditsModel.CategoryId(category.value), false), this)
            }
        }
        viewModel.myWallsEvents.observe(owner) { navigator.navigate(appCommands.myWallpapersDestination(false), this) }
        viewModel.solmeNixRequests.observe(owner) { args -> navigator.navigate(appCommands.solmeNixDestination(args), this) }
        // A state, not an event: cleared once handled, so coming back to the feed does not reopen the meter.
        viewModel.solmeNixNavigation.observe(owner) { placement ->
            if (placement != null) {
                viewModel.solmeNixNavigation.value = null
                navigator.navigate(appCommands.solmeNixDestination(SolmeNixNavigationArguments(placement, false)), this)
            }
        }
    }

    // What the root feed screen reads from its base.

    /** The saved states of the feed's nested lists (null: none kept). */
    open var stateRegistry: SavedStateRegistry? = null

    @Inject
    lateinit var appState: FeedScreenState

    @Inject
    lateinit var appStoreDescriptor: store.AppStoreDescriptor

    /** The window insets, as the screen lays its bars out by them. */
    val insetsViewModel: Insets
        get() = Insets(insetProvider.insets())

    /** Opens destinations from this screen. */
    val navigator: FeedNavigator = FeedNavigator()

    /** Same as [setupRecyclerView]. */
    fun setupFeedList(recyclerView: RecyclerView, viewModel: FeedBaseViewModel) = setupRecyclerView(recyclerView, viewModel)

    /** The window insets of the app (status bar at the top, navigation bar at the bottom). */
    class Insets(val insetsLiveData: androidx.lifecycle.LiveData<android.graphics.Rect>)

    /** The destination the upgrade button opens. */
    class UpgradeConfig(val destination: NavigateData)

    companion object {
        const val PROMO_CATEGORY = "promo_category_upgrade_button"
        const val UPGRADE_REFERRER = "feed_upgrade_button"
    }
}
