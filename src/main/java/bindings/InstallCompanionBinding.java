/*
 * Binds a companion-app install screen to CompanionAppInstallViewModel. Five LiveData fields give
 * the icon resource, the title, two messages and the button label, and the button pushes the
 * companion's package name into appNameEvent. Dirty bits 0 to 4 follow those fields, bit 5 a new
 * view model and bit 6 a full refresh, but executeBindings redraws every view on each pass
 * whichever bit is set. inflate builds the binding through DataBindingUtil from
 * fragment_install_companion_app.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.telmeto.swirlwalls.R;

import app.licensekey.CompanionAppInstallViewModel;

/**
 * Binding of fragment_install_companion_app: icon, title and the two messages from the view
 * model; the install button sends the companion's package name to open its store listing.
 */
public class InstallCompanionBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final LinearLayout unlicensedContainer;
    public final ImageView icon;
    public final TextView title;
    public final TextView verifiedMessage;
    public final TextView message;
    public final ExtendedFloatingActionButton actionButton;
    protected CompanionAppInstallViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public InstallCompanionBinding(DataBindingComponent bindingComponent, View root) {
        // Local fields: 0 icon, 1 title, 2 verified message, 3 install message, 4 install label.
        super(bindingComponent, root, 5);
        this.container = (FrameLayout) root;
        this.unlicensedContainer = root.findViewById(R.id.unlicensedContainer);
        this.icon = root.findViewById(R.id.icon);
        this.title = root.findViewById(R.id.title);
        this.verifiedMessage = root.findViewById(R.id.verifiedMessage);
        this.message = root.findViewById(R.id.message);
        this.actionButton = root.findViewById(R.id.actionButton);
        this.actionButton.setOnClickListener(v -> {
            CompanionAppInstallViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // getCompanionAppInfo() is called on each click, so the package name sent is
                // whatever the view model returns at that moment.
                viewModel.appNameEvent.setValue(viewModel.getCompanionAppInfo().packageName);
            }
        });
        // The root tag lets DataBindingUtil find this binding again from the root view.
        setRootTag(root);
        invalidateAll();
    }

    public static InstallCompanionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_install_companion_app and returns the binding DataBindingUtil creates
        // for it, attaching to root only when attachToRoot is true.
        return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_install_companion_app, root, attachToRoot);
    }

    public CompanionAppInstallViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(CompanionAppInstallViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 5 (value 32) lies just above the five LiveData bits.
            mDirtyFlags |= 1L << 5;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value == null || value instanceof CompanionAppInstallViewModel) {
            setViewModel((CompanionAppInstallViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 6 (value 64) only marks a pending pass, since executeBindings redraws everything
            // regardless.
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

    /**
     * This null-safe read is shared by executeBindings: a missing LiveData and a LiveData with no
     * value both give null.
     */
    private static <T> T valueOf(LiveData<T> data) {
        return data != null ? data.getValue() : null;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        CompanionAppInstallViewModel viewModel = mViewModel;
        LiveData<Integer> iconRes = viewModel != null ? viewModel.iconLiveData : null;
        LiveData<String> titleText = viewModel != null ? viewModel.titleLiveData : null;
        LiveData<String> verified = viewModel != null ? viewModel.verifiedMessageLiveData : null;
        LiveData<String> install = viewModel != null ? viewModel.installMessageLiveData : null;
        LiveData<String> installLabel = viewModel != null ? viewModel.installAppNameLiveData : null;
        updateLiveDataRegistration(0, iconRes);
        updateLiveDataRegistration(1, titleText);
        updateLiveDataRegistration(2, verified);
        updateLiveDataRegistration(3, install);
        updateLiveDataRegistration(4, installLabel);
        Integer res = valueOf(iconRes);
        // A null resource id skips setImageResource, so the previous image stays in place rather
        // than being cleared.
        if (res != null) {
            icon.setImageResource(res);
        }
        // Unlike the icon, the text views are set to null when there is no value, which empties
        // them.
        title.setText(valueOf(titleText));
        verifiedMessage.setText(valueOf(verified));
        message.setText(valueOf(install));
        actionButton.setText(valueOf(installLabel));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 4 set values 1, 2, 4, 8 or 16, and the rebind then redraws everything anyway.
        if (localFieldId >= 0 && localFieldId < 5) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }
}
