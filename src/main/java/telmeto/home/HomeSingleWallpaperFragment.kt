/*
 * Shows a single wallpaper preview as the home screen. It supplies a WallpaperDetailViewModel to
 * the base class. When the view model's wallpaper is observed, it places a
 * WallpaperPreviewFragment into fragment_home's container unless one is already there. The
 * preview's arguments carry a JSON string built from the wallpaper's credit and bucket fields,
 * plus two booleans. onResume starts onboarding while it is incomplete and the app is not an
 * instant app.
 */
package telmeto.home

import action.databinding.DataBindingInflater
import telmeto.upgrade.UpgradeType
import telmeto.wallpaperui.preview.WallpaperPreviewFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import bindings.HomeBinding
import com.telmeto.swirlwalls.R
import app.config.PreferenceSettings
import instantapp.InstantAppManager
import javax.inject.Inject
import org.json.JSONObject
import preferences.PreferenceFlows
import app.ui.base.BaseActionFragment
import app.ui.base.BaseWallpaperViewModel
import app.ui.base.WallpaperDetailViewModel

class HomeSingleWallpaperFragment : BaseActionFragment() {

    @Inject
    lateinit var userPreferences: PreferenceFlows
    @Inject
    lateinit var instantAppManager: InstantAppManager
    @Inject
    lateinit var appConfig: PreferenceSettings

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DataBindingInflater.inflateRootView(viewLifecycleOwner, inflater, R.layout.fragment_home, container)
    }

    /**
     * The getter below casts super.viewModel to WallpaperDetailViewModel. It relies on this
     * override returning that type.
     */
    override fun createViewModel(): BaseWallpaperViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(WallpaperDetailViewModel::class.java)

    override val viewModel: WallpaperDetailViewModel
        get() = super.viewModel as WallpaperDetailViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireNotNull(DataBindingUtil.getBinding<HomeBinding>(view))
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.wallpaperLiveData.observe(viewLifecycleOwner, Observer { wallpaper ->
            val fragment = childFragmentManager.findFragmentById(R.id.container)
            // Once a preview is in the container, including one restored after recreation, later
            // emissions change nothing. The arguments therefore reflect only the wallpaper seen
            // when the preview was created.
            if (fragment !is WallpaperPreviewFragment) {
                childFragmentManager.commit {
                    replace(R.id.container, WallpaperPreviewFragment().apply {
                        // True only when the upgrade config equals FEATURE_METER. It is read once,
                        // when the preview is built.
                        val isSolmeNix = appConfig.getUpgradeConfig() == UpgradeType.FEATURE_METER
                        arguments = Bundle().apply {
                            // A null wallpaper omits the config key entirely, so the preview
                            // receives only the two booleans.
                            if (wallpaper != null) {
                                // Each key is written only when its property is non-null, and it
                                // stores that property's value. For example, a wallpaper with only
                                // creditId set produces a one-key object under "r".
                                putString("config", JSONObject().apply {
                                    wallpaper.creditType?.let {
                                        put("d", it.value)
                                    }
                                    wallpaper.creditId?.let {
                                        put("r", it.value)
                                    }
                                    wallpaper.secondaryCreditId?.let {
                                        put("dr", it.value)
                                    }
                                    wallpaper.bucket?.let {
                                        put("db", it.value)

                                    }
                                }.toString())
                            }
                            putBoolean("showSettings", true)
                            putBoolean("canShowMicroSolmeNix", isSolmeNix)
                        }
                    })
                }
            }
        })
    }


    override fun onResume() {
        super.onResume()
        // Checked on every resume, so onboarding is started again each time until it is marked
        // completed.
        if (userPreferences.onboardingCompleted.value().not() && instantAppManager.isInstantApp.not()) {
            navigationActions.startOnboarding(this)
        }
    }

}
