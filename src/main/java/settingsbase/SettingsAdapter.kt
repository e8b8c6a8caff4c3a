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

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        var bound: SettingItem? = null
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
    }

    override fun onViewRecycled(holder: Holder) {
        holder.bound?.unbind()
        holder.bound = null
    }
}
