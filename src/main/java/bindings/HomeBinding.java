/*
 * Wraps the home layout, whose only named view is the FrameLayout that holds the home content. The
 * public constructor collects views by id through mapBindings, then the private one picks the
 * container out of the resulting array. Nothing is bound, so each rebind just clears the flag.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telmeto.swirlwalls.R;

/**
 * Binding of fragment_home: the frame (R.id.container) that holds the home content fragment.
 */
public class HomeBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // This is the index in the array that mapBindings fills. The size 2 passed in the
        // constructor must exceed every index put here.
        sViewsWithIds.put(R.id.container, 1);
    }

    public final FrameLayout container;
    private long mDirtyFlags = -1L;

    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The cast must match the container's type in the layout, or building the binding throws a
        // ClassCastException.
        this.container = (FrameLayout) bindings[1];
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every variable is refused, since the layout binds none.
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
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
