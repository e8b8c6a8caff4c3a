/*
 * Hosts a wallpaper renderer in a fragment. The factory's arguments pick the image bucket, the
 * render mode and whether tap gestures are handled. onCreate gets a RendererViewModel from the
 * parent fragment or the activity. onCreateView builds the renderer and its render surface and
 * wraps the surface's texture view in a FrameLayout. onViewCreated installs a new touch events
 * manager each time the observed wallpaper emits. Lifecycle callbacks and the RenderViewController
 * methods forward to the surface, while mute, gesture flags, visibility and fullscreen are stored
 * so that a later view or start applies them again.
 */
package telmeto.render.ui

import telmeto.render.renderer.RenderMode
import telmeto.render.renderer.RenderState
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import base.BaseFragment
import image.bucket.ImageBucket
import bundles.bundleOf
import app.config.PreferenceSettings
import model.RenderContext
import gesture.GestureType
import javax.inject.Inject
import livedata.updateValueIfNew
import logging.Logger
import app.solmenix.NetworkState
import overlay.OverlayTouchEvents
import playlist.PlaylistEntry
import playlist.PlaylistManager
import playlist.PlaylistSelection
import preferences.PreferenceFlows
import app.render.RenderViewController
import app.render.WallpaperRenderer
import scene.SceneConfig
import app.render.scene.SceneRefreshScheduler
import app.render.scene.WallpaperPalette
import app.prefs2.AppSettings
import app.prefs2.UiPreferences
import app.preference.AppState
import app.render.surface.GlowDrawable
import app.render.surface.RenderHost
import app.render.surface.RenderTouchListener
import app.render.surface.RendererTouchEventsManager
import app.render.surface.RendererViewModel
import app.render.surface.TouchEventsObserver
import app.graphics.TaskProvider
import time.TimestampProvider
import app.gestures.GestureTriggers
import app.gestures.TouchInterceptor
import touchstate.StateTouchEvents
import utils.dpToPx
import current.wallpaper.CurrentWallpaperManager

class RendererFragment : BaseFragment(), RenderViewController {

    companion object Factory {
        /**
         * Packs the bucket id, the mode's enum name and the gesture flag into arguments, which the
         * lazy imageBucket, wallpaperMode and processGesturesFlag fields read back under the same
         * keys.
         */
        fun newInstance(bucket: ImageBucket, sceneType: WallpaperMode, gestures: Boolean): RendererFragment {
            val fragment = RendererFragment()
            fragment.arguments = bundleOf(
                "image_bucket_key" to bucket.id,
                "arg_wallpaper_mode" to sceneType.name,
                "arg_process_gestures" to gestures
            )
            return fragment
        }

        /** [newInstance] under the argument names the activity uses (RendererFragment.factory.newInstance). */
        @JvmStatic
        val factory: ArgumentFactory
            get() = ArgumentFactory
    }

    /**
     * Forwards to Factory.newInstance and is reached through the companion's factory property.
     */
    object ArgumentFactory {
        /**
         * A renderer of imageBucket's images for renderMode; useDefaultSwizzle turns on its tap
         * gestures (the app background passes false).
         */
        fun newInstance(imageBucket: ImageBucket, renderMode: WallpaperMode, useDefaultSwizzle: Boolean): RendererFragment =
            Factory.newInstance(imageBucket, renderMode, gestures = useDefaultSwizzle)
    }

    @Inject
    lateinit var uiPreferences: UiPreferences

    @Inject
    lateinit var renderFactory: SceneRefreshScheduler

    @Inject
    lateinit var currentWallpaperManager: CurrentWallpaperManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appSettings: AppSettings

    @Inject
    lateinit var userPreferences: PreferenceFlows

    @Inject
    lateinit var appState: AppState

    @Inject
    lateinit var appConfig: PreferenceSettings

    @Inject
    lateinit var timeRepository: TimestampProvider

    @Inject
    lateinit var playlistManager: PlaylistManager

    @Inject
    lateinit var networkState: NetworkState

