package settingslist

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import settingsbase.SettingItem
import settingsbase.SettingsListFragment

/** A settings screen that names its title and rows getTitle() and getPageListLiveData(). */
abstract class SettingsBaseFragment : SettingsListFragment() {

    abstract fun getTitle(): CharSequence

    abstract fun getPageListLiveData(): LiveData<List<SensorRepository>>

    /** The factory of the screen's view models. */
    fun getViewModelFactory(): ViewModelProvider.Factory = viewModelFactory

    override fun screenTitle(): CharSequence = getTitle()

    override fun screenItems(): LiveData<out List<SettingItem>> = getPageListLiveData()
}
