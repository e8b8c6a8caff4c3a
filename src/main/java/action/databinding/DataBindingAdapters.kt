/*
 * Binding helpers for custom views: one sets TextViewEx text, the other sets a bottom margin.
 */
package action.databinding

import action.widget.TextViewEx

import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep

import logging.Logger

fun setStringEx2(
    textView: TextViewEx,
    value: CharSequence?
) {
    Logger.debug("[TextViewEx] setStringEx(): %s", value)
    // Null becomes empty text, and no click notifier is passed.
    textView.setText(value ?: "", onClickNotify = null)
}

@Keep
fun setLayoutMarginBottom(
    view: View,
    marginDimen: Float
) {
    val params = view.layoutParams
    if (params is ViewGroup.MarginLayoutParams) {
        // The value is truncated toward zero, so 12.7 becomes 12. Views whose params carry no
        // margins are left unchanged.
        params.bottomMargin = marginDimen.toInt()
        view.layoutParams = params
    }
}
