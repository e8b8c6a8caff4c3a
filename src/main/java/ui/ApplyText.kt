@file:JvmName("ApplyText")

package ui

import android.widget.TextView

/** Shows the string resource [resId] in this view. */
fun TextView.applyText(resId: Int) {
    setText(resId)
}
