/*
 * Binds an error screen to ConfigViewModel. Three LiveData strings fill the title and two
 * messages, two LiveData booleans show or hide the settings and restart buttons, and each of the
 * three buttons sends a Unit into one of the view model's event channels. Dirty bits 0 to 4 follow
 * the five LiveData fields, bit 5 a new view model and bit 6 a full refresh. executeBindings
 * ignores which bits were set and redraws every view on each pass.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import com.telmeto.swirlwalls.R;

import kotlin.Unit;

import viewmodels.ConfigViewModel;

/**
 * Binding of fragment_reward_ad_error: the title and two messages from the view model; the
 * settings button (shown while isLoadingLive is true) asks to open the internet settings, the
 * restart button (shown while flagLive is true) asks to restart the app, and the close button
 * asks to leave the screen.
 */
public class FragmentRewardAdErrorBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final LinearLayout errorContainer;
    public final TextView title;
    public final TextView message;
    public final TextView secondMessage;
    public final MaterialButton settingsButton;
    public final MaterialButton restartButton;
    public final MaterialButton actionButton;
    protected ConfigViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public FragmentRewardAdErrorBinding(DataBindingComponent bindingComponent, View root) {
        // Local fields: 0 title, 1 message, 2 second message, 3 settings shown, 4 restart shown.
        super(bindingComponent, root, 5);
        this.container = (FrameLayout) root;
        this.errorContainer = root.findViewById(R.id.errorContainer);
        this.title = root.findViewById(R.id.title);
        this.message = root.findViewById(R.id.message);
        this.secondMessage = root.findViewById(R.id.secondMessage);
        this.settingsButton = root.findViewById(R.id.settingsButton);
        this.restartButton = root.findViewById(R.id.restartButton);
        this.actionButton = root.findViewById(R.id.actionButton);
        // Each listener copies mViewModel into a local and does nothing when it is null, so clicks
        // before setViewModel are ignored.
        this.settingsButton.setOnClickListener(v -> {
            ConfigViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.openSettingsEvent.send(Unit.INSTANCE);
            }
        });
        this.restartButton.setOnClickListener(v -> {
            ConfigViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // The restart button only raises showDialogEvent; whatever observes that event
                // handles what comes next.
                viewModel.showDialogEvent.send(Unit.INSTANCE);
            }
        });
        this.actionButton.setOnClickListener(v -> {
            ConfigViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.navigateEvent.send(Unit.INSTANCE);
            }
        });
        // Tagging the root lets DataBindingUtil.getBinding find this binding again from the view.
        setRootTag(root);
        invalidateAll();
    }

    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(ConfigViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 5 (value 32) sits just above the five LiveData bits 0 to 4.
            mDirtyFlags |= 1L << 5;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value == null || value instanceof ConfigViewModel) {
            setViewModel((ConfigViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 6 (value 64) is the full-refresh bit. Because executeBindings redraws everything
            // anyway, its only effect is to keep hasPendingBindings true until the next pass.
            mDirtyFlags = 1L << 6;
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
        // The flags are cleared without being read, because every view below is set
        // unconditionally.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        ConfigViewModel viewModel = mViewModel;
        LiveData<String> titleText = viewModel != null ? viewModel.titleLive : null;
        LiveData<String> messageText = viewModel != null ? viewModel.subtitleLive : null;
        LiveData<String> secondText = viewModel != null ? viewModel.versionLive : null;
        LiveData<Boolean> settingsShown = viewModel != null ? viewModel.isLoadingLive : null;
        LiveData<Boolean> restartShown = viewModel != null ? viewModel.flagLive : null;
        // Passing null here, as happens when the view model is null, unregisters the observer kept
        // for that slot, so an old view model's LiveData stops triggering rebinds.
        updateLiveDataRegistration(0, titleText);
        updateLiveDataRegistration(1, messageText);
        updateLiveDataRegistration(2, secondText);
        updateLiveDataRegistration(3, settingsShown);
        updateLiveDataRegistration(4, restartShown);
        title.setText(titleText != null ? titleText.getValue() : null);
        message.setText(messageText != null ? messageText.getValue() : null);
        secondMessage.setText(secondText != null ? secondText.getValue() : null);
        // Only an explicit TRUE shows a button; a null view model, a null LiveData value or false
        // all give GONE. For example, isLoadingLive holding null hides the settings button.
        settingsButton.setVisibility(settingsShown != null && Boolean.TRUE.equals(settingsShown.getValue()) ? View.VISIBLE : View.GONE);
        restartButton.setVisibility(restartShown != null && Boolean.TRUE.equals(restartShown.getValue()) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each of the five slots sets its matching bit, e.g. slot 3 (settings shown) sets value 8.
        // Other ids are refused and cause no rebind.
        if (localFieldId >= 0 && localFieldId < 5) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }
}
