package utils

import android.content.Context
import app.utils.AppUtilsKt
import store.AppStoreDescriptor

/** Opens the store listing of [applicationId] ([referrer] is passed on to the store). */
fun Context.loadUrlInStore(appStoreDescriptor: AppStoreDescriptor, applicationId: String, referrer: String?): Boolean =
    AppUtilsKt.loadUrlInStore(this, appStoreDescriptor, applicationId, referrer)

/** Opens this app's own store listing, with [referrer]. */
fun Context.openAppStore(appStoreDescriptor: AppStoreDescriptor, referrer: String?): Boolean =
    AppUtilsKt.openAppStore(this, appStoreDescriptor, referrer)
