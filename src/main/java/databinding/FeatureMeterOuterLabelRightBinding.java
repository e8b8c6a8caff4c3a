/*
 * Shows one tier's name and icon in the right-hand outer label, with the same logic as the
 * left-hand label binding. Each setter stores its value, raises the shared dirty bit and requests
 * a rebind, and executeBindings fills the views from the tier data alone. The provider is only
 * stored and returned, and tierMarker is exposed for the caller to position.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.telmeto.swirlwalls.R;

/** What the data-binding compiler generates for feature_meter_outer_label_right: a tier name, its icon and a marker beside the meter. */
public class FeatureMeterOuterLabelRightBinding extends ViewDataBinding {
    public final TextView tierLabel;
    public final ImageView tierIcon;
    public final View tierMarker;
    protected solmenix.SolmeNixViewTierData mTierData;
    protected solmenix.SolmeNixSource mDataProvider;
    private long mDirtyFlags = -1L;

    public FeatureMeterOuterLabelRightBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.tierLabel = (TextView) root.findViewById(R.id.tierLabel);
        this.tierIcon = (ImageView) root.findViewById(R.id.tierIcon);
        this.tierMarker = (View) root.findViewById(R.id.tierMarker);
        setRootTag(root);
        invalidateAll();
    }

    public static FeatureMeterOuterLabelRightBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.feature_meter_outer_label_right, root, attachToRoot);
    }

    public static FeatureMeterOuterLabelRightBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FeatureMeterOuterLabelRightBinding bind(View view) {
        return androidx.databinding.DataBindingUtil.bind(view);
    }

    public void setTierData(solmenix.SolmeNixViewTierData tierData) {
        this.mTierData = tierData;
        synchronized (this) {
            // Setting the same tier object again still triggers a full rebind, because no equality
            // check is made.
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public solmenix.SolmeNixViewTierData getTierData() {
        return mTierData;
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
        // Always false. Values can only be set through setTierData and setDataProvider.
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
        // A null tier, such as the state before the first setTierData, gives an empty label and a
        // gone icon.
        solmenix.SolmeNixViewTierData data = mTierData;
        tierLabel.setText(data != null ? data.tierLabel : null);
        Integer icon = data != null ? data.tierIcon : null;
        if (icon != null) {
            // A non-null id is applied on every pass, and the view is then made visible even if an
            // earlier tier had hidden it.
            tierIcon.setImageResource(icon);
            tierIcon.setVisibility(View.VISIBLE);
        } else {
            // Removing the drawable as well as hiding the view leaves nothing from the previous
            // tier attached to it.
            tierIcon.setImageDrawable(null);
            tierIcon.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
