/*
 * Wraps a paging layout: an AppBarLayout holding a TabLayout above a ViewPager, found through
 * mapBindings and the id-to-index table. A BaseWallpaperViewModel can be set and read back, but no
 * view is bound to it. setViewModel sets dirty bit 0, invalidateAll sets bit 1, and
 * executeBindings only clears them, so the tabs and pages are set up outside this class.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.telmeto.swirlwalls.R;

import app.ui.base.BaseWallpaperViewModel;

/**
 * Binding of fragment_home_paging: an app bar with the category tabs above a pager of category
 * pages. The view model is held for the layout's lifetime.
 */
public class HomePagingBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indexes 1 to 3 must each stay below the array size 4 given to mapBindings. Adding a view
        // means adding an index here and growing that size.
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }

    public final AppBarLayout appBar;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    protected BaseWallpaperViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public HomePagingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private HomePagingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view type in the layout, or a ClassCastException is thrown
        // while the binding is built.
        this.appBar = (AppBarLayout) bindings[1];
        this.tabLayout = (TabLayout) bindings[2];
        this.viewPager = (ViewPager) bindings[3];
        invalidateAll();
    }

    public BaseWallpaperViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(BaseWallpaperViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any variableId is accepted when the value is null or a BaseWallpaperViewModel, and null
        // clears the held model.
        if (value == null || value instanceof BaseWallpaperViewModel) {
            setViewModel((BaseWallpaperViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The held view model affects no view, so clearing the flags is all a rebind does.
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
