/*
 * Shows a full-screen wallpaper preview, with a hidden bottom sheet of details and thumbnails,
 * over a child RendererFragment. The lazily built view model reads the fragment arguments into
 * PreviewArgs and starts one load for a draft, a credit type or a credit. It then registers
 * forever-observers on the view model's sources, which are tied to the view model rather than to
 * this fragment. onViewCreated binds the layout, routes each one-shot view-model event to
 * navigation, dialogs or toasts, and adds the renderer once. The sheet starts hidden and is
 * expanded through a posted runnable after the enter animation or in onStart, guarded by
 * sheetExpandPending. Taps on the render area toggle the sheet and the toolbar, scrims and
 * status-bar background with it.
 */
package telmeto.wallpaperui.preview

import action.databinding.BindingInflater
import action.databinding.isConnected

import telmeto.render.renderer.RenderState
import telmeto.render.ui.RendererFragment
import telmeto.widget.customscrollview.SelectionLayoutManager

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import image.bucket.ImageBucket
import app.animation.EaseInOutInterpolator
import app.args.PreviewArgs
import base.BaseFragment
import theme.ThemeDescriptorProvider
import model.CreditsModel.CreditId
import model.CreditsModel.CreditType
import app.databinding.FragmentWallpaperPreviewBinding
import app.drafts.DraftData
import app.gestures.GestureViewModel
import upsell.UpsellSnackbarManager
import review.InAppReviewManager
import instantapp.InstantAppManager
import app.loaders.CreditTypeLoadTask
import app.loading.DraftLoadRequest
import logging.Logger
import app.navargs.AppCommands
import app.navargs.BaseNavigator
import app.render.RenderViewController
import resources.ResourceProvider
import app.routing.FreeOrPremium
import app.themes.currentTheme
import app.thumbnails.AnalyticsSink
import app.thumbnails.DrawableAlphaUpdater
import app.thumbnails.NetworkStateCallback
import app.thumbnails.PreviewThumbnailAdapter
import app.thumbnails.SourceForwarder
import toast.ToastPresenter
import app.utils.openCustomTab
import app.view.util.InsetProvider
import app.view.util.setIfChanged

import com.telmeto.firestoreui.SignInReason
import com.telmeto.swirlwalls.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

import org.json.JSONException
import org.json.JSONObject

import signin.GoogleSignInFragment
import javax.inject.Inject

