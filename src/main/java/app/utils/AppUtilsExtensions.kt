package app.utils

import android.content.Context
import android.widget.Toast
import solmenix.SolmeNixState
import store.AppStoreDescriptor
import telmeto.credits2.AppTransactions
import telmeto.credits2.CreditsTransaction

// More helpers of AppUtilsKt (see also AppUtilsExt.kt) as the Kotlin code calls them: extension and top-level functions
// with Kotlin default arguments. Each one forwards to AppUtilsKt.

/** Opens this app's store listing, with [entrance] as the referrer. */
fun Context.openAppStore(appStoreDescriptor: AppStoreDescriptor, entrance: String): Boolean =
    AppUtilsKt.openAppStore(this, appStoreDescriptor, entrance)

@JvmName("openAppStoreOf")
fun openAppStore(context: Context, appStoreDescriptor: AppStoreDescriptor, entrance: String): Boolean =
    context.openAppStore(appStoreDescriptor, entrance)

/** Shows [text] as a toast; long unless [isLong] is false. */
fun Context.showToast(text: String, isLong: Boolean = true): Toast = AppUtilsKt.toast(this, text, isLong)

@JvmName("showToastOf")
fun showToast(context: Context, text: String, isLong: Boolean = true): Toast = context.showToast(text, isLong)

/** [showToast] with its default length (long). */
fun Context.showToastOrDefault(text: String): Toast = showToast(text)

@JvmName("showToastOrDefaultOf")
fun showToastOrDefault(context: Context, text: String): Toast = context.showToast(text)

/** Opens [url] in a Custom Tab whose toolbar takes the theme's window background colour. */
fun Context.openCustomTab(url: String) = AppUtilsKt.`openCustomTab$default`(this, url, 0, 2)

@JvmName("openCustomTabOf")
fun openCustomTab(context: Context, url: String) = context.openCustomTab(url)

fun SolmeNixState.isUpsellSolmeNixEnabled(): Boolean = AppUtilsKt.buyLicenseUpsellAddsSolmeNixToStack(this)

fun Collection<CreditsTransaction>.toAppTransactions(): AppTransactions = AppUtilsKt.toAppTransactions(this)
