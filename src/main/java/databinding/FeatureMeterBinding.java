/*
 * Holds the feature meter layout's views, each found once by id, along with a data provider that
 * callers can set and read back. setDataProvider and invalidateAll both raise the single dirty bit
 * and request a rebind. executeBindings only clears that bit and writes nothing to the views. The
 * background and fill views are therefore public fields that callers size and colour themselves,
 * and the stored provider is only handed back by its getter.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.telmeto.swirlwalls.R;

/** What the data-binding compiler generates for feature_meter: the tier meter of SolmeNixView. */
public class FeatureMeterBinding extends ViewDataBinding {
    public final ConstraintLayout solmeNixParent;
    public final FrameLayout meterContainer;
    public final View meterBackground;
    public final View meterPreviewFill;
    public final View meterAvailableFill;
    protected solmenix.SolmeNixSource mDataProvider;
    private long mDirtyFlags = -1L;

    public FeatureMeterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root view is itself the constraint layout, so it is cast rather than looked up by
        // id. A layout whose root is another view type fails here with ClassCastException.
        this.solmeNixParent = (ConstraintLayout) root;
        this.meterContainer = (FrameLayout) root.findViewById(R.id.meterContainer);
        this.meterBackground = (View) root.findViewById(R.id.meterBackground);
        this.meterPreviewFill = (View) root.findViewById(R.id.meterPreviewFill);
        this.meterAvailableFill = (View) root.findViewById(R.id.meterAvailableFill);
        // The root is tagged before invalidateAll, so the binding can be found from the view even
        // before the first pass has run.
        setRootTag(root);
        invalidateAll();
    }

    public static FeatureMeterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.feature_meter, root, attachToRoot);
    }

    public static FeatureMeterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FeatureMeterBinding bind(View view) {
        return androidx.databinding.DataBindingUtil.bind(view);
    }

    public void setDataProvider(solmenix.SolmeNixSource dataProvider) {
        this.mDataProvider = dataProvider;
        synchronized (this) {
            // Bit 1 is the only flag this binding uses. OR-ing keeps any pending invalidation, and
            // the write happens under the same lock that executeBindings and hasPendingBindings
            // take.
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public solmenix.SolmeNixSource getDataProvider() {
        return mDataProvider;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Always false. The provider can only be set through its typed setter, never through the
        // generic variable path.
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