class WallpaperPreviewFragment : BaseFragment() {
    /**
     * All argument parsing, loading and observer registration run once, on first access, which
     * onResume and onViewCreated both trigger.
     */
    val viewModel by lazy {
        val viewModel = ViewModelProviders.of(this, viewModelFactory).get(WallpaperPreviewViewModel::class.java)
        val navArgs = arguments

        // "collection_index" selects a colour variant of the default collection
        var previewArgs: PreviewArgs? =
            navArgs?.getString("collection_index")?.toIntOrNull()?.let { colorIndex ->
                val creditType = CreditType("cw~solcurves_1")
                // With colorIndex 7 the credit id is the credit type value followed by
                // "_color_0007", the index padded to four digits.
                Pair(creditType, CreditId("%s_color_%04d".format(creditType.value, colorIndex)))
            }?.let { (creditType, creditId) -> PreviewArgs(creditType, creditId) }

        // An exported "config" string replaces the collection index when it holds anything
        navArgs?.getString("config")?.let { exportString ->
            val exportedArgs = try {
                val json = JSONObject(exportString)
                // A key that is missing or JSON null leaves its field null.
                val creditType = (json.opt("d") as String?)?.let { CreditType(it) }
                val creditId = (json.opt("r") as String?)?.let { CreditId(it) }
                val draftCreditId = (json.opt("dr") as String?)?.let { CreditId(it) }
                val draftData = (json.opt("db") as String?)?.let { DraftData(it) }
                // An object with none of the four keys yields null, so the collection-index args
                // are kept, as they are on malformed JSON.
                if (creditType != null || creditId != null || draftCreditId != null || draftData != null) {
                    PreviewArgs(creditType, creditId, draftCreditId, draftData)
                } else {
                    null
                }
            } catch (e: JSONException) {
                null
            }
            if (exportedArgs != null) {
                previewArgs = exportedArgs
            }
        }

        val showSettings = navArgs?.getBoolean("showSettings", false) ?: false
        val canShowMicroSolmeNix = navArgs?.getBoolean("canShowMicroSolmeNix", false) ?: false
        // Writes the LiveData only when the value differs, so observers see no repeated value.
        setIfChanged(viewModel.showSettings, showSettings)
        viewModel.canShowMicroSolmeNix = canShowMicroSolmeNix
        viewModel.updateSolmeNix()
        viewModel.creditId = previewArgs?.creditId

        // Only one load starts, in this order of precedence: a draft credit id wins over a credit
        // type, which wins over a plain credit id.
        val args = previewArgs
        if (args?.draftCreditId != null) {
            val draftData = args.draftData
            val draftCreditId = args.draftCreditId!!
            // Opening the draft of the wallpaper that is already applied is reported to the
            // repository with the "Preview" tag.
            if (viewModel.appliedWallpaperRepository.appliedWallpaper().value?.creditId == draftCreditId) {
                viewModel.appliedWallpaperRepository.notifyOpened("Preview")
            }
            viewModel.draftLoader.load(DraftLoadRequest(draftCreditId, draftData), viewModel.draftResult)
            viewModel.showsDefault = false
        } else if (args?.creditType != null) {
            viewModel.creditType = args.creditType
            Logger.debug("DesignId: " + viewModel.creditType)
            val loader = viewModel.creditTypeLoader
            // The credit type is loaded on the loader's own executor rather than through a load
            // call with a target LiveData.
            loader.executor.execute(CreditTypeLoadTask(loader, viewModel.creditType!!))
        } else if (args?.creditId != null) {
            viewModel.creditLoader.load(args.creditId!!, viewModel.loadedCredit)
            // Removing before adding keeps exactly one registration of this observer even if a
            // retained view model is set up again by a new fragment instance.
            viewModel.loadedCredit.removeObserver(viewModel.loadedCreditObserver)
            viewModel.loadedCredit.observeForever(viewModel.loadedCreditObserver)
        }

        val thumbnails = viewModel.thumbnails
        // The same remove-then-observeForever pattern follows for every source below; these
        // observers are not bound to a lifecycle.
        thumbnails.removeObserver(viewModel.thumbnailsObserver)
        thumbnails.observeForever(viewModel.thumbnailsObserver)

        val previewState = viewModel.previewState
        // The source is detached before being re-added so the MediatorLiveData never holds it
        // twice.
        previewState.removeSource(viewModel.previewSource)
        previewState.addSource(viewModel.previewSource, SourceForwarder(previewState))
        previewState.removeObserver(viewModel.previewStateObserver)
        previewState.observeForever(viewModel.previewStateObserver)

        val status = viewModel.statusRepository.status()
        status.removeObserver(viewModel.statusObserver)
        status.observeForever(viewModel.statusObserver)

        val creditIds = viewModel.creditListRepository.creditIds()
        creditIds.removeObserver(viewModel.creditIdsObserver)
        creditIds.observeForever(viewModel.creditIdsObserver)

        val refreshEvents = viewModel.refreshSource.events()
        refreshEvents.removeObserver(viewModel.refreshObserver)
        refreshEvents.observeForever(viewModel.refreshObserver)

        // The network subscription is kept in the view model's subscriptions list.
        viewModel.subscriptions.add(
            viewModel.networkState.changes().subscribe(onChange = NetworkStateCallback(viewModel))
        )
        // The view model receives this fragment's lifecycle callbacks as a lifecycle observer.
        lifecycle.addObserver(viewModel)

        viewModel
    }

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    val settingsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(GestureViewModel::class.java)
    }

    @Inject lateinit var navigationActions: AppCommands
    @Inject lateinit var navigationController: BaseNavigator
    @Inject lateinit var themeDescriptorProvider: ThemeDescriptorProvider
    @Inject lateinit var fullScreenImageBucket: ImageBucket
    @Inject lateinit var insetProvider: InsetProvider
    @Inject lateinit var toastDisplayController: ToastPresenter
    @Inject lateinit var inAppReviewManager: InAppReviewManager
    @Inject lateinit var instantAppManager: InstantAppManager
    @Inject lateinit var upsellSnackbarManager: UpsellSnackbarManager
    @Inject lateinit var previewThumbnailConfig: AnalyticsSink
    @Inject lateinit var resourceRepository: ResourceProvider

    /**
     * Set once when the child renderer is created; while it is non-null, later onViewCreated calls
     * add no second renderer.
     */
    var wallpaperRenderer: RenderViewController? = null
    lateinit var binding: FragmentWallpaperPreviewBinding
    /**
     * True once an expand has been posted for the current view; reset in onViewCreated so each new
     * view is expanded once.
     */
    var sheetExpandPending = false

    /**
     * Undoes the onResume bar styling: the bars get light-mode appearance only when the current
     * theme is not dark.
     */
    override fun onPause() {
        super.onPause()
        val act = requireActivity()
        val isDarkTheme = themeDescriptorProvider.currentTheme.isDark
        app.window.applySystemBarColors(act, !isDarkTheme)

        // Leave low-profile mode
        activity?.window?.decorView?.run {
            systemUiVisibility =
                systemUiVisibility and View.SYSTEM_UI_FLAG_LOW_PROFILE.inv()
        }
    }


    /**
     * Makes both system bars transparent with light-mode icons while the preview is in front.
     */
    override fun onResume() {
        super.onResume()

        requireActivity().apply {
            window.navigationBarColor = Color.TRANSPARENT
            window.statusBarColor = Color.TRANSPARENT
            app.window.setNavigationBarLightMode(this, true)
            app.window.setStatusBarLightMode(this, true)
        }

        with(viewModel) {
            // On a later resume, if the wallpaper has not loaded and there is no network, the
            // event fires and its observer navigates up.
            if (!isFirstOpen && viewModel.renderer != RenderState.LOADED && !isConnected(networkState))
                loginRequiredEvent.value = Unit
        }
    }

    /**
     * Expands the sheet only if neither onCreateAnimation nor an earlier start has already posted
     * an expand for this view.
     */
    override fun onStart() {
        super.onStart()
        if (!sheetExpandPending) expandPreviewInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        sheetExpandPending = false
        // The view must come from a data-binding inflation, as onCreateView does, or
        // requireNotNull throws.
        val binding = requireNotNull(DataBindingUtil.getBinding<FragmentWallpaperPreviewBinding>(view))
        val pickerViewModel = viewModel

        binding.setViewModel(pickerViewModel)
        binding.setListener(pickerViewModel)
        binding.setSettingsEditor(pickerViewModel.settingsEditor)
        binding.lifecycleOwner = viewLifecycleOwner

        Logger.info("[NavArg] onViewCreated(): Fragment arguments: collection_index: %s", arguments?.getString("collection_index"))

        // The sheet starts hidden and hideable so that later taps can toggle it between hidden and
        // expanded.
        val sheetBehavior = BottomSheetBehavior.from(binding.previewInfoContents)
        binding.apply {
            sheetBehavior.isHideable = true
            sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            // Insets are observed for the view's lifetime so the status-bar background and sheet
            // padding follow system insets.
            insetProvider.insets.observe(viewLifecycleOwner, InsetsListener(binding, this@WallpaperPreviewFragment))

            // Only offer a back arrow when there is a previous destination to return to
            if (findNavController().previousBackStackEntry != null) {
                toolbar.navigationIcon?.let { icon ->
                    toolbar.navigationIcon = icon.mutate().apply {
                        setTint(Color.WHITE)
                    }
                }

                toolbar.setNavigationOnClickListener {
                    navigationController.navigateBack(this@WallpaperPreviewFragment)
                }
            } else {
                toolbar.navigationIcon = null
            }


            // The view model is passed twice, filling two separate roles of the adapter.
            previewThumbnails.adapter = PreviewThumbnailAdapter(
                previewThumbnailConfig,
                pickerViewModel.thumbnails,
                resourceRepository,
                pickerViewModel,
                pickerViewModel,
                viewLifecycleOwner
            )
            previewThumbnails.run {
                layoutManager =
                    SelectionLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }

            // Each tap on the render area, forwarded through GestureViewModel, toggles the sheet
            // via SheetStateListener.
            settingsViewModel.tapEvent.observe(viewLifecycleOwner, SheetStateListener(binding, sheetBehavior, this@WallpaperPreviewFragment))
            upsellSnackbarManager.attach(viewLifecycleOwner, previewInfoContainer, "Preview")
            renderContainer.onTap = { settingsViewModel.onTap() }
        }
        // Stored in the field before the observers below, which read the binding through the
        // field.
        this.binding = binding
        pickerViewModel.run {
            selectedIndex.observe(viewLifecycleOwner, Observer {
                this@WallpaperPreviewFragment.binding.previewThumbnails.setCurrentItem(it)
            })
            // The event carries a thumbnail position, and only that single item is rebound.
            thumbnailChanged.observe(viewLifecycleOwner, Observer {
                this@WallpaperPreviewFragment.binding.previewThumbnails.adapter?.notifyItemRangeChanged(
                    it,
                    1
                )
            })
            showUpgradeEvent.observe(viewLifecycleOwner, Observer {
                navigationController.navigate(navigationActions.upgradeDirections(), this@WallpaperPreviewFragment)
            })
            openStoreEvent.observe(viewLifecycleOwner, Observer {
                navigationActions.openStore(requireActivity())
            })

            showMenuEvent.observe(viewLifecycleOwner, Observer {
                FreeOrPremium.navigate(navigationActions.menuDirections(), findNavController())
            })

            showPromoCategoryEvent.observe(viewLifecycleOwner, Observer {
                FreeOrPremium.navigate(navigationActions.categoryDirections("promo_category_backup", "app_intro_screen"), findNavController())
            })

            showInstantAppPromptEvent.observe(viewLifecycleOwner, Observer {
                activity?.let {
                    instantAppManager.showInstallPrompt(it, 12232)
                }
            })
            showRewardAdEvent.observe(viewLifecycleOwner, Observer {
                toastDisplayController.showToast("TODO: Add RewardAd support")
            })

            openUrlEvent.observe(viewLifecycleOwner, Observer { url ->
                activity?.let { context ->
                    openCustomTab(context, url)
                }
            })

            toastEvent.observe(viewLifecycleOwner, Observer {
                toastDisplayController.showToast(it)
            })

            signInEvent.observe(viewLifecycleOwner, Observer {
                GoogleSignInFragment.newInstance(SignInReason.AFTER_PURCHASE).show(childFragmentManager, GoogleSignInFragment::class.java.name)
            })

            showDetailsEvent.observe(viewLifecycleOwner, Observer {
                FreeOrPremium.navigate(navigationActions.detailsDirections(), findNavController())
            })

            showCollectionsEvent.observe(viewLifecycleOwner, Observer {
                FreeOrPremium.navigate(navigationActions.collectionsDirections(), findNavController())
            })

            // Reload the wallpaper once the connection is back, unless it already loaded
            connectivityEvent.observe(viewLifecycleOwner, Observer { connected ->
                if (connected && wallpaperRenderer?.wallpaperLoadingState?.value != RenderState.LOADED) {
                    wallpaperRenderer?.reload()
                }
            })

            // Fired from onResume when the preview cannot load offline, returning to the previous
            // screen.
            loginRequiredEvent.observe(viewLifecycleOwner, Observer {
                findNavController().navigateUp()
            })
            inAppReviewEvent.observe(viewLifecycleOwner, Observer {
                inAppReviewManager.requestReview(requireActivity()) { }
            })

            navigationTargetEvent.observe(viewLifecycleOwner, Observer {
                FreeOrPremium.navigate(navigationActions.directionsFor(it), findNavController())
            })
        }


        // Guards against adding a second renderer when the view is recreated while this fragment
        // instance survives.
        if (wallpaperRenderer == null) {
            val transaction = childFragmentManager.beginTransaction()
            val imageBucket = fullScreenImageBucket
            val renderer = RendererFragment()
            // The renderer is told not to handle gestures; taps reach this fragment through
            // renderContainer.onTap instead.
            renderer.arguments = bundleOf(
                "image_bucket_key" to imageBucket.key,
                "arg_wallpaper_mode" to "FULL_SCREEN_PREVIEW",
                "arg_process_gestures" to false
            )
            wallpaperRenderer = renderer
            transaction.add(R.id.render_container, renderer).commit()
        }

        // Mirrors each loading state into the view model, which onResume reads; onWallpaperLoaded
        // runs only for the state at ordinal 2.
        wallpaperRenderer?.wallpaperLoadingState?.observe(viewLifecycleOwner, Observer { newState ->
            with(viewModel) {
                renderer = newState
                if (newState.ordinal == 2) {
                    onWallpaperLoaded()
                }
            }
        })

    }

    /**
     * Does nothing without a view; otherwise marks the expand as pending and posts it so it runs
     * after the current layout pass.
     */
    fun expandPreviewInfo() {
        view?.let { v ->
            sheetExpandPending = true
            val binding = requireNotNull(DataBindingUtil.getBinding<FragmentWallpaperPreviewBinding>(v))
            val sheetBehavior = BottomSheetBehavior.from(binding.previewInfoContents)
            v.post(SheetExpandRunnable(sheetBehavior))
        }
    }

    /**
     * With no enter animation, or on exit, the sheet expand is requested at once; otherwise it
     * waits until the enter animation ends.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if (!enter || nextAnim == 0) {
            expandPreviewInfo()
            null
        } else AnimationUtils.loadAnimation(activity, nextAnim).also {
            it.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {expandPreviewInfo() }
            })
        }
    }

    /**
     * Inflation goes through BindingInflater so onViewCreated can fetch the binding from the
     * returned view.
     */
    override fun onCreateView(inflater: LayoutInflater, root: ViewGroup?, savedInstanceState: Bundle?): View {
        return BindingInflater.inflate(
            viewLifecycleOwner,
            inflater,
            R.layout.fragment_wallpaper_preview,
            root
        )
    }

    /**
     * Toggles the sheet and runs the matching 300 ms animations of the scrims, status-bar
     * background, low-profile flag and toolbar.
     */
    private class SheetStateListener(
        private val binding: FragmentWallpaperPreviewBinding,
        private val sheetBehavior: BottomSheetBehavior<*>,
        private val fragment: WallpaperPreviewFragment
    ) : Observer<Unit> {

        override fun onChanged(t: Unit?) {
            // The toggle is judged from the sheet's current state, so any state other than
            // expanded, including mid-drag, leads to expanding.
            val isExpanded = sheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED
            val targetState = if (isExpanded) BottomSheetBehavior.STATE_HIDDEN else BottomSheetBehavior.STATE_EXPANDED
            sheetBehavior.state = targetState

            // Animate the alpha of the scrim drawables
            val drawables = listOfNotNull(binding.topScrim?.drawable, binding.bottomScrim?.drawable)
            // Each scrim drawable is optional in the binding; with neither present no animator is
            // created.
            if (drawables.isNotEmpty()) {
                ValueAnimator.ofInt(0, 255).apply {
                    duration = 300L
                    addUpdateListener(DrawableAlphaUpdater(drawables, isExpanded))
                    // Opening runs 0 to 255 forward, closing runs it in reverse, with
                    // DrawableAlphaUpdater given the pre-toggle state.
                    if (!isExpanded) start() else reverse()
                }
            }

            // Slide the status bar background out while the sheet is hidden
            val statusBarBackground = binding.statusBarBackground
            // Hiding the sheet shifts the status-bar background up by its own height, and showing
            // it returns it to zero.
            statusBarBackground.animate()
                .translationY(if (isExpanded) -statusBarBackground.height.toFloat() else 0.0f)
                .setDuration(300L)
                .start()

            // Low-profile mode is switched on while the sheet goes hidden and cleared when it
            // expands, matching what onPause clears.
            fragment.activity?.window?.decorView?.run {
                systemUiVisibility =
                    if (isExpanded) systemUiVisibility or View.SYSTEM_UI_FLAG_LOW_PROFILE
                    else systemUiVisibility and View.SYSTEM_UI_FLAG_LOW_PROFILE.inv()
            }

            // Fade the toolbar, unless it is already shown or heading to the requested state
            val toolbar: View = binding.toolbar
            // The toolbar is shown exactly when the sheet is being expanded.
            val visible = !isExpanded
            // Animates when the toolbar's visibility differs from the target, a view animation is
            // attached, or a fade is in progress, but never when the in-progress fade already
            // heads to the same target.
            if ((visible != (toolbar.visibility == View.VISIBLE) || toolbar.animation != null ||
                    toolbar.getTag(-1282133481) != null) && toolbar.getTag(-1282133481) != visible
            ) {
                // The tag records the target of the running fade so a repeated tap toward the same
                // state is ignored.
                toolbar.setTag(-1282133481, visible)
                toolbar.setTag(-431929977, 1.0f)
                // A fully opaque toolbar that is about to fade in starts from zero alpha so the
                // fade is visible.
                if (visible && toolbar.alpha == 1.0f) {
                    toolbar.alpha = 0.0f
                }
                toolbar.animate()
                    .alpha(if (visible) 1.0f else 0.0f)
                    .withStartAction {
                        if (visible) toolbar.visibility = View.VISIBLE
                    }
                    .withEndAction {
                        // Clearing the tag marks the fade as done; a hidden toolbar is set to GONE
                        // only after it reaches zero alpha.
                        toolbar.setTag(-1282133481, null)
                        if (!visible) toolbar.visibility = View.GONE
                    }
                    .setInterpolator(EaseInOutInterpolator())
                    .setDuration(300L)
                    .setStartDelay(0L)
                    .start()
            }
        }
    }

    /**
     * Posted by expandPreviewInfo so the state change runs on the view's message queue rather than
     * during the caller.
     */
    private class SheetExpandRunnable(private val behavior: BottomSheetBehavior<*>) :
        Runnable {
        override fun run() {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private class InsetsListener(
        private val binding: FragmentWallpaperPreviewBinding,
        private val fragment: WallpaperPreviewFragment
    ) :
        Observer<Rect> {
        /**
         * Sizes the status-bar background to the top inset and pads the sheet by the bottom inset
         * plus margin_normal, so a 48 px inset and a 16 px margin give 64 px.
         */
        override fun onChanged(it: Rect) {
            binding.statusBarBackground.updateLayoutParams {
                height = it.top
            }
            binding.previewInfoContents.run {
                updatePadding(bottom = it.bottom + fragment.resources.getDimensionPixelSize(R.dimen.margin_normal))
            }
        }
    }
}
