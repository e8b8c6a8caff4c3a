/*
 * Builds a tabbed home screen. A ViewPager holds one page per category from CategoryViewModel, and
 * the TabLayout is linked to it. onViewCreated wires the binding, the pager adapter and the
 * initial page, then subscribes the app bar to window insets for the view's lifetime.
 * TabPagerAdapter creates each page's fragment from the navigation descriptor and caches it by
 * tab. AppBarInsetObserver moves the top inset into the app bar's padding.
 */
package telmeto.home

import action.databinding.DataBindingInflater
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import bindings.HomePagingBinding
import com.telmeto.swirlwalls.R
import java.util.LinkedHashMap
import javax.inject.Inject
import navigation.NavigationDescriptor
import strings.StringRepository
import app.ui.base.BaseActionFragment
import app.ui.base.CategoryViewModel

class HomePagingFragment : BaseActionFragment() {


    @Inject
    lateinit var stringRepository: StringRepository

    @Inject
    lateinit var navigationDescriptor: NavigationDescriptor

    /**
     * Created on first access through the fragment's viewModelFactory and scoped to this fragment,
     * so onViewCreated is the first to build it.
     */
    val categoryViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(CategoryViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DataBindingInflater.inflateRootView(viewLifecycleOwner, inflater, R.layout.fragment_home_paging, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireNotNull(DataBindingUtil.getBinding<HomePagingBinding>(view))
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        val adapter = TabPagerAdapter(categoryViewModel.categories, stringRepository, navigationDescriptor, childFragmentManager)
        binding.viewPager.apply {
            this.adapter = adapter
            // Setting the limit to the tab count keeps every page alive. With 4 tabs, up to 4
            // pages on each side of the current one stay attached, so switching tabs never
            // recreates a page.
            offscreenPageLimit = adapter.tabs.size
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // indexOf returns -1 when defaultCategory is not in categories. Otherwise the pager opens
        // on the default category's position.
        binding.viewPager.setCurrentItem(categoryViewModel.categories.indexOf(categoryViewModel.defaultCategory))
        binding.appBar.addOnOffsetChangedListener(AppBarOffsetListener())
        windowDimens.insets.observe(
                viewLifecycleOwner,
                AppBarInsetObserver(binding)
        )
    }

    /**
     * T is unchecked and is cast to Rect, so the observed data must hold Rect values or onChanged
     * throws ClassCastException. Only the top padding is replaced; the other three sides keep
     * their current padding.
     */
    class AppBarInsetObserver<T>(private val binding: HomePagingBinding) : Observer<T> {
        override fun onChanged(t: T) {
            val rect = t as Rect
            binding.appBar.let {
                it.setPadding(it.paddingLeft, rect.top, it.paddingRight, it.paddingBottom)
            }
        }
    }

    class TabPagerAdapter(val tabs: Array<HomeTab>,
                          private val stringRepository: StringRepository,
                          private val navigationDescriptor: NavigationDescriptor,
                          fragmentManager: FragmentManager

    ) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {

        /**
         * Cache keyed by tab, so a repeated getItem for the same tab returns the same instance
         * rather than a new one.
         */
        private val fragments = LinkedHashMap<HomeTab, Fragment>()

        override fun getPageTitle(position: Int): CharSequence? {
            return stringRepository.getString(tabs[position].titleRes)
        }

        override fun getItem(position: Int): Fragment {
            val homeTab = tabs[position]
            // The tab serves only as the cache key. Each new page is an instance of the single
            // class the navigation descriptor returns, whatever the tab.
            return fragments.getOrPut(homeTab) {
                navigationDescriptor.fragmentClass().newInstance() as Fragment
            }
        }

        override fun getCount(): Int {
            return tabs.size
        }
    }
}
