@file:JvmName("AppStoreLinks")

package utils

import android.content.Context
import android.widget.Toast
import store.AppStoreDescriptor

/** Opens this app's store listing; [entrance] says which screen sent the user (store referrer). */
fun openAppStore(context: Context, appStoreDescriptor: AppStoreDescriptor, entrance: String): Boolean =
    app.utils.openAppStore(context, appStoreDescriptor, entrance)

/** Opens [url] in a Custom Tab (or the browser where no Custom Tab provider is installed). */
fun openCustomTab(context: Context, url: String) {
    app.utils.openCustomTab(context, url)
}

/** Shows [text] as a toast of the default length. */
fun showToastOrDefault(context: Context, text: String): Toast = app.utils.showToastOrDefault(context, text)
