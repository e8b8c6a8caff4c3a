package telmeto.widget.customscrollview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** Lays a selection row out in one line; a [SelectionRecyclerView] scrolls it to the selected item. */
class SelectionLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout)
