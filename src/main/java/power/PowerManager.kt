package power

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Battery saver as the app sees it: [powerSaveMode] holds whether it is on and follows the system's
 * ACTION_POWER_SAVE_MODE_CHANGED broadcast for the life of the app.
 */
@Singleton
open class PowerManager @Inject constructor(context: Context) {

    private val wrapper = PowerManagerWrapper(context)
    private val powerSave = MutableLiveData(wrapper.isPowerSaveMode)

    init {
        (context.applicationContext ?: context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val on = wrapper.isPowerSaveMode
                if (powerSave.value != on) powerSave.value = on
            }
        }, IntentFilter(android.os.PowerManager.ACTION_POWER_SAVE_MODE_CHANGED))
    }

    fun powerSaveMode(): LiveData<Boolean> = powerSave

    fun isPowerSaveMode(): Boolean = wrapper.isPowerSaveMode
}
