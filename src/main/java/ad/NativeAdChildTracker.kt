/*
 * Watches the last child of a NativeAdView and publishes, through LiveData, the first matching
 * view found inside each view added to that child. The init block installs the listener once, and
 * every later addition runs a depth-first search whose first hit replaces the published value.
 */
package ad

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.MutableLiveData

import com.google.android.gms.ads.nativead.NativeAdView

/** Publishes the view holding a single ImageView found in each view added to the ad's last container. */
class NativeAdChildTracker(view: NativeAdView) {

    val contentView = MutableLiveData<View>()

    init {
        // The cast throws if the last child is not a ViewGroup, and also for an empty ad view,
        // where index -1 makes getChildAt return null.
        val lastChild = view.getChildAt(view.childCount - 1) as ViewGroup
        // This replaces any listener already set, and it fires only for direct children of
        // lastChild, not deeper descendants.
        lastChild.setOnHierarchyChangeListener(ChildChangeListener())
    }

    inner class ChildChangeListener : ViewGroup.OnHierarchyChangeListener {

        override fun onChildViewAdded(parent: View, child: View) {
            // When nothing matches, the previously published view stays in place.
            findImageView(child)?.let(contentView::setValue)
        }

        override fun onChildViewRemoved(parent: View, child: View) = Unit
    }

    companion object {

        fun findImageView(view: View): View? {
            if (view is ViewGroup) {
                // Such a group is returned itself, not its ImageView: FrameLayout[ImageView]
                // yields the FrameLayout, while LinearLayout[ImageView, TextView] is searched
                // further.
                if (view.childCount == 1 && view.getChildAt(0) is ImageView) {
                    return view
                }
                for (i in 0 until view.childCount) {
                    val imageView = findImageView(view.getChildAt(i))
                    if (imageView != null) {
                        return imageView
                    }
                }
            }
            return null
        }
    }
}
