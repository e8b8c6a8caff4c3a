package viewutil

import androidx.viewpager.widget.ViewPager

/** Calls [onPageSelected] with the position of each page [pager] selects. */
class PageSelectedListener(
    private val pager: ViewPager,
    private val onPageSelected: (Int) -> Unit
) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        onPageSelected.invoke(position)
    }
}
