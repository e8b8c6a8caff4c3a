package promo

import ads.promo.PromoItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs2.AppSettings
import com.telmeto.swirlwalls.R
import strings.StringRepository

/**
 * The promo cards of the upgrade screens: each item is inflated from its own layout
 * (PromoItem.layoutIdRes), with its title and summary where the layout has them and its
 * background drawable. A tap on a card starts the upgrade through [onItemClick].
 */
class PromoListAdapter(
    private val items: List<PromoItem>,
    private val stringRepository: StringRepository,
    private val devicePreferenceStorage: AppSettings,
    private val onItemClick: (String) -> Unit
) : RecyclerView.Adapter<PromoListAdapter.PromoViewHolder>() {

    class PromoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView? = view.findViewById(R.id.title)
        val summary: TextView? = view.findViewById(R.id.summary)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].layoutIdRes

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoViewHolder =
        PromoViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: PromoViewHolder, position: Int) {
        val item = items[position]
        holder.title?.text = item.title?.let { stringRepository.getString(it) }
        holder.summary?.text = item.summary?.let { stringRepository.getString(it) }
        item.backgroundDrawable?.let { holder.itemView.setBackgroundResource(it) }
        holder.itemView.setOnClickListener { onItemClick(ITEM_CLICK_CATEGORY) }
    }

    companion object {
        /** The purchase trigger category of a tap on a promo card. */
        const val ITEM_CLICK_CATEGORY = "promo_category_item"
    }
}
