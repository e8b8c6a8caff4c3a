package preview

import androidx.lifecycle.Observer
import sensor.rotation.FlickEvent
import telmeto.feed.items.RotatingFeedItemViewHolder

/** Passes the scene's flicks to a rotating preview, which speeds its turn up for a moment. */
class PreviewObserver(private val holder: RotatingFeedItemViewHolder) : Observer<FlickEvent> {
    override fun onChanged(event: FlickEvent?) {
        if (event != null) holder.onFlick(event)
    }
}
