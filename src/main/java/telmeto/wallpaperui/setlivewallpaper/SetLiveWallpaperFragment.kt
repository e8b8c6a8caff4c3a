/*
 * Fragment that shows the set-live-wallpaper layout, whose activate button passes the host
 * activity to navigationActions.detachActivity. onCreateView inflates the root through
 * DataBindingInflater, and onViewCreated then reads the binding back from that view. onResume and
 * onPause style the host window's navigation bar in pairs.
 */
package telmeto.wallpaperui.setlivewallpaper

import app.window.setNavigationBarLightMode
import theme.ThemeDescriptorProvider
import action.databinding.DataBindingInflater
import base.BaseFragment
import app.util.UiHelpers.getCurrentThemeDescriptor
import app.navargs.AppCommands
import app.utils.resolveThemeColor
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import binding.FragmentSetLiveWallpaperBinding
import com.telmeto.swirlwalls.R
import javax.inject.Inject

class SetLiveWallpaperFragment : BaseFragment() {
    @Inject lateinit var themeDescriptorProvider: ThemeDescriptorProvider
    @Inject lateinit var navigationActions: AppCommands

    override fun onResume() {
        val activity = requireActivity()
        val window = activity.window
        // The bar gets the theme's navigationBarColor, and light mode is set only when the current
        // theme descriptor is not dark.
        window.navigationBarColor = activity.resolveThemeColor(
            android.R.attr.navigationBarColor)
        activity.setNavigationBarLightMode(!getCurrentThemeDescriptor(themeDescriptorProvider).isDark)
        super.onResume()
    }


    override fun onPause() {
        super.onPause()
        val activity = requireActivity()
        val window = activity.window
        // This reverses onResume's styling once the fragment stops being resumed, leaving a
        // transparent bar in non-light mode.
        window.navigationBarColor = Color.TRANSPARENT
        activity.setNavigationBarLightMode(false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        // getBinding returns null unless the root was inflated through data binding, so
        // requireNotNull throws if onCreateView switches to a plain inflate.
        val binding = requireNotNull(DataBindingUtil.getBinding<FragmentSetLiveWallpaperBinding>(
                view))

        binding.activateButton.setOnClickListener {
            navigationActions.detachActivity(requireActivity())
        }


    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        return DataBindingInflater
                .inflateRootView(viewLifecycleOwner, inflater, R.layout.fragment_set_live_wallpaper, container)
    }


}
