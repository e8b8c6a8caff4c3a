package settings

import androidx.lifecycle.LiveData
import settingsbase.SettingItem
import settingsbase.SettingsListFragment
import strings.StringRepository
import javax.inject.Inject

/** A settings screen that names its rows [items] and its title [title]. */
abstract class SettingsFragment : SettingsListFragment() {

    @Inject
    lateinit var stringRepository: StringRepository

    abstract val items: LiveData<List<SettingsItem>>

    abstract val title: CharSequence

    override fun screenTitle(): CharSequence = title

    override fun screenItems(): LiveData<out List<SettingItem>> = items
}
