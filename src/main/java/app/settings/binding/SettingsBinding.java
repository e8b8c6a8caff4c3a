package app.settings.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class SettingsBinding extends ViewDataBinding {
    public final TabLayout tabs;
    public final View divider;
    public final ViewPager viewPager;
    /** The toolbar of the trigger picker (trigger_picker_toolbar), the view held as divider. */
    public final View defaultToolbar;
    /** The pager (viewpager), under the name the trigger picker reads it by. */
    public final ViewPager viewpager;

    /**
     * i and linearLayout go to no field here. pagerTabStrip becomes tabs and view2 becomes
     * divider.
     */
    public SettingsBinding(Object obj, View view, int i, LinearLayout linearLayout, TabLayout pagerTabStrip, View view2, ViewPager viewPager) {
        super(obj, view, i);
        this.tabs = pagerTabStrip;
        this.divider = view2;
        this.viewPager = viewPager;
        this.defaultToolbar = view2;
        this.viewpager = viewPager;
    }
}
