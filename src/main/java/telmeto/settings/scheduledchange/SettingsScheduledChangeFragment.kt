/*
 * Shows a settings list titled with the settings_item_scheduled_wallpaper_change_interval string.
 * The list items come from the items LiveData of ScheduledChangeSettingsViewModel. Once the view
 * exists, each event that view model emits goes to BindingUtils.handleEvent, together with the
 * host, router and options the base fragment supplies.
 */
package telmeto.settings.scheduledchange

import action.databinding.BindingUtils
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.settings4.ScheduledChangeSettingsViewModel
import com.telmeto.swirlwalls.R
import settingslist.BaseSettingsFragment
import settingslist.SettingsItem

class SettingsScheduledChangeFragment : BaseSettingsFragment() {
    /**
     * The view model is created on first use, by getItems or onViewCreated, and reused after that;
     * passing this scopes it to the fragment.
     */
    private val viewModelLazy: Lazy<ScheduledChangeSettingsViewModel> = lazy {
        ViewModelProviders.of(this, viewModelFactory())[ScheduledChangeSettingsViewModel::class.java]
    }

    override fun getTitle(): CharSequence = getText(R.string.settings_item_scheduled_wallpaper_change_interval)

    override fun getItems(): LiveData<List<SettingsItem>> {
        return viewModelLazy.value.items
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not stack duplicate handlers.
        viewModelLazy.value.events.observe(
            viewLifecycleOwner,
            Observer { event ->
                BindingUtils.handleEvent(eventHost(), this, eventRouter(), event, eventOptions())
            }
        )
    }
}
