/*
 * Shows or hides the whole surplus meter according to a Boolean LiveData from the data provider,
 * and exposes the fill views for the caller to size. setDataProvider and invalidateAll set bit 1,
 * and a LiveData change sets bit 2 through onFieldChange. Each pass registers the provider's
 * LiveData as local field 0 again before reading its value.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.telmeto.swirlwalls.R;

/** What the data-binding compiler generates for surplus_meter: the surplus meter of SolmeNixView, shown while the provider reports a surplus. */
public class SurplusMeterBinding extends ViewDataBinding {
    public final ConstraintLayout surplusParent;
    public final FrameLayout surplusContainer;
    public final View surplusPreviewFill;
    public final View surplusAvailableFill;
    protected solmenix.SolmeNixSource mDataProvider;
    private long mDirtyFlags = -1L;

    public SurplusMeterBinding(DataBindingComponent bindingComponent, View root) {
        // Local field 0 is the provider's surplus state.
        super(bindingComponent, root, 1);
        // The root is the view whose visibility is toggled, so hiding it removes the whole meter
        // from layout.
        this.surplusParent = (ConstraintLayout) root;
        this.surplusContainer = (FrameLayout) root.findViewById(R.id.surplusContainer);
        this.surplusPreviewFill = (View) root.findViewById(R.id.surplusPreviewFill);
        this.surplusAvailableFill = (View) root.findViewById(R.id.surplusAvailableFill);
        setRootTag(root);
        invalidateAll();
    }

    public static SurplusMeterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.surplus_meter, root, attachToRoot);
    }

    public static SurplusMeterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SurplusMeterBinding bind(View view) {
        return androidx.databinding.DataBindingUtil.bind(view);
    }

    public void setDataProvider(solmenix.SolmeNixSource dataProvider) {
        this.mDataProvider = dataProvider;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public solmenix.SolmeNixSource getDataProvider() {
        return mDataProvider;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Always false. The provider can only be set through setDataProvider.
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
        solmenix.SolmeNixSource provider = mDataProvider;
        LiveData<Boolean> shownLive = provider != null ? provider.getSurplusShownLiveData() : null;
        // Done on every pass, so a replaced provider's LiveData is observed instead of the old
        // one, and a null provider stops observation.
        updateLiveDataRegistration(0, shownLive);
        Boolean shown = shownLive != null ? shownLive.getValue() : null;
        // Only an explicit true shows the meter; false, no value yet, or no provider all give
        // GONE. For example, before the LiveData first emits, getValue returns null and the meter
        // stays gone.
        surplusParent.setVisibility(Boolean.TRUE.equals(shown) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                // The pass does not test the flags, so bit 2 leads to the same full update as bit
                // 1. Returning true schedules that update.
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
}
