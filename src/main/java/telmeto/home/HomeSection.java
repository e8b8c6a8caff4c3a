package telmeto.home;

import com.telmeto.swirlwalls.R;

/**
 * The tabs of the paging home screen, each with the string resource of its title.
 */
public enum HomeSection {
    CATEGORIES(R.string.home_tab_categories);

    public final int titleRes;

    HomeSection(int titleRes) {
        this.titleRes = titleRes;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
