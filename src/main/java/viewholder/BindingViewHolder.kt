package viewholder

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A feed holder over one data binding. The adapter calls onBind after setting the item, onUnbind
 * when the holder is recycled, and onAttached / onDetached as it enters and leaves the window.
 */
open class BindingViewHolder(val dataBinding: ViewDataBinding) : RecyclerView.ViewHolder(dataBinding.root) {
    open fun onBind() = Unit

    open fun onUnbind() = Unit

    open fun onAttached() = Unit

    open fun onDetached() = Unit
}
