/*
 * Handles a broadcast by closing open system dialogs and then opening the overlay permission
 * settings through the shared helper, using the injected stringRepository.
 */
package telmeto.permission

import android.content.Context
import android.content.Intent
import base.BaseReceiver
import app.utils.AppUtilsKt.openSystemAlertWindowPermissionSettings as openOverlayPermissionSettings
import strings.StringRepository
import javax.inject.Inject

class SystemAlertWindowPermissionSettingsReceiver : BaseReceiver() {

    @Inject
    lateinit var stringRepository: StringRepository

    override fun onReceive(
        context: Context,
        intent: Intent?
    ) {
        // The base receiver runs first, and stringRepository is read only after it returns.
        super.onReceive(context, intent)
        context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
        openOverlayPermissionSettings(context, stringRepository, true)
    }
}
