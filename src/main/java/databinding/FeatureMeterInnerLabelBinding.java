/*
 * Copies one string into the meter's inner label. setText stores the string, raises the single
 * dirty bit and requests a rebind, and executeBindings then writes whatever string is stored into
 * the label. Because the value is read at pass time, only the latest text set before a pass is
 * shown.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.telmeto.swirlwalls.R;

/** What the data-binding compiler generates for feature_meter_inner_label: a label inside the meter. */
public class FeatureMeterInnerLabelBinding extends ViewDataBinding {
    public final TextView internalTier1Label;
    protected String mText;
    private long mDirtyFlags = -1L;

    public FeatureMeterInnerLabelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.internalTier1Label = (TextView) root.findViewById(R.id.internalTier1Label);
        setRootTag(root);
        // The binding starts dirty, so the first pass writes mText into the label. mText is null
        // until setText is called, which shows as an empty label.
        invalidateAll();
    }

    public static FeatureMeterInnerLabelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.feature_meter_inner_label, root, attachToRoot);
    }

    public static FeatureMeterInnerLabelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FeatureMeterInnerLabelBinding bind(View view) {
        return androidx.databinding.DataBindingUtil.bind(view);
    }

    public void setText(String text) {
        this.mText = text;
        synchronized (this) {
            // The flag is raised only after mText is stored, so any pass that clears it reads the
            // new text.
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public String getText() {
        return mText;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Always false. The text can only be set through setText.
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
        // Runs on every pass whatever the flags hold. A null mText clears the label's text.
        internalTier1Label.setText(mText);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