    @Inject
    lateinit var gestureTriggers: GestureTriggers

    /**
     * Set in onCreateView and cleared in onDestroyView, so the forwarding calls below do nothing
     * while no view exists.
     */
    private var renderSurface: RenderTouchListener? = null
    /**
     * Null until onCreate, which is why setMuted and setGestureFlags fall back to the pending
     * fields.
     */
    private var viewModel: RendererViewModel? = null

    // Held until the view model exists
    private var pendingMuted: Boolean? = null
    /**
     * First is swipe and second is doubleTap, in the order setGestureFlags packs them.
     */
    private var pendingGestureFlags: Pair<Boolean, Boolean>? = null

    /**
     * Starts as NOT_LOADED; onViewCreated copies the surface's loading state into it.
     */
    override val wallpaperLoadingState = MutableLiveData<RenderState>().apply { value = RenderState.NOT_LOADED }

    private val imageBucket by lazy {
        // A missing argument fails the require with IllegalArgumentException, and an id that
        // matches no bucket throws at the !!; both surface on first use in onCreateView.
        val bucketId = requireArguments().getInt("image_bucket_key", -1)
        require(bucketId != -1)
        ImageBucket.all.firstOrNull { it.id == bucketId }!!
    }

    private val wallpaperMode: WallpaperMode by lazy {
        // A missing argument falls back to BACKGROUND, but a name that is not a WallpaperMode
        // constant makes valueOf throw.
        WallpaperMode.valueOf(requireArguments().getString("arg_wallpaper_mode", "BACKGROUND") ?: "BACKGROUND")
    }

    private val currentWallpaperData by lazy {
        // Only FULL_SCREEN_PREVIEW observes the preview wallpaper; every other mode follows the
        // current one. The render host and onViewCreated share this one LiveData.
        when (wallpaperMode) {
            WallpaperMode.FULL_SCREEN_PREVIEW -> currentWallpaperManager.observePreview()
            else -> currentWallpaperManager.observeCurrent()
        }
    }

    /**
     * Assigned in onCreateView and never reset, so after the first view the isInitialized checks
     * stay true even once onDestroyView has destroyed it.
     */
    private lateinit var renderer: WallpaperRenderer

    /**
     * Holds the manager chosen in onViewCreated. At the first onCreateView its value is still
     * null; a recreated view gets the last manager.
     */
    private val rendererTouchEvents = MutableLiveData<RendererTouchEventsManager>()
    override val rendererTouchEventsManager: LiveData<RendererTouchEventsManager>
        get() = rendererTouchEvents

    private val processGesturesFlag by lazy { requireArguments().getBoolean("arg_process_gestures", false) }

    private val tapListener = object : TouchInterceptor.Listener {
        override fun onTap(pointers: Int) {
            Logger.debug("Tap event with pointers %s", pointers)
            // Pointer counts other than 1, 2 or 3 are ignored.
            when (pointers) {
                1 -> renderer.onSingleTap()
                2 -> applyTapGesture(GestureType.GESTURE_TWO_FINGER_TAP)
                3 -> applyTapGesture(GestureType.GESTURE_THREE_FINGER_TAP)
            }
        }
    }

    private val gestureDetector by lazy {
        // Null when gestures are off, so the render host exposes no interceptor and taps never
        // reach tapListener.
        if (processGesturesFlag) TouchInterceptor(tapListener) else null
    }

