/*
 * Builds the entries of the debug screen once, when the view model is created, from the stored app
 * settings and the localised texts of the string repository.
 */
package debug

import adapter.SensorRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.prefs2.AppSettings
import com.telmeto.swirlwalls.R
import settingsui.SettingsItemFactory
import strings.StringRepository
import javax.inject.Inject

/** The debug screen: switches for the debug drawing of the renderer and image loading. */
class DebugViewModel @Inject constructor(
    private val stringRepository: StringRepository,
    private val appSettings: AppSettings
) : ViewModel() {

    /**
     * The list is fixed at construction and never reassigned; it holds a single item made from the
     * draw-bitmap-bounds setting with its title and summary texts.
     */
    val items: LiveData<List<SensorRepository>> = MutableLiveData(listOf<SensorRepository>(
        SettingsItemFactory.create(
            appSettings.isDrawBitmapBounds(), stringRepository.getText(R.string.debug_draw_bitmap_bounds_title),
            stringRepository.getText(R.string.debug_draw_bitmap_bounds_summary), null, null, null, null, null, null, null, 0
        )
    ))
}
