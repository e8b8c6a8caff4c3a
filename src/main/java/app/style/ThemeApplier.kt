/*
 * Styles a native ad view from one fixed set of theme values. applyStyles gives visible text views
 * the text color and typeface, and gives a visible call-to-action button its own text style, a
 * rebuilt background and a press animator. It then sets uniform margins through applyMargins. The
 * only state kept is the set of ad view LiveData already observed, so styling the same ad view
 * again registers no second observer.
 */
package app.style

import ad.NativeAdView2
import android.animation.StateListAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.LiveData
import java.util.Collections
import java.util.WeakHashMap

class ThemeApplier(
    val label: String,
    val styleFlags: Int,
    val elevation: Int, val padding: Int,
    val buttonStyle: ButtonStyle,
    val verticalMargin: Int,
    val horizontalMargin: Int,
    val textStyle: TextStyle?, val buttonTextStyle: TextStyle?) {

    /** The ad views' LiveData already observed; weak, so a dropped ad view is not kept. */
    private val observedLiveData: MutableSet<LiveData<*>> =
        Collections.newSetFromMap(WeakHashMap<LiveData<*>, Boolean>())

    /**
     * Nothing happens unless a text style is set and the view is a visible TextView, so hidden,
     * absent or non-text views keep their look.
     */
    fun applyTextStyle(view: View?) {
        if (textStyle != null && view != null && view is TextView && view.visibility == View.VISIBLE) {
            view.setTextColor(textStyle.textColor)
            view.typeface = textStyle.typeface
        }
    }

    fun applyStyles(adView: NativeAdView2) {
        applyTextStyle(adView.headlineView)
        applyTextStyle(adView.bodyView)
        applyTextStyle(adView.priceView)
        applyTextStyle(adView.storeView)
        applyTextStyle(adView.advertiserView)
        val callToActionView: View? = adView.callToActionView

        if (callToActionView != null && callToActionView is Button && callToActionView.visibility == View.VISIBLE)
        {
            if (buttonTextStyle != null) {
                callToActionView.setTextColor(buttonTextStyle.textColor)
                callToActionView.typeface = buttonTextStyle.typeface
            }

            val d = buttonStyle.background
            if (d != null) {
                // A background with a shape is drawn filled, otherwise only outlined
                val hasBg: Boolean = d.shape != null
                // The builder starts from the style's background and only the fill, outline and
                // ripple flags change, so the button gets a new drawable derived from it.
                val builder = ButtonStyle.Builder(d)
                builder.outlineMode = !hasBg
                builder.filledMode = hasBg
                builder.useRippleEffect = true
                callToActionView.setBackground(builder.build())
                val current = buttonStyle.background!!
                // A zero elevation clears the animator. Otherwise pressing animates to the
                // background's elevation and any other state animates back to 0, so an elevation
                // of 4f lifts the button by 4 only while pressed.
                callToActionView.setStateListAnimator(
                    if (current.elevation == 0f) null else StateListAnimator().apply {
                        addState(
                            intArrayOf(android.R.attr.state_pressed),
                            buttonStyle.animatorFor(
                                callToActionView,
                                current.elevation
                            )
                        )
                        // The empty state set matches every state, so it must follow the pressed
                        // entry to act as the fallback.
                        addState(
                            intArrayOf(),
                            buttonStyle.animatorFor(
                                callToActionView,
                                0f
                            )
                        )
                    })
            }
        }

        applyMargins(adView.adChoicesView)
        applyMargins(adView.mediaView)
        val liveData = adView.viewLiveData
        // observeForever has no lifecycle owner: one registrar per ad view, so styling the same
        // view again adds none, and other ad views sharing this style keep theirs.
        if (liveData != null && observedLiveData.add(liveData)) {
            liveData.observeForever(
                ConfigEntryRegistrar(this)
            )
        }
    }

    /**
     * Sets top and bottom to verticalMargin and left and right to horizontalMargin, so 8 and 16
     * give 8/8/16/16. A null view is skipped, and params that are not MarginLayoutParams make the
     * cast throw.
     */
    fun applyMargins(mediaView: View?) {
        if (mediaView != null) {
            val mediaLp = mediaView.layoutParams as ViewGroup.MarginLayoutParams
            // Margins are only written, and a relayout only posted, when a side differs, so
            // restyling an already styled view does no work.
            if (mediaLp.topMargin != verticalMargin
                || mediaLp.bottomMargin != verticalMargin || mediaLp.leftMargin != horizontalMargin || mediaLp.rightMargin != horizontalMargin
            ) {
                mediaLp.bottomMargin = verticalMargin
                mediaLp.topMargin = verticalMargin
                mediaLp.rightMargin = horizontalMargin
                mediaLp.leftMargin = horizontalMargin
                mediaView.post(
                    RelayoutTask(
                        mediaView
                    )
                )
            }
        }
    }
}
