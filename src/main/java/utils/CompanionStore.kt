@file:JvmName("CompanionStore")

package utils

import android.content.Context
import app.utils.AppUtilsKt
import store.AppStoreDescriptor

/** Opens the store listing of [packageName] (the companion app), without a referrer. */
fun Context.openAppStoreForPackage(appStoreDescriptor: AppStoreDescriptor, packageName: String): Boolean =
    AppUtilsKt.loadUrlInStore(this, appStoreDescriptor, packageName, null)
