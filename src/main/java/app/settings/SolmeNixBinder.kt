/*
 * Binds one feature-meter settings row. bind pulls the store, lifecycle owner, wallpaper
 * preferences, event sender and permission checker from the row's SolmeNixSettingsData, then hands
 * them to the layout's solmeNix view. It then seeds the view's levels from the stored level and
 * starts the highlight observer. dispose later nulls three of those references on the same data
 * object.
 */
package app.settings

import androidx.databinding.ViewDataBinding
import livedata.requireValue
import items.SettingsItem
import databinding.ViewSettingsItemFeatureMeterBinding as FeatureMeterBinding
import solmenix.SolmeNixHighlighter

class SolmeNixBinder(data: SolmeNixSettingsData, viewType: Int) : SettingsItem(data, viewType) {
    private val adHelper = SolmeNixHighlighter()

    val settingsData: SolmeNixSettingsData
        get() = data as SolmeNixSettingsData

    override fun bind(binding: ViewDataBinding) {
        super.bind(binding)
        val data = settingsData
        // bind must not run after dispose: this lookup, and the eventSender and permissionChecker
        // ones, would then throw NullPointerException.
        val preferenceStore = data.preferenceStore!!
        // This shadows the parameter, and it throws ClassCastException if the row is handed a
        // binding of any other layout.
        val binding = (binding as FeatureMeterBinding)
        val lifecycleOwner = binding.lifecycleOwner!!
        val wallpaperPreferences = data.wallpaperPreferences!!
        val eventSender = data.eventSender!!
        val solmeNix = binding.solmeNix
        solmeNix.bind(preferenceStore, lifecycleOwner, wallpaperPreferences, eventSender, true)

        solmeNix.refreshLayout()
        // Seeds the view with the stored level, widened to Double; the second argument is passed
        // as null.
        solmeNix.setLevels(preferenceStore.level().requireValue().toDouble(), null)

        val highlight = preferenceStore.highlight()
        adHelper.observeHighlight(lifecycleOwner, highlight, data.permissionChecker!!, binding.parentView, solmeNix, binding.watchRewardAdButton)
    }

    /**
     * Drops these references when the view model disposes the row; until then the row is kept in
     * its cache and bound again to each new view.
     */
    override fun dispose() {
        super.dispose()
        settingsData.apply {
            preferenceStore = null
            eventSender = null
            permissionChecker = null
        }
    }
}
