package telmeto.feed.root

import android.view.View
import com.google.android.material.bottomappbar.BottomAppBarAnimations

/** Keeps the root feed's bottom bar drawn above the feed list while it animates. */
class RootFeedAnimationListener : BottomAppBarAnimations.Listener {
    override fun onAnimationStart(view: View) {
        view.bringToFront()
    }

    override fun onAnimationEnd(view: View) {
        view.bringToFront()
    }
}
