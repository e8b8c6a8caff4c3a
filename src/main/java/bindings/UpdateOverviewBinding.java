/*
 * Binds the update-overview sheet. Only the upgrade button's visibility comes from the view model;
 * the other views are looked up and exposed for the hosting code to drive. Flag 2 marks a new view
 * model or invalidateAll. Flag 1 marks a change of the upgradeVisible LiveData, which is
 * registered as local field 0.
 */
package bindings;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telmeto.swirlwalls.R;

import update.UpdateOverviewViewModel;

/**
 * Binding of fragment_webview_bottomsheet_content (the update-overview sheet): the close button,
 * the page-load progress bar, the WebView and the store and upgrade buttons. The upgrade button
 * shows only while the view model says so (no active licence).
 */
public class UpdateOverviewBinding extends ViewDataBinding {
    public final ImageView closeButton;
    public final ProgressBar searchProgress;
    public final WebView webview;
    public final Button appStoreButton;
    public final Button upgradeButton;
    private UpdateOverviewViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public UpdateOverviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        this.closeButton = root.findViewById(R.id.closeButton);
        this.searchProgress = root.findViewById(R.id.searchProgress);
        this.webview = root.findViewById(R.id.webview);
        this.appStoreButton = root.findViewById(R.id.appStoreButton);
        this.upgradeButton = root.findViewById(R.id.upgradeButton);
        invalidateAll();
    }

    public UpdateOverviewViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Setting the view model only marks it dirty. The button changes on the next executeBindings.
     */
    public void setViewModel(UpdateOverviewViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        requestRebind();
    }

    /**
     * Ignores the variable id; accepts any UpdateOverviewViewModel or null.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value == null || value instanceof UpdateOverviewViewModel) {
            setViewModel((UpdateOverviewViewModel) value);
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
            mDirtyFlags = 0L;
        }
        UpdateOverviewViewModel viewModel = mViewModel;
        Boolean visible = null;
        if (viewModel != null) {
            // Registering before reading the value makes later changes call onFieldChange(0) and
            // rebind.
            updateLiveDataRegistration(0, viewModel.getUpgradeVisible());
            visible = viewModel.getUpgradeVisible().getValue();
        }
        if (upgradeButton != null) {
            // safeUnbox turns null into false. So the button stays GONE while there is no view
            // model or no value, and shows only for an explicit true.
            upgradeButton.setVisibility(safeUnbox(visible) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
}
