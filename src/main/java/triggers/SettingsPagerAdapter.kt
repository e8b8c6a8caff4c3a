/*
 * Each page of the ViewPager is a vertical RecyclerView built on demand from the view model's
 * pages. Its rows come from the page's rows LiveData, and its bottom padding comes from the inset
 * LiveData. Both observers are bound to the lifecycleOwner passed in, not to the page. The list
 * view itself is the page key that the pager hands back to destroyItem and isViewFromObject.
 */
package triggers

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import app.view.util.InsetProvider
import settingsbase.SettingsAdapter

/**
 * The pages of the trigger picker: one list of trigger rows per page of [viewModel], each padded
 * at the bottom by the window's bottom inset.
 */
class SettingsPagerAdapter(
    private val viewModel: TriggerPickerViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val insetProvider: InsetProvider
) : PagerAdapter() {

    /**
     * This reads the view model's lazy pages, which need its gesture set before the first read.
     */
    override fun getCount(): Int = viewModel.pages.size

    override fun getPageTitle(position: Int): CharSequence = viewModel.pages[position].title

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val list = RecyclerView(container.context)
        list.layoutManager = LinearLayoutManager(container.context)
        // Rows scroll through the bottom padding into the inset area instead of being clipped at
        // it.
        list.clipToPadding = false
        val adapter = SettingsAdapter(lifecycleOwner)
        list.adapter = adapter
        viewModel.pages[position].items.observe(lifecycleOwner) { adapter.submit(it) }
        insetProvider.insets().observe(lifecycleOwner) {
            // Only the bottom padding follows the inset; the other sides keep their current
            // values.
            list.setPadding(list.paddingLeft, list.paddingTop, list.paddingRight, it.bottom)
        }
        container.addView(list, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return list
    }

    /**
     * The adapter is detached before the view leaves the container.
     */
    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        (item as? RecyclerView)?.adapter = null
        container.removeView(item as View)
    }

    /**
     * This is an identity check, since instantiateItem returns the list view itself as the key.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean = view === item
}
