package settingslist

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import settingsbase.SettingItem
import settingsbase.SettingsListFragment

/** A settings screen that names its title and rows getTitle() and getItems(). */
abstract class BaseSettingsFragment : SettingsListFragment() {

    abstract fun getTitle(): CharSequence

    abstract fun getItems(): LiveData<List<SettingsItem>>

    /** The factory of the screen's view models. */
    fun viewModelFactory(): ViewModelProvider.Factory = viewModelFactory

    override fun screenTitle(): CharSequence = getTitle()

    override fun screenItems(): LiveData<out List<SettingItem>> = getItems()
}
