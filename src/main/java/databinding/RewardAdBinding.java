/*
 * Gives access to the reward-ad layout's progress bar, which is found through the data-binding
 * view map rather than by findViewById. The layout has no variables and no bound expressions, so a
 * binding pass only clears the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telmeto.swirlwalls.R;

/** What the data-binding compiler generates for fragment_reward_ad: its views by id. */
public class RewardAdBinding extends ViewDataBinding {
    /**
     * Maps the progress bar's id to index 1 of the array that mapBindings fills. The constructor
     * reads only that index.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.progressBar, 1);
    }

    public final ProgressBar progressBar;

    private long mDirtyFlags = -1L;

    public RewardAdBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns an array of 2 entries, which is large
        // enough to hold index 1. The private constructor then takes the progress bar from that
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private RewardAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The cast fails with ClassCastException if the view mapped to index 1 is not a
        // ProgressBar.
        this.progressBar = (ProgressBar) bindings[1];
        invalidateAll();
    }

    public static RewardAdBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_reward_ad, root, attachToRoot);
    }

    public static RewardAdBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RewardAdBinding bind(View view) {
        return androidx.databinding.DataBindingUtil.bind(view);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The layout has no variables, so this is always false.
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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all the pass does, which makes hasPendingBindings false until
            // the next invalidateAll.
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
