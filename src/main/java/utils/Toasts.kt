@file:JvmName("Toasts")

package utils

import android.content.Context
import android.widget.Toast
import app.utils.showToast

/** Shows [text] as a toast of the default length (long). */
fun Context.showToastOrDefault(text: String): Toast = showToast(text)

/** Shows the string resource [resId] as a toast of the default length (long). */
fun Context.showToastResource(resId: Int): Toast = showToast(getString(resId))