    private fun applyTapGesture(gesture: GestureType) {
        // The trigger picked for the gesture in the settings runs; the playlist only without one.
        if (gestureTriggers.getStatus(gesture) != 3) {
            return
        }
        // The gesture's ordinal picks which playlist item gets applied
        val renderContext = when (gesture.ordinal) {
            // Ordinal 11 reads the playlist entry and 12 reads the current selection; a non-Active
            // state or any other ordinal gives null, and then nothing is applied.
            11 -> (playlistManager.entry as? PlaylistEntry.Active)?.renderContext
            12 -> (playlistManager.current as? PlaylistSelection.Active)?.renderContext
            else -> null
        }
        val wallpaperId = renderContext?.creditId
        if (wallpaperId != null) {
            // The wallpaper is made current first and then updated under the same id.
            currentWallpaperManager.setCurrent(wallpaperId)
            currentWallpaperManager.update(
                wallpaperId,
                null,
                description = "Tutorial tap gesture",
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val parent = parentFragment
        // Scoping to the parent fragment, or else the activity, lets the view model outlive this
        // fragment's view, so settings survive view recreation.
        val viewModel = if (parent != null) {
            ViewModelProviders.of(parent, viewModelFactory).get(RendererViewModel::class.java)
        } else {
            ViewModelProviders.of(requireActivity(), viewModelFactory).get(RendererViewModel::class.java)
        }
        // Values set before onCreate ran are copied into the new view model here.
        pendingGestureFlags?.let { viewModel.gestureFlags = it }
        pendingMuted?.let { viewModel.muted = it }
        this.viewModel = viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val renderer = renderFactory.create(
            renderFactory,
            scene = imageBucket,
            viewModelProvider = this,
            mode = wallpaperMode,
            rendererTouchEventsManager = rendererTouchEvents.value,
            config = SceneConfig(requireContext(), userPreferences)
        )
        // Rendering starts in RenderMode.NONE; the stored gesture flags and mute state are then
        // applied so a recreated renderer keeps earlier settings.
        renderer.setRenderMode(RenderMode.NONE)
        viewModel?.gestureFlags?.let { renderer.applyGestureFlags(it.first, it.second) }
        viewModel?.muted?.let { renderer.setMuted(it) }
        this.renderer = renderer

        renderSurface = renderFactory.createRenderSurface(
            requireContext(),
            object : RenderHost {
                override val networkState: NetworkState get() = this@RendererFragment.networkState
                override val lifecycle: Lifecycle get() = this@RendererFragment.lifecycle
                override val currentWallpaper: LiveData<RenderContext> get() = currentWallpaperData
                override val renderer: WallpaperRenderer get() = this@RendererFragment.renderer
                override val touchInterceptor: TouchInterceptor? get() = gestureDetector
                override val renderViewController: RenderViewController get() = this@RendererFragment
            }
        )
        return FrameLayout(requireContext()).apply {
            addView(requireNotNull(renderSurface).textureView)
            // The glow overlay starts hidden and is shown only while an OverlayTouchEvents manager
            // reports visible. On the first view the manager is still null, so no observer is
            // attached and the overlay stays hidden.
            if (isFeatureEnabled()) {
                val hideResolver = View(requireContext())
                    .apply {
                        // A 1.5 dp border converted to pixels for this context.
                        background = GlowDrawable(dpToPx(context, 1.5f))
                        visibility = View.GONE
                    }
                val touchManager = rendererTouchEvents.value
                if (touchManager is OverlayTouchEvents) {
                    touchManager.visibilityData?.observe(
                        viewLifecycleOwner,
                        Observer<Boolean> { visible ->
                            hideResolver.visibility = if (visible) View.VISIBLE else View.GONE
                        }
                    )
                }
                addView(hideResolver)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The renderer goes with its view; the next onCreateView builds a new one.
        renderer.destroy()
        renderSurface = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Only the controller's flag changes here; onStart reapplies the hidden state after
        // visibleState.
        renderSurface?.renderController?.visible = !hidden
    }

    override fun onResume() {
        super.onResume()
        resumeRenderer()
    }

    override fun onPause() {
        // The surface is paused before the superclass runs its own pause handling.
        pauseRenderer()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        renderSurface?.wallpaperLoadingState?.observe(viewLifecycleOwner, Observer {
            // Only values that differ from the current one are passed on, and only while the view
            // lifecycle is active.
            wallpaperLoadingState.updateValueIfNew(it)
        })
        currentWallpaperData.observe(viewLifecycleOwner, object : Observer<RenderContext> {
            override fun onChanged(context: RenderContext) {
                // Example: a non-default wallpaper with the render flag off gets StateTouchEvents,
                // the same as the default wallpaper.
                val isCustom = !context.isDefault() && isFeatureEnabled()
                val touchManager: RendererTouchEventsManager = if (isCustom) {
                    OverlayTouchEvents(requireContext())
                } else {
                    StateTouchEvents(requireContext(), timeRepository, appState)
                }
                // Each emission builds a fresh manager, hands it to the surface, feeds its events
                // to the renderer, and then publishes it for the next onCreateView.
                renderSurface?.setRendererTouchEventsManager(touchManager)
                touchManager.events.observe(viewLifecycleOwner, TouchEventsObserver(renderer))
                rendererTouchEvents.value = touchManager
            }
        })
    }

    fun isFeatureEnabled(): Boolean {
        // Read once per call, not observed, so a change to the flag takes effect at the next view
        // creation or wallpaper emission.
        return appConfig.observeRenderFlag().value()
    }

    override fun resumeRenderer() {
        renderSurface?.resumeRenderer()
    }

    override fun pauseRenderer() {
        renderSurface?.pauseRenderer()
    }

    override fun startRenderer() {
        renderSurface?.startRenderer()
    }

    override fun stopRenderer() {
        renderSurface?.stopRenderer()
    }

    override fun setMuted(muted: Boolean) {
        // The live surface is updated at once, and the value is also stored so the next renderer
        // built in onCreateView receives it.
        renderSurface?.setMuted(muted)
        if (viewModel != null) {
            viewModel?.muted = muted
        } else {
            pendingMuted = muted
        }
    }

    override fun setGestureFlags(swipe: Boolean, doubleTap: Boolean) {
        renderSurface?.setGestureFlags(swipe, doubleTap)
        if (viewModel != null) {
            viewModel?.gestureFlags = swipe to doubleTap
        } else {
            pendingGestureFlags = swipe to doubleTap
        }
    }

    /**
     * Palette changes are ignored.
     */
    override fun onPaletteChanged(palette: WallpaperPalette) {}

    /**
     * Shows or hides the wallpaper (kept until the view exists and applied on every start);
     * forceRefresh also reloads it.
     */
    fun setVisibleState(visible: Boolean, forceRefresh: Boolean) {
        visibleState = visible
        applyVisibleState()
        // Before the first onCreateView there is no renderer, so forceRefresh has no effect then.
        if (forceRefresh && this::renderer.isInitialized) {
            renderer.refresh()
        }
    }

    /** Draws behind the system bars (true) or inside the window insets. */
    fun setFullscreen(fullscreen: Boolean) {
        this.fullscreen = fullscreen
        (view as? ViewGroup)?.fitsSystemWindows = !fullscreen
    }

    private var fullscreen: Boolean = false

    private var visibleState: Boolean = true

    private fun applyVisibleState() {
        renderSurface?.renderController?.visible = visibleState
        // INVISIBLE rather than GONE keeps the texture view's place in the layout.
        renderSurface?.textureView?.visibility = if (visibleState) View.VISIBLE else View.INVISIBLE
        // The renderer is told only when both it and a surface exist.
        if (this::renderer.isInitialized && renderSurface != null) {
            renderer.setVisible(visibleState)
        }
    }

    override fun onStart() {
        super.onStart()
        (view as? ViewGroup)?.fitsSystemWindows = !fullscreen
        applyVisibleState()
        // A hidden fragment overrides visibleState for the controller, but the texture view keeps
        // the visibility that visibleState set.
        if (isHidden) {
            renderSurface?.renderController?.visible = false
        }
    }

    /** Loads the wallpaper again (the surface's start and stop hooks do not reload it). */
    override fun reload() {
        // Does nothing before the first onCreateView.
        if (this::renderer.isInitialized) {
            renderer.refresh()
        }
    }

    override fun setTaskProvider(task: TaskProvider) {
        // Dropped when no surface exists; it is not stored for later views.
        renderSurface?.setTaskProvider(task)
    }
}
