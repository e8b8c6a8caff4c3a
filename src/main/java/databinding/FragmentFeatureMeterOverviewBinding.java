/*
 * Ties the overview screen's two explainer texts to LiveData from the view model, and hands the
 * toolbar, scroll view and meter containers to the caller as plain fields. setViewModel raises bit
 * 4, invalidateAll sets bit 8, and a change in either observed LiveData raises bit 1 or 2 through
 * onFieldChange. Each pass fetches both LiveData objects, registers them as local fields 0 and 1,
 * and rewrites both texts whenever any bit in the mask 15 is set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.telmeto.swirlwalls.R;

import telmeto.feature.SolmeNixOverviewViewModel;

/**
 * Binding of fragment_feature_meter_overview: the two explainer texts follow the view model; the
 * two meters are child fragments in feature_meter_item and surplus_meter_item.
 */
public class FragmentFeatureMeterOverviewBinding extends ViewDataBinding {
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final ImageView navigationIcon;
    public final ScrollView overviewContent;
    public final TextView primeText1;
    public final TextView primeText2;
    public final FrameLayout featureMeterItem;
    public final FrameLayout surplusMeterItem;
    protected SolmeNixOverviewViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public FragmentFeatureMeterOverviewBinding(DataBindingComponent bindingComponent, View root) {
        // Local fields: 0 is the first text, 1 is the second.
        super(bindingComponent, root, 2);
        this.root = (LinearLayout) root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.navigationIcon = root.findViewById(R.id.navigationIcon);
        this.overviewContent = root.findViewById(R.id.overviewContent);
        this.primeText1 = root.findViewById(R.id.primeText1);
        this.primeText2 = root.findViewById(R.id.primeText2);
        this.featureMeterItem = root.findViewById(R.id.feature_meter_item);
        this.surplusMeterItem = root.findViewById(R.id.surplus_meter_item);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentFeatureMeterOverviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_feature_meter_overview, root, attachToRoot);
    }

    public static FragmentFeatureMeterOverviewBinding bind(View view) {
        return androidx.databinding.DataBindingUtil.bind(view);
    }

    public SolmeNixOverviewViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(SolmeNixOverviewViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 4 is kept apart from bits 1 and 2, which onFieldChange raises for the two
            // LiveData texts.
            mDirtyFlags |= 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any variable id is treated as the view model. Null is accepted and clears the model,
        // which blanks both texts on the next pass; a value of any other type is declined.
        if (value == null || value instanceof SolmeNixOverviewViewModel) {
            setViewModel((SolmeNixOverviewViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning bit 8 instead of OR-ing it is enough, because the pass rewrites both texts
            // whenever any of the four bits is set.
            mDirtyFlags = 8L;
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
        SolmeNixOverviewViewModel viewModel = mViewModel;
        LiveData<String> text1 = viewModel != null ? viewModel.getPrimeText1() : null;
        LiveData<String> text2 = viewModel != null ? viewModel.getPrimeText2() : null;
        // Registration happens on every pass, before the mask test. A new view model's LiveData
        // therefore replaces the old one as field 0 or 1, and a null LiveData drops the
        // observation.
        updateLiveDataRegistration(0, text1);
        updateLiveDataRegistration(1, text2);
        // Mask 15 is the bits 1, 2, 4 and 8 together. For example, a change to the second text
        // sets 2, and 2 & 15 = 2, so both texts are rewritten, not just the second.
        if ((dirtyFlags & 15L) != 0L) {
            primeText1.setText(text1 != null ? text1.getValue() : null);
            primeText2.setText(text2 != null ? text2.getValue() : null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 || localFieldId == 1) {
            synchronized (this) {
                // Field 0 sets bit 1 and field 1 sets bit 2 (1L << 1). Returning true makes the
                // base class schedule a rebind.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }
}
