package settingsbase

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows settings entries: each entry's layout is inflated through data binding and the entry binds
 * its model to it. The view type of a row is its layout.
 */
class SettingsAdapter(private val lifecycleOwner: LifecycleOwner) : RecyclerView.Adapter<SettingsAdapter.Holder>() {

    private var items: List<SettingItem> = emptyList()

    /** Whether the first row is pushed down by [topInset] (a list drawn under the action bar). */
    var hasTopInset = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** The space above the first row, in pixels, while [hasTopInset] is set. */
    var topInset = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        var bound: SettingItem? = null

        /** The row layout's own top padding, before any list inset is added. */
        val basePaddingTop: Int = binding.root.paddingTop
    }

    fun submit(newItems: List<SettingItem>) {
        items = newItems
        notifyDataSetChanged()
    }

    fun indexOfKey(key: String): Int = items.indexOfFirst {
        (it.data as? app.settings.viewmodel.SettingsItemViewModel)?.key == key
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false)
        binding.lifecycleOwner = lifecycleOwner
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bound?.unbind()
        val item = items[position]
        holder.bound = item
        item.bind(holder.binding)
        holder.binding.executePendingBindings()
        val root = holder.binding.root
        val top = holder.basePaddingTop + if (hasTopInset && position == 0) topInset else 0
        if (root.paddingTop != top) {
            root.setPadding(root.paddingLeft, top, root.paddingRight, root.paddingBottom)
        }
    }

    override fun onViewRecycled(holder: Holder) {
        holder.bound?.unbind()
        holder.bound = null
    }
}
