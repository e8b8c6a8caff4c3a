/*
 * Drives the network error screen from NetworkViewModel. Title, message and the connected flag are
 * observed as local fields 0-2. Every pass writes the two texts and shows the settings button only
 * when connected is known to be false. Retry calls retryNetworkConnection2(true) and settings
 * posts to refreshEvent, both on the model current at click time. Bit 3 marks a new model and bit
 * 4 marks invalidateAll, though executeBindings rebinds everything on each run.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.telmeto.swirlwalls.R;

import kotlin.Unit;
import viewmodels.NetworkViewModel;

/**
 * Binding of fragment_network_error: the title and message from the view model; retry asks it to
 * refresh the data, and while a connection error shows, settings opens the internet settings.
 */
public class FragmentNetworkErrorBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final LinearLayout unlicensedContainer;
    public final TextView title;
    public final TextView connectionMessage;
    public final MaterialButton actionButton;
    public final MaterialButton settingsButton;
    protected NetworkViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public FragmentNetworkErrorBinding(DataBindingComponent bindingComponent, View root) {
        // Local fields: 0 title, 1 message, 2 connected.
        super(bindingComponent, root, 3);
        this.container = (FrameLayout) root;
        this.unlicensedContainer = root.findViewById(R.id.unlicensedContainer);
        this.title = root.findViewById(R.id.title);
        this.connectionMessage = root.findViewById(R.id.connectionMessage);
        this.actionButton = root.findViewById(R.id.actionButton);
        this.settingsButton = root.findViewById(R.id.settingsButton);
        // Both button labels are fixed here; only the settings button's visibility is bound.
        this.actionButton.setText(R.string.network_error_retry);
        this.settingsButton.setText(R.string.settings);
        this.actionButton.setOnClickListener(v -> {
            NetworkViewModel viewModel = mViewModel;
            // mViewModel is read when the button is clicked; without a model the click is ignored.
            if (viewModel != null) {
                viewModel.retryNetworkConnection2(true);
            }
        });
        this.settingsButton.setOnClickListener(v -> {
            NetworkViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.refreshEvent.setValue(Unit.INSTANCE);
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentNetworkErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_network_error, root, attachToRoot);
    }

    public NetworkViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(NetworkViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 3 follows the three local-field bits 0-2.
            mDirtyFlags |= 1L << 3;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value == null || value instanceof NetworkViewModel) {
            setViewModel((NetworkViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone, replacing any earlier bits; the pass does not read them.
            mDirtyFlags = 1L << 4;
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
        // Flags are reset without being read, so each pass refreshes every view from current
        // values.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        NetworkViewModel viewModel = mViewModel;
        LiveData<String> titleText = viewModel != null ? viewModel.titleLive : null;
        LiveData<String> messageText = viewModel != null ? viewModel.messageLive : null;
        LiveData<Boolean> connected = viewModel != null ? viewModel.connected : null;
        updateLiveDataRegistration(0, titleText);
        updateLiveDataRegistration(1, messageText);
        // The connected flag is registered too, so going offline or back online on its own
        // triggers a pass that updates the settings button.
        updateLiveDataRegistration(2, connected);
        title.setText(titleText != null ? titleText.getValue() : null);
        connectionMessage.setText(messageText != null ? messageText.getValue() : null);
        // Only an explicit false counts as offline. A null model, a null LiveData, a value not yet
        // set, or true all leave the button hidden.
        boolean offline = connected != null && Boolean.FALSE.equals(connected.getValue());
        settingsButton.setVisibility(offline ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0-2 map to title, message and connected. For example, a change in connected arrives
        // as id 2 and sets 1L << 2 = 4.
        if (localFieldId >= 0 && localFieldId < 3) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }
}
