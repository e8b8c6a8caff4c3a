package preview

import telmeto.feed.items.RotatingFeedItemViewHolder

/** The posted frame of a rotating preview: clears the scheduled flag, then draws and schedules the next. */
class ApplyRotationRunnable(private val holder: RotatingFeedItemViewHolder) : Runnable {
    override fun run() {
        holder.frameScheduled = false
        holder.applyRotation()
    }
}
