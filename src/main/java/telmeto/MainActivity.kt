/*
 * MainActivity hosts the navigation graph and turns app-wide LiveData signals into screens:
 * required updates, the kill switch, pending purchases and pro-status changes each call
 * navigateInActivity on the injected BaseNavigator. A destination listener tracks tutorial
 * visibility and pauses or resumes a background renderer. That renderer exists only while the
 * theme preference is WALLPAPER_BLUR. onCreate also opens shared images and shortcut commands, and
 * onStart opens a screen named by notification extras or else shows an app-open ad. The cutout
 * tracker holds the root view from attach to detach and gets fresh window insets shortly after
 * each resume.
 */
package telmeto

import theme.ConstantEnum
import ads.AppOpenAdManager
import action.databinding.navigateToStart
import telmeto.application.MainApplication
import telmeto.feature.FeatureAction
import telmeto.feature.WallpaperTier
import telmeto.navigation.AdPlacement
import telmeto.render.ui.RenderMode
import telmeto.render.ui.RendererFragment
import telmeto.ui.CommitRunnable
import telmeto.ui.OverlayFadeObserver
import telmeto.ui.FragmentViewOwner
import telmeto.ui.ProStatusViewModel
import telmeto.credits2.CreditsRepository
import app.config.PreferenceSettings
import app.taldarex.TaldaRexSource
import app.cutout.CutoutTracker
import app.cutout.InsetsListener
import app.solmenix.NetworkState
import app.license.LicenseStatusSource
import app.license.LicenseViewModel
import app.navargs.AppCommands
import app.navargs.BaseNavigator
import app.navargs.BuyLicenseUpsellNavigationArguments
import app.navargs.SolmeNixNavigationArguments
import navargs.PreviewNavigationArguments
import app.notification.NotificationController
import app.prefs2.AppSettings
import app.preference.AppState
import app.reward.RewardAdViewModel
import renderer.RenderViewController
import app.update.UpdateManager
import app.update.UpdateManager.UpdateState
import app.update.UpdateRequiredSource
import navhost.findNavController
import app.utils.isUpsellSolmeNixEnabled
import app.wallpaper.repo.WallpaperRepositoryDefault
import support.requireValue
import app.license2.LicenseChecker
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import model.CreditsModel
import model.RenderContext
import com.telmeto.firestoreui.SignInReason
import com.telmeto.swirlwalls.R
import current.wallpaper.CurrentWallpaperManager
import auth.AuthManager
import base.BaseActivity
import logging.Logger
import purchase.PendingPurchaseManager
import image.bucket.ImageBucket
import source.WallpaperSource
import solmenix.SolmeNixState
import session.SessionTracker
import signin.GoogleSignInFragment
import preferences.PreferenceFlows
import darkmode.DarkModeRepository
import restart.AppRestarter
import ui.theme.ConfigurationListener
import ui.theme.ThemeController
import theme.ThemeDescriptorProvider
import killswitch.KillSwitch
import java.lang.ref.WeakReference
import javax.inject.Inject

class MainActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var networkState: NetworkState

    @Inject
    lateinit var navigationActions: AppCommands

    @Inject
    lateinit var navigationController: BaseNavigator

    @Inject
    lateinit var userPreferences: PreferenceFlows

    @Inject
    lateinit var darkModeRepository: DarkModeRepository

    @Inject
    lateinit var themeDecorator: ConfigurationListener

    @Inject
    lateinit var wallpaperRepository: WallpaperRepositoryDefault

    @Inject
    lateinit var fullScreenImageBucket: ImageBucket

    @Inject
    lateinit var devicePreferences: AppSettings

    @Inject
    lateinit var appConfig: PreferenceSettings

    @Inject
    lateinit var currentWallpaperManager: CurrentWallpaperManager

    @Inject
    lateinit var firebaseAuthManager: AuthManager

    @Inject
    lateinit var actionCreditsRepository: @JvmSuppressWildcards CreditsRepository

    @Inject
    lateinit var licenseViewModel: @JvmSuppressWildcards LicenseViewModel

    @Inject
    lateinit var appState: AppState

    @Inject
    lateinit var appRestarter: AppRestarter

    @Inject
    lateinit var licenseCheckController: LicenseChecker

    @Inject
    lateinit var inAppUpdateChecker: UpdateRequiredSource

    @Inject
    lateinit var inAppUpdateManager: UpdateManager

    @Inject
    lateinit var sessionTracker: SessionTracker

    @Inject
    lateinit var appKillSwitch: KillSwitch

    @Inject
    lateinit var displayCutoutsRepositorySystem: CutoutTracker

    @Inject
    lateinit var solmeNixState: SolmeNixState

    @Inject
    lateinit var taldaRexSource: TaldaRexSource

    @Inject
    lateinit var appOpenAdManager: AppOpenAdManager

    @Inject
    lateinit var notificationBroadcastRepository: NotificationController

    @Inject
    lateinit var licenseState: LicenseStatusSource

    @Inject
    lateinit var pendingPurchaseManager: PendingPurchaseManager

    /**
     * While blur is on, rendererFragment and rendererController refer to the same fragment, and
     * both are reset to null together. Callers use rendererController?. so pause and resume do
     * nothing when no renderer exists.
     */
    private var rendererFragment: RendererFragment? = null
    private var rendererController: RenderViewController? = null

    /**
     * Holds the previous destination so the listener can tell when the user has just left the
     * tutorial or the preview, not only when they arrive there.
     */
    private var lastDestination: NavDestination? = null

    /**
     * Resolved on first access, which is usually onAttachedToWindow. The !! throws if the content
     * frame is missing.
     */
    val rootView by lazy {
        this.window.decorView.findViewById<View>(android.R.id.content)!!
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val cutouts = displayCutoutsRepositorySystem
        val view = rootView
        // A WeakReference keeps the tracker from holding the view alive after the window goes
        // away. onDetachedFromWindow compares against this same reference.
        cutouts.view = WeakReference(view)
        Logger.log("attachListener()")
        view.setOnApplyWindowInsetsListener(InsetsListener(cutouts))
    }

    override fun onCreate(bundle: Bundle?) {
        // Non-tablet devices are locked to portrait; tablets keep the default orientation and can
        // rotate.
        if (!resources.getBoolean(R.bool.is_tablet)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        val themeResId = (applicationContext as? MainApplication)
            ?.themeDescriptorProvider
            ?.themeDescriptor()
            ?.value
            ?.themeResId
        // The theme has to be set before super.onCreate and setContentView so the inflated layout
        // uses it. The !! throws if the application is not a MainApplication or if any link in the
        // chain is null.
        setTheme(themeResId!!)

        super.onCreate(bundle)
        setContentView(R.layout.activity_main)

        inAppUpdateChecker.isUpdateRequired().observe(this, Observer<Boolean>{ isRequired ->
            if (isRequired) {
                // Starts the update flow each time the source reports that an update is required.
                inAppUpdateManager.startUpdate2(this)
            }
        })

        inAppUpdateManager.state.observe(this, Observer<UpdateState>{ updateState ->
            if (inAppUpdateChecker.isUpdateRequired().value == true && updateState == UpdateState.ERROR) {
                navigationController.navigateInActivity(
                    navigationActions.showUpdateRequired(),
                    this
                )
            }
        })

        appKillSwitch.killSwitchActive().observe(this, Observer<Boolean?>{ enabled ->
            if (enabled == true) {
                navigationController.navigateInActivity(
                    navigationActions.appKillSwitchDestination(),
                    this
                )
            }
        })

        // Observe pending purchase events
        pendingPurchaseManager.pendingPurchaseId().observe(this, Observer<String?> { purchaseId ->
            if (!purchaseId.isNullOrEmpty()) {
                navigationController.navigateInActivity(
                    navigationActions.showPendingPurchase(),
                    this
                )
            }
        })

        pendingPurchaseManager.pendingPurchaseFlag().observe(this, Observer<Boolean?> { isFinished ->
            if (isFinished == true) {
                navigationController.navigateInActivity(
                    navigationActions.showPurchaseComplete(),
                    this
                )
            }
        })

        // Any pro-status emission resets navigation to the start destination. The CommitRunnable
        // is posted 100 ms later, so it runs after that reset has been queued.
        mainViewModel.proStatus.observe(this, Observer<Unit?> {
            val navigator = navigationController
            findNavController(this, navigator.navigationConfig.navHostId())
                .navigateToStart(navigator.navigationConfig.startDestinationId())
            rootView.postDelayed(CommitRunnable(MainActivityHolder(this)), 100L)
        })

        val overlay = findViewById<View>(R.id.overlay)
        // The tutorial flag is updated before the renderer logic, and lastDestination is assigned
        // last, so both checks compare against the previous destination. For example, going from
        // tutorial to home sets tutorialShown to false and resumes the renderer. Going from
        // preview to tutorial matches the first branch, so the renderer stays paused and is not
        // resumed.
        navigationController.setupNavController(this)
            .addOnDestinationChangedListener { _, destination: NavDestination, _ ->

                // Track tutorial visibility
                if (destination.id == R.id.tutorialFragment) {
                    appState.tutorialShown().value = true
                } else if (lastDestination?.id == R.id.tutorialFragment) {
                    appState.tutorialShown().value = false
                }

                // Pause/resume renderer based on destination
                if (destination.id == R.id.wallpaperPreview ||
                    destination.id == R.id.tutorialFragment
                ) {
                    rendererController?.pause()
                } else if ((lastDestination?.id == R.id.wallpaperPreview) ||
                    (lastDestination?.id == R.id.tutorialFragment)
                ) {
                    rendererController?.resume()
                }
                lastDestination = destination
            }

        // open images shared with or attached to the app
        val type = intent.type
        // ATTACH_DATA carries the image in intent.data, and SEND carries it in EXTRA_STREAM. Any
        // other action, or a stream extra that is not a Uri, gives null, and nothing is opened.
        if (type != null && type.startsWith("image/")) {
            val imageUri = when (intent?.action) {
                Intent.ACTION_ATTACH_DATA -> intent.data
                Intent.ACTION_SEND -> intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri
                else -> null
            }
            imageUri?.let {
                navigationController.navigateInActivity(
                    navigationActions.previewWallpaper(
                        PreviewNavigationArguments(
                            source = WallpaperSource(
                                remixId = null,
                                creditId = CreditsModel.Local(it.toString())
                            )
                        )
                    ),
                    this
                )
            }
        }

        // load reward ads only while no license is owned
        licenseState.active.observe(this, Observer<Boolean?> { licensed ->
            if (licensed != null) {
                // The observer is removed before it is added so that repeated false emissions
                // never register it twice. A null state means unknown, and nothing changes. A true
                // state stops listening for ad requests.
                if (!licensed) {
                    viewModel.loadAdRequests().removeObserver(rewardAdObserver)
                    viewModel.loadAdRequests().observe(this, rewardAdObserver)
                    viewModel.loadAd(this)
                } else {
                    viewModel.loadAdRequests().removeObserver(rewardAdObserver)
                }
            }
        })

        // watch and apply theme changes
        userPreferences.themeFlow().observe(this, false) { theme ->
            if (theme == ConstantEnum.WALLPAPER_BLUR) {
                // The renderer is created only once. Further WALLPAPER_BLUR emissions leave the
                // existing fragment as it is.
                if (rendererFragment == null) {
                    rendererFragment = RendererFragment.factory.newInstance(
                        imageBucket = fullScreenImageBucket,
                        renderMode = RenderMode.BACKGROUND,
                        useDefaultSwizzle = false
                    )

                    val transaction = supportFragmentManager.beginTransaction()
                    val fragment = rendererFragment
                    if (fragment != null) {
                        transaction.replace(R.id.background_container, fragment)
                        // From here the destination listener can pause and resume this fragment
                        // through rendererController.
                        rendererController = fragment
                        fragment.setVisibleState(visible = true, forceRefresh = false)
                        fragment.setFullscreen(true)
                        fragment.wallpaperLoadingState.observe(
                            this,
                            OverlayFadeObserver<Any>(
                                transaction,
                                FragmentViewOwner(overlay)
                            )
                        )

                        // If tutorial is currently shown, pause rendering
                        val currentDestId = navController.currentDestination?.id
                        // If the tutorial is already showing when blur turns on, no destination
                        // change will fire to pause the new renderer, so it is paused directly
                        // here.
                        if (currentDestId == R.id.tutorialFragment) {
                            fragment.pause()
                        }
                    }

                    // The commit runs even if the fragment was null, in which case the transaction
                    // is empty.
                    transaction.commit()
                }
            } else {
                // if blur is disabled, remove the background fragment
                val transaction = supportFragmentManager.beginTransaction()
                val fragment = rendererFragment
                if (fragment != null) {
                    transaction.remove(fragment)
                }

                rendererFragment = null
                rendererController = null
                transaction.commit()
            }
        }

        // restart when the wallpaper repository signals a refresh
        wallpaperRepository.refreshSignal.observe(
            this, Observer<Unit> {
                Logger.log("[bucket] restarting")

                // The RestartRunnable is delayed 100 ms. If the window is null, no restart is
                // scheduled.
                window?.decorView?.postDelayed(
                    RestartRunnable(this),
                    100L
                )
            })

        actionCreditsRepository.refreshEvents.observe(this, Observer {
            // The sign-in dialog is shown only when beta features are enabled and the user is not
            // signed in. It is tagged with the fragment's class name.
            if (appConfig.observeBetaFeatures().value()) {
                if (!firebaseAuthManager.isSignedIn()) {
                    GoogleSignInFragment.newInstance(SignInReason.AFTER_PURCHASE)
                        .show(
                            supportFragmentManager,
                            GoogleSignInFragment::class.java.name
                        )
                }
            }
        })

        // handle requests from the shortcuts menu
        when (intent.getStringExtra("_extra_shortcut_command")) {

            // open the set live wallpaper dialog
            "SET_LIVE_WALLPAPER" ->
                navigationActions.detachActivity(this)

            "CURRENT_WALLPAPER" -> {
                // If the current wallpaper is already known, it opens now. Otherwise
                // wallpaperObserver waits for the first value, and openCurrentWallpaper removes it
                // after that value arrives. observeForever is not tied to the lifecycle, so
                // onDestroy also removes it.
                if (currentWallpaperManager.currentWallpaper().value != null) {
                    openCurrentWallpaper()
                } else {
                    currentWallpaperManager.currentWallpaper()
                        .removeObserver(wallpaperObserver)
                    currentWallpaperManager.currentWallpaper()
                        .observeForever(wallpaperObserver)
                }
            }
        }

        // start the process starter helper service
        startService(Intent(this, ProcessStarterHelperService::class.java))
        // Runs on every onCreate, after the helper service has been started.
        licenseCheckController.runScheduledCheck()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val cutouts = displayCutoutsRepositorySystem
        val view = rootView
        Logger.log("detachListener()")
        val attachedView = cutouts.view?.get()
        // The listener is cleared only if the tracker still holds this activity's root view. A
        // view registered by another window is left untouched.
        if (attachedView != null && attachedView == view) {
            cutouts.view = null
            attachedView.setOnApplyWindowInsetsListener(null)
        }
    }

    override fun onStart() {
        super.onStart()

        // isLocked stays true between onStart and onStop.
        devicePreferences.isLocked().value = true

        darkModeRepository.refresh()

        // if launched from a notification, open the requested screen
        var handled = false

        val notificationId = AdPlacement.NOTIFICATION
        // -1 means the intent did not come from a notification.
        val screenId = intent.getIntExtra("_notification_open_fragment", -1)
        if (screenId != -1) {
            // Starts for any notification screen ID, even one the when below does not recognise.
            notificationBroadcastRepository.start()
        }
        val rawLockFeatureKey = intent.getStringExtra("_notification_lock_feature_key")
            ?.let(WallpaperTier::valueOf)
        val rawLockAction = intent.getStringExtra("_notification_lock_feature_action")
            ?.let(FeatureAction::valueOf)
        val navigationArgs = when (screenId) {
            R.id.solmeNixFragment -> {
                navigationActions.solmeNix(
                    SolmeNixNavigationArguments(
                        notificationId,
                        /* shouldConfirmTemporaryUnlock = */ false,
                        /* lockedFeatureKey = */ rawLockFeatureKey,
                        /* lockAction = */ rawLockAction
                    )
                )
            }
            R.id.buyLicenseUpsellFragment -> {
                // The direct-buy flag is taken from the SolmeNix upsell setting at the moment the
                // notification is handled.
                val showBuyLicenseDirectly = solmeNixState.isUpsellSolmeNixEnabled()
                navigationActions.buyLicenseUpsell(
                    BuyLicenseUpsellNavigationArguments(
                        /* showBuyLicenseDirectly = */ showBuyLicenseDirectly,
                        /* notificationId = */ notificationId,
                        /* access = */ null,
                        /* isNotification = */ true,
                        /* lockedFeatureKey = */ rawLockFeatureKey,
                        /* lockAction = */ rawLockAction
                    )
                )
            }
            else -> null
        }

        // The extras are removed before navigating, so a later onStart on the same intent finds
        // -1. For example, the first onStart opens the upsell screen; after the app returns from
        // the background, onStart finds no screen ID and shows the app-open ad instead.
        if (navigationArgs != null) {
            handled = true

            // unset the notification extras
            intent?.run {
                removeExtra("_notification_open_fragment")
                removeExtra("_notification_lock_feature_key")
                removeExtra("_notification_lock_feature_action")
            }
            navigationController.navigateInActivity(navigationArgs, this)
        }

        // show the app open ad if no notification screen was opened
        if (!handled) {
            // The ad is shown only when no notification screen was opened in this onStart.
            appOpenAdManager.showAd(this)
        }
    }

    fun openCurrentWallpaper() {
        // Reached either directly from the shortcut handler when a value exists, or from
        // wallpaperObserver. The credit ID is marked as current before the preview opens.
        val wallpaper = requireValue(currentWallpaperManager.currentWallpaper())
        currentWallpaperManager.setCurrentWallpaper2(wallpaper.creditId)

        // open the wallpaper preview
        navigationController.navigateInActivity(
            navigationActions.previewWallpaper(
                PreviewNavigationArguments(
                    source = WallpaperSource(remixId = wallpaper.remixId, creditId = wallpaper.creditId)
                )
            ),
            this
        )

        // stop observing the current wallpaper
        currentWallpaperManager.currentWallpaper().removeObserver(wallpaperObserver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every activity result to the update manager along with its request and result
        // codes.
        inAppUpdateManager.onActivityResult(this, requestCode, resultCode)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The theme decorator sees the new configuration first, and then dark mode is re-read, as
        // it is in onStart.
        themeDecorator.onConfigurationChanged(newConfig)

        darkModeRepository.refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // remove the wallpaper observer
        currentWallpaperManager.currentWallpaper().removeObserver(wallpaperObserver)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only the deep link in the new intent is handled. The activity's intent property is not
        // replaced here, so onStart still reads the old extras.
        navController.handleDeepLink(intent)
    }

    override fun onResume() {
        super.onResume()

        // Insets are read 500 ms after resume. rootWindowInsets is null while the view is not
        // attached, and the tracker is updated only on API 28 (P) or newer.
        rootView.postDelayed(object : Runnable {
            override fun run() {
                val cutouts = displayCutoutsRepositorySystem
                val decorView = window.decorView
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val windowInsets = decorView.rootWindowInsets
                    if (windowInsets != null) {
                        cutouts.updateCutouts(windowInsets)
                    }
                }
            }
        }, 500L)

    }

    override fun onStop() {
        // The lock flag is cleared before the superclass stops the activity.
        devicePreferences.isLocked().value = false
        super.onStop()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Logger.logFormat("[stability] onTrimMemory(), level=%d", level)
    }

    /**
     * The controller is looked up again on every access using R.id.navHostFragment. The pro-status
     * handler instead uses the ID from navigationConfig.
     */
    val navController: NavController
        get() = findNavController(this, R.id.navHostFragment)

    /** Applies the theme's system bars to this activity (run by CommitRunnable). */
    val controller: ThemeController by lazy { ThemeController() }

    /** The app's current theme (read by CommitRunnable). */
    val source: ThemeDescriptorProvider
        get() = (application as MainApplication).themeDescriptorProvider

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp()
    }

    /**
     * Both view models are created on first access through the injected factory and are scoped to
     * this activity.
     */
    private val viewModel: RewardAdViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(RewardAdViewModel::class.java)
    }

    private val mainViewModel: ProStatusViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(ProStatusViewModel::class.java)
    }

    /**
     * Each request from the reward view model triggers a new ad load. The observer is registered
     * only while no license is active.
     */
    private val rewardAdObserver = object : Observer<Unit> {
        override fun onChanged(value: Unit) {
            Logger.log("load ad requested by RewardAdViewModel")
            viewModel.loadAd(this@MainActivity)
        }
    }
    private val wallpaperObserver = object : Observer<RenderContext> {
        // Opens the preview for the first value that arrives, after which openCurrentWallpaper
        // detaches this observer.
        override fun onChanged(value: RenderContext) {
            openCurrentWallpaper()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0x0
    }
}
