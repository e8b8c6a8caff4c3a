package settingsbase

import androidx.lifecycle.LiveData

/** A settings screen that names its title and rows [title] and [settingItems]. */
abstract class BaseSettingsFragment : SettingsListFragment() {

    abstract val title: CharSequence

    abstract val settingItems: LiveData<List<SettingItem>>

    override fun screenTitle(): CharSequence = title

    override fun screenItems(): LiveData<out List<SettingItem>> = settingItems
}
