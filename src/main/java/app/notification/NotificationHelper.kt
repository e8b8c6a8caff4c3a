/*
 * Builds and posts the app's notifications: two permission prompts, a permission result, a general
 * helper message and a feature meter notification, each posted under its own fixed ID, and cancels
 * or checks some of them by ID. A show method builds the PendingIntents for taps and action
 * buttons, calls ensureChannel with the channel ID it then gives to a NotificationCompat.Builder,
 * and posts through a lazily fetched NotificationManager. The feature meter builder is the only
 * one kept after posting, so updateTitle can repost it. When an icon resource is given, posting
 * that notification is handed to LargeIconTarget. MainActivity intents carry extras naming the
 * fragment to open and the locked feature and action.
 */
package app.notification

import telmeto.MainActivity
import telmeto.feature.FeatureAction
import telmeto.feature.WallpaperTier
import telmeto.image.glide.GlideApp
import telmeto.permission.AccessibilityPermissionService
import telmeto.permission.AccessibilityPermissionSettingsReceiver
import telmeto.permission.SystemAlertWindowPermissionService
import telmeto.permission.SystemAlertWindowPermissionSettingsReceiver
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.config.PreferenceSettings
import app.solmenix.SolmeNixLabelsKt.getSolmeNixWatchAdLabel
import strings.StringRepository
import com.telmeto.swirlwalls.R
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

