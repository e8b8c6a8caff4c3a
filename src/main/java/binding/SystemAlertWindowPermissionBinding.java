/*
 * Shows a SystemAlertWindowPermissionViewModel's icon resource and message text, both observed as
 * LiveData, and forwards button taps to the view model's request objects. Bits 1 and 2 mark a
 * change of the icon or message LiveData, bit 4 a new view model and bit 8 a full invalidation;
 * any of them makes executeBindings rewrite both views. Both click listeners read mViewModel at
 * tap time and ignore taps while it is null.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.telmeto.swirlwalls.R;

import telmeto.permission.SystemAlertWindowPermissionViewModel;

/**
 * Binding of fragment_system_alert_usage_permission (the overlay (draw over other apps) permission screen): the view model's icon and message are shown, the grant
 * button fires its settings request and the close button its close request.
 */
public class SystemAlertWindowPermissionBinding extends ViewDataBinding {
    public final ImageButton permissionCloseButton;
    public final ImageView permissionIcon;
    public final TextView permissionMessage;
    public final Button permissionGrantButton;
    protected SystemAlertWindowPermissionViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public SystemAlertWindowPermissionBinding(DataBindingComponent bindingComponent, View root) {
        // Local fields: 0 is viewModel.iconResource, 1 is viewModel.messageText.
        super(bindingComponent, root, 2);
        this.permissionCloseButton = root.findViewById(R.id.permissionCloseButton);
        this.permissionIcon = root.findViewById(R.id.permissionIcon);
        this.permissionMessage = root.findViewById(R.id.permissionMessage);
        this.permissionGrantButton = root.findViewById(R.id.permissionGrantButton);
        this.permissionGrantButton.setOnClickListener(v -> {
            SystemAlertWindowPermissionViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.getSettingsRequest().call();
            }
        });
        this.permissionCloseButton.setOnClickListener(v -> {
            SystemAlertWindowPermissionViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.getCloseRequest().setValue(true);
            }
        });
        invalidateAll();
    }

    public SystemAlertWindowPermissionViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(SystemAlertWindowPermissionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Accepts the view model under any variable id; null is accepted too and clears it, while
        // any other type is refused.
        if (value == null || value instanceof SystemAlertWindowPermissionViewModel) {
            setViewModel((SystemAlertWindowPermissionViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is a bit set nowhere else; it is enough to pass the 15 mask and force both views
            // to be rewritten.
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
        SystemAlertWindowPermissionViewModel viewModel = mViewModel;
        LiveData<Integer> icon = viewModel != null ? viewModel.getIconResource() : null;
        LiveData<String> message = viewModel != null ? viewModel.getMessageText() : null;
        // Both registrations are refreshed on every pass, so a new view model's LiveData replaces
        // the old one's, and a null view model drops them.
        updateLiveDataRegistration(0, icon);
        updateLiveDataRegistration(1, message);
        // 15 spans bits 1, 2, 4 and 8, so any recorded change redraws icon and message together;
        // for example, a message change alone still resets the icon from its current value.
        if ((dirtyFlags & 15L) != 0L) {
            Integer iconRes = icon != null ? icon.getValue() : null;
            if (iconRes != null) {
                permissionIcon.setImageResource(iconRes);
            } else {
                // A null view model, LiveData or value clears the icon instead of keeping the
                // previous one.
                permissionIcon.setImageDrawable(null);
            }
            permissionMessage.setText(message != null ? message.getValue() : null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 || localFieldId == 1) {
            synchronized (this) {
                // Example: local field 1 (message) gives 1L << 1 = 2, and local field 0 (icon)
                // gives 1.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }
}
