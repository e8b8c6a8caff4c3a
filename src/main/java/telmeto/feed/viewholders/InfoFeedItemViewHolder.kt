/*
 * Binds four kinds of feed card into one shared card layout, reusing the same views and switching
 * their visibility for each kind. bind first detaches the LiveData observers left by the previous
 * item, then fills the common lines through show, which hides every optional line so a recycled
 * card never keeps rows from another kind. The feature-meter lines come back through follow as
 * their LiveData emits. The click listeners are set once in init and read the current item only at
 * tap time.
 */
package telmeto.feed.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.list.items.FeedItem
import app.list.items.ItemCallbacks
import binding.FeedItemCardBinding
import com.telmeto.swirlwalls.R
import feeditems.FeatureMeterItem
import feeditems.InfoItem
import feeditems.SeparatorItem
import feeditems.SignInItem
import telmeto.feed.FeedBaseViewModel
import telmeto.feed.items.InfoItemType
import viewholder.BindingViewHolder

/**
 * The cards of the root feed: info cards (a tap or the close button reports the card's type),
 * the sign-in card, the feature-meter card (its lines follow the meter; the button watches an ad)
 * and the separator.
 */
class InfoFeedItemViewHolder(
    binding: FeedItemCardBinding,
    private val callbacks: ItemCallbacks
) : BindingViewHolder(binding) {

    /**
     * The item bound last, null until the first bind; the listeners read it when tapped, so they
     * follow every rebind.
     */
    private var item: FeedItem? = null
    /**
     * Each LiveData this holder observes, paired with its observer, so onUnbind detaches exactly
     * these and the old item's values stop writing into a recycled card.
     */
    private val followed = mutableListOf<Pair<LiveData<String>, Observer<String>>>()

    init {
        itemView.setOnClickListener { onClick() }
        // Safe call: the listener is set only when the layout has this view; a dismissal reaches
        // the view model only when the feed callbacks are a FeedBaseViewModel.
        itemView.findViewById<View>(R.id.info_dismiss)?.setOnClickListener {
            (item as? InfoItem)?.let { feedViewModel()?.onInfoItemDismissed(it.type) }
        }
        // The button is visible only on a feature-meter card, and only once its label LiveData
        // emits non-empty text; show hides it for every other kind.
        itemView.findViewById<View>(R.id.info_action)?.setOnClickListener {
            callbacks.feedCallbacks.onAutoWatchRequested()
        }
    }

    fun bind(item: FeedItem) {
        // Observers are removed before the item changes, else the previous item's LiveData would
        // keep filling this card.
        onUnbind()
        this.item = item
        when (item) {
            is InfoItem -> {
                show(item.iconRes, item.title, item.summary)
                // Must come after show, which clears the icon's color filter.
                itemView.requireViewById<ImageView>(R.id.info_icon).setColorFilter(item.tintColor)
                // show hid the button, so only a dismissable info card brings it back.
                itemView.requireViewById<View>(R.id.info_dismiss).visibility =
                    if (item.dismissable) View.VISIBLE else View.GONE
            }
            is SignInItem -> show(R.drawable.ic_outline_info_white_24dp, item.title, item.summary)
            is FeatureMeterItem -> {
                // A null summary hides info_text until the message LiveData emits.
                show(item.iconRes, item.title, null)
                // Observed with the callbacks' lifecycle owner, so the text arrives only while
                // that owner is active.
                follow(item.message, R.id.info_text)
                follow(item.percentage, R.id.info_value)
                follow(item.watchAdLabel, R.id.info_action)
                text(R.id.info_footer, item.footer)
            }
            is SeparatorItem -> (itemView as ImageView).setImageResource(item.drawableRes)
        }
        onBind()
    }

    /** Fills the card's common lines; the lines only some cards have start hidden. */
    private fun show(iconRes: Int, title: CharSequence, summary: CharSequence?) {
        val icon = itemView.requireViewById<ImageView>(R.id.info_icon)
        icon.setImageResource(iconRes)
        icon.clearColorFilter()
        text(R.id.info_title, title)
        text(R.id.info_text, summary)
        // Every optional line starts hidden. For example, a feature-meter card bound after a
        // dismissable info card would otherwise keep the dismiss button.
        listOf(R.id.info_value, R.id.info_action, R.id.info_footer, R.id.info_dismiss)
            .forEach { itemView.requireViewById<View>(it).visibility = View.GONE }
    }

    private fun text(viewId: Int, value: CharSequence?) {
        val view = itemView.requireViewById<TextView>(viewId)
        view.text = value
        // Null or "" hides the line, so a blank value leaves no empty gap in the card.
        view.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun follow(value: LiveData<String>, viewId: Int) {
        val observer = Observer<String> { text(viewId, it) }
        value.observe(callbacks.lifecycleOwner, observer)
        // Recorded so the next bind or onUnbind can remove this observer.
        followed.add(value to observer)
    }

    override fun onUnbind() {
        followed.forEach { (value, observer) -> value.removeObserver(observer) }
        // Clearing the list makes a second call, such as bind right after an unbind, remove
        // nothing.
        followed.clear()
    }

    /**
     * Null when the callbacks are not that view model; the taps that need it then do nothing.
     */
    private fun feedViewModel(): FeedBaseViewModel? = callbacks.feedCallbacks as? FeedBaseViewModel

    private fun onClick() {
        // A separator, and any other kind not listed here, does nothing on tap.
        when (val current = item) {
            is InfoItem -> feedViewModel()?.onInfoItemClicked(current.type)
            is SignInItem -> feedViewModel()?.onInfoItemClicked(InfoItemType.SIGN_IN)
            is FeatureMeterItem -> callbacks.feedCallbacks.onSolmeNixNavigation()
        }
    }
}