class NotificationHelper(
  private val context: Context,
  private val notificationChannelManager: NotificationChannelManager,
  private val notificationIcons: NotificationIcons,
  private val stringRepository: StringRepository,
  private val appConfig: PreferenceSettings
) : NotificationController {

  /**
   * Only showSolmeNixNotification sets this, and cancelSolmeNixNotification does not clear it, so
   * a later updateTitle posts the notification under 1245 again.
   */
  private var builder: NotificationCompat.Builder? = null

  /**
   * NONE mode skips locking: the service is fetched on first use of notificationManager, and two
   * threads touching it first at the same time could each fetch it.
   */
  private val notificationManagerLazy = lazy(LazyThreadSafetyMode.NONE) {
    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
  }
  val notificationManager by notificationManagerLazy

  override fun showAccessibilityPermission() {
    // Tapping Close starts AccessibilityPermissionService with this action. UPDATE_CURRENT
    // replaces the extras of an existing matching PendingIntent, and FLAG_IMMUTABLE only exists
    // from API 23, hence the version check.
    val disableIntent: PendingIntent = PendingIntent.getService(
      context,
      0,
      Intent(context, AccessibilityPermissionService::class.java).apply {
        action = "stop_accessibility_permission"
      },
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
      } else {
        PendingIntent.FLAG_UPDATE_CURRENT
      }
    )

    // Used both for tapping the body and for the Enable button, so both go to
    // AccessibilityPermissionSettingsReceiver.
    val accessibilityServiceIntent: PendingIntent = PendingIntent.getBroadcast(
      context,
      0,
      Intent(context, AccessibilityPermissionSettingsReceiver::class.java),
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
    )

    notificationChannelManager.ensureChannel("permission_helper_channel")

    val builder = NotificationCompat.Builder(context, "permission_helper_channel").apply {
      setSmallIcon(notificationIcons.smallIcon())
      // accent color
      setColor(ContextCompat.getColor(context, R.color.brand_light))
      // Ongoing, silent and alert-once: the user cannot swipe it away, so the Close action is the
      // way to remove it, and reposting under 1242 makes no sound.
      setOngoing(true)
      setShowWhen(false)
      setSound(null)
      setOnlyAlertOnce(true)
      setContentTitle(stringRepository.getString(R.string.permission_helper_notification_title))
      setContentText(stringRepository.getString(R.string.accessibility_no_permission_message))
      // content intent
      setContentIntent(accessibilityServiceIntent)
      addAction(0, stringRepository.getString(R.string.enable), accessibilityServiceIntent)
      addAction(0, stringRepository.getString(R.string.action_close), disableIntent)
    }
    val notification = builder.build()

    notificationManager.notify(1242, notification)
  }

  /**
   * Reposts the last feature meter builder under 1245 with a new title; it does nothing before
   * showSolmeNixNotification has run. Changes stay on the stored builder for later reposts.
   */
  override fun updateTitle(title: String) {
    builder?.run {
      // Overrides the false set when the builder was made, so a title change does not sound or
      // vibrate again.
      setOnlyAlertOnce(true)
      setContentTitle(title)
      notificationManager.notify(1245, build())
    }
  }

  override fun showHelperNotification(title: String?, message: String, keepAlive: Boolean) {
    // Posts only when keepAlive is set or the personalized-ads preference currently reads true;
    // otherwise the call does nothing.
    if (keepAlive || appConfig.observePersonalizedAds().value()) {

      notificationChannelManager.ensureChannel("helper_channel")

      val builder = NotificationCompat.Builder(context, "helper_channel").apply {
        setSmallIcon(notificationIcons.smallIcon())
        setColor(ContextCompat.getColor(context, R.color.brand_light))
        // A null title leaves the notification without a title line.
        setContentTitle(title)
        setContentText(message)
        // big text style holding the whole message
        setStyle(NotificationCompat.BigTextStyle().bigText(message))
      }

      val notification = builder.build()

      // No content intent or auto-cancel is set, so tapping does nothing and the notification
      // stays until it is cancelled.
      notificationManager.notify(1244, notification)
    }
  }

  override fun showSolmeNixNotification(
    title: String,
    summary: String,
    lockFeature: WallpaperTier?,
    lockAction: FeatureAction?,
    iconResource: Int?,
    onGoing: Boolean
  ) {
    // Request codes 1241 and 1242 keep the two MainActivity PendingIntents apart. Their intents
    // differ only in extras, which intent matching ignores, so with one shared code
    // FLAG_UPDATE_CURRENT would overwrite the first intent's fragment extra with the second's.
    val contentIntent: PendingIntent = PendingIntent.getActivity(
      context,
      1241,
      Intent(context, MainActivity::class.java)
          .putExtra("_notification_open_fragment", R.id.solmeNixFragment)
          .also {
            putLockFeatureExtras(it, lockFeature, lockAction)
          },
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
      } else {
        PendingIntent.FLAG_UPDATE_CURRENT
      }
    )

    val contentIntentBuy: PendingIntent = PendingIntent.getActivity(
      context,
      1242,
      Intent(context, MainActivity::class.java)
          .putExtra("_notification_open_fragment", R.id.buyLicenseUpsellFragment)
          .also {
            putLockFeatureExtras(it, lockFeature, lockAction)
          },
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
      } else {
        PendingIntent.FLAG_UPDATE_CURRENT
      }
    )

    notificationChannelManager.ensureChannel("feature_meter_channel")

    val builder = NotificationCompat.Builder(context, "feature_meter_channel").apply {
      setColor(ContextCompat.getColor(context, R.color.brand_light))
      setSmallIcon(notificationIcons.alertIcon())
      setContentTitle(title)
      setContentText(summary)
      setContentIntent(contentIntent)
      // The timestamp shows only for ongoing notifications. Auto-cancel dismisses the notification
      // when the body is tapped, but tapping an action button does not dismiss it.
      setShowWhen(onGoing)
      setOngoing(onGoing)
      setAutoCancel(true)
      setOnlyAlertOnce(false)
      // DEFAULT_ALL and PRIORITY_HIGH govern alerting before Android 8.0; from 8.0 on, the
      // channel's own settings decide sound and importance.
      setDefaults(Notification.DEFAULT_ALL)
      // DEFAULT_ALL includes DEFAULT_LIGHTS, so setDefaults also sets FLAG_SHOW_LIGHTS
      // priority
      setPriority(Notification.PRIORITY_HIGH)
      // Watch ad reuses the body's intent and opens the SolmeNix fragment; Get prime opens the buy
      // license fragment.
      addAction(0, getSolmeNixWatchAdLabel(stringRepository), contentIntent)
      addAction(0, stringRepository.getString(R.string.get_prime), contentIntentBuy)
    }

    // Stored before anything is posted, so updateTitle works even while the icon is still loading.
    this@NotificationHelper.builder = builder

    // With an icon, this method posts nothing itself; LargeIconTarget is Glide's target and
    // receives this helper and the builder.
    if (iconResource != null) {
      GlideApp.with(context)
          .asBitmap()
          .load(iconResource)
          .into(LargeIconTarget(this, builder))
    } else {
      notificationManager.notify(1245, builder.build())
    }

  }

  override fun showSystemAlertWindowPermission() {
    // Same layout as the accessibility prompt but posted under 1240. Request code 0 is shared with
    // the accessibility intents, but their different target components keep the PendingIntents
    // distinct.
    val disableIntent: PendingIntent = PendingIntent.getService(
      context,
      0,
      Intent(context, SystemAlertWindowPermissionService::class.java).apply {
        action = "stop_system_alert_window_permission"
      },
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
      } else {
        PendingIntent.FLAG_UPDATE_CURRENT
      }
    )

    val systemAlertWindowPermissionServiceIntent: PendingIntent = PendingIntent.getBroadcast(
      context,
      0,
      Intent(context, SystemAlertWindowPermissionSettingsReceiver::class.java),
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
    )

    notificationChannelManager.ensureChannel("permission_helper_channel")

    val builder = NotificationCompat.Builder(context, "permission_helper_channel").apply {
      setSmallIcon(notificationIcons.smallIcon())
      setColor(ContextCompat.getColor(context, R.color.brand_light))
      setOngoing(true)
      setShowWhen(false)
      setSound(null)
      setOnlyAlertOnce(true)
      setContentTitle(stringRepository.getString(R.string.permission_helper_notification_title))
      setContentText(stringRepository.getString(R.string.system_alert_window_no_permission_message))
      setContentIntent(systemAlertWindowPermissionServiceIntent)
      addAction(
        0,
        stringRepository.getString(R.string.action_grant_access),
        systemAlertWindowPermissionServiceIntent
      )
      addAction(0, stringRepository.getString(R.string.action_close), disableIntent)
    }
    val notification = builder.build()

    notificationManager.notify(1240, notification)
  }

  override fun showPermissionResult(title: Int, message: Int) {

    notificationChannelManager.ensureChannel("permission_helper_channel")

    val builder = NotificationCompat.Builder(context, "permission_helper_channel").apply {
      setSmallIcon(notificationIcons.smallIcon())
      setColor(ContextCompat.getColor(context, R.color.brand_light))
      // title and message are string resource IDs, resolved through the repository's Resources
      // rather than passed in as text.
      setContentTitle(stringRepository.resources.getString(title))
      setContentText(stringRepository.resources.getString(message))
      setShowWhen(false)
      // NEW_TASK is needed because the activity is launched from the notification, outside any
      // existing activity. With flags 0 and no extras, an existing matching PendingIntent is
      // reused as it is.
      setContentIntent(PendingIntent.getActivity(
        context,
        1240,
        Intent(context, MainActivity::class.java).apply {
          addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        },
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
      ))
      // Tapping opens MainActivity and removes this notification.
      setAutoCancel(true)
    }

    val notification = builder.build()

    notificationManager.notify(1241, notification)
  }

  override fun cancelHelperNotification() {
    notificationManager.cancel(1242)
  }

  override fun cancelSolmeNixNotification() {
    notificationManager.cancel(1245)
  }

  override fun cancelSystemAlertWindowPermission() {
    notificationManager.cancel(1240)
  }

  override fun cancelPermissionResult() {
    notificationManager.cancel(1241)
  }

  override fun isSolmeNixShowing(): Boolean {
    // activeNotifications needs API 23, so older devices always report false, even when 1245 is
    // posted.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false

    // Matches on ID alone; tags are not checked.
    notificationManager.activeNotifications.forEach {
      if (it.id == 1245) {
        return true
      }
    }
    return false
  }

  private fun putLockFeatureExtras(
    intent: Intent,
    lockFeature: WallpaperTier?,
    lockAction: FeatureAction?
  ) {
    // CLEAR_TASK works only together with NEW_TASK; together they clear the existing task, so
    // MainActivity starts as its new root.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    // A null feature or action still writes the key, with a null value; otherwise the enum
    // constant's name is stored.
    intent.putExtra("_notification_lock_feature_key", lockFeature?.name)
    intent.putExtra("_notification_lock_feature_action", lockAction?.name)
  }

}
