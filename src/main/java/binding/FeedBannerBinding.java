/*
 * Wraps the banner row layout, whose only bound view is a RecyclerView; it has no variables and
 * observes nothing, so this binding never writes to bannerList itself.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telmeto.swirlwalls.R;

/**
 * Binding of feed_banner: row of banners, shown in one RecyclerView.
 */
public class FeedBannerBinding extends ViewDataBinding {
    /**
     * Maps the list's view id to index 1 of the array that mapBindings fills, which is where the
     * private constructor reads it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.banner_list, 1);
    }

    public final RecyclerView bannerList;
    private long mDirtyFlags = -1L;

    /**
     * Two is the size of the mapped array, one more than the highest index used.
     */
    public FeedBannerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FeedBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.bannerList = (RecyclerView) bindings[1];
        invalidateAll();
    }

    /**
     * Returns false for every id, so a viewModel passed through DataBinder.bind is not taken.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * Only clears the flags so hasPendingBindings turns false; no view is written.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
