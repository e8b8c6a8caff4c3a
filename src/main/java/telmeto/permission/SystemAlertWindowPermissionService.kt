/*
 * Keeps a foreground notification up while the user grants overlay permission and checks the
 * permission once per second on a Handler. onStartCommand posts the notification and starts the
 * tick loop. Each tick either ends the service once the permission is granted or schedules the
 * next tick. A stop-action intent ends the service without polling, and onDestroy stops the
 * controller and removes pending ticks.
 */
package telmeto.permission

import android.content.Intent
import android.os.Handler
import android.os.IBinder
import androidx.core.app.NotificationCompat
import base.BaseService
import com.telmeto.swirlwalls.R
import compat.ContextColors
import app.notification.NotificationChannelManager
import app.notification.NotificationController
import app.notification.NotificationIcons
import permissions.PermissionsProvider
import strings.StringRepository
import javax.inject.Inject

class SystemAlertWindowPermissionService : BaseService() {

    @Inject
    lateinit var notificationIcons: NotificationIcons

    @Inject
    lateinit var stringRepository: StringRepository

    @Inject
    lateinit var notificationBroadcastRepository: NotificationController

    @Inject
    lateinit var notificationChannelManager: NotificationChannelManager

    @Inject
    lateinit var permissionsProvider: PermissionsProvider

    /**
     * Built in a field initializer, so it uses the looper of the thread constructing the service.
     * Only MESSAGE_TICK is handled; other codes return false.
     */
    private val messageHandler: Handler = Handler(Handler.Callback {
        when (it.what) {
            MESSAGE_TICK -> {

                if (permissionsProvider.isSystemAlertWindowPermissionGranted()) {
                    notificationBroadcastRepository.setProgress(
                        R.string.system_alert_window_permission_granted_title,
                        R.string.system_alert_window_permission_granted_message
                    )
                    // Once the permission is granted, the granted title and message are set, then
                    // the controller is stopped and the service ends itself.
                    notificationBroadcastRepository.stop()
                    stopSelf()
                } else {
                    // While the permission is missing, each tick calls resume and then pause on
                    // the controller before scheduling the next check.
                    notificationBroadcastRepository.resume()
                    notificationBroadcastRepository.pause()
                    // Scheduling through the message's own handler repeats the check every 1000 ms
                    // until the permission is granted or the service is destroyed.
                    it.target.sendEmptyMessageDelayed(
                        MESSAGE_TICK, 1000
                    )
                }
                true
            }

            else -> false
        }
    })

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        // START_NOT_STICKY keeps the system from recreating the service after this explicit stop.
        if ("stop_system_alert_window_permission" == intent?.action) {
            stopSelf()
            return START_NOT_STICKY
        }

        notificationChannelManager.ensureChannel("permission_helper_channel")
        val builder = NotificationCompat.Builder(this, "permission_helper_channel")
        builder.setSmallIcon(notificationIcons.smallIcon())
        builder.color = ContextColors.getColor(this, R.color.lightTheme_colorAccent)
        builder.setContentTitle(stringRepository.getString(R.string.permission_helper_title))
        builder.setContentText(null)
        builder.setOnlyAlertOnce(true)
        builder.setOngoing(true)
        builder.setShowWhen(false)
        val notification = builder.build()

        // Must follow a startForegroundService call within the system time limit on Android O and
        // later. The notification uses id 1240.
        startForeground(1240, notification)
        messageHandler.sendEmptyMessage(MESSAGE_TICK)
        // After the system kills and restarts the service, it may receive a null intent, which
        // passes the stop check and starts polling again.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        notificationBroadcastRepository.stop()
        // Passing null clears every queued message, so no further tick fires after destruction.
        messageHandler.removeCallbacksAndMessages(null)
    }

    companion object {
        const val MESSAGE_TICK = 200
    }
}
