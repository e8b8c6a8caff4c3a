package telmeto.widget.customscrollview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** A row of items with one current item, which is scrolled into view when it changes. */
class SelectionRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    /** The item made current last, or NO_POSITION. */
    var selectedPosition: Int = NO_POSITION
        private set

    /** Makes [position] the current item: the old and new items are redrawn and the new one scrolled into view. */
    fun setCurrentItem(position: Int) {
        val count = adapter?.itemCount ?: 0
        if (position < 0 || position >= count) return
        val previous = selectedPosition
        selectedPosition = position
        if (previous != NO_POSITION && previous < count) adapter?.notifyItemChanged(previous)
        adapter?.notifyItemChanged(position)
        smoothScrollToPosition(position)
    }
}
