/*
 * Binds a licensed-state screen to LicensedKeyViewModel. Six LiveData fields give the icon, three
 * messages, the open-app label and the launcher-button label, and each of the two buttons posts a
 * PackageRequest into one of two view model events. requestFor builds each request from an
 * AppInfo, using its activity class when the info is a LauncherEntry. Dirty bits 0 to 5 follow the
 * LiveData fields, bit 6 a new view model and bit 7 a full refresh, though executeBindings redraws
 * every view each pass. The launcher button is hidden whenever its label has no value.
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

import com.google.android.material.button.MaterialButton;
import com.telmeto.swirlwalls.R;

import app.licensekey.LicensedKeyViewModel;
import app.wallpapers.support.LauncherEntry;
import app.wallpapers.support.PackageRequest;
import appinfo.AppInfo;

/**
 * Binding of fragment_licensed_key_app: the app icon, the verified and licensed messages, the
 * button that opens the companion app and the one that shows or hides this app in the launcher.
 */
public class LicensedKeyBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final LinearLayout unlicensedContainer;
    public final ImageView icon;
    public final TextView title;
    public final TextView message;
    public final TextView message2;
    public final MaterialButton actionButton;
    public final MaterialButton launcherButton;
    protected LicensedKeyViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public LicensedKeyBinding(DataBindingComponent bindingComponent, View root) {
        // Local fields: 0 icon, 1 verified message, 2 licensed message, 3 second message,
        // 4 open-app label, 5 launcher button label.
        super(bindingComponent, root, 6);
        this.container = (FrameLayout) root;
        this.unlicensedContainer = root.findViewById(R.id.unlicensedContainer);
        this.icon = root.findViewById(R.id.icon);
        this.title = root.findViewById(R.id.title);
        this.message = root.findViewById(R.id.message);
        this.message2 = root.findViewById(R.id.message2);
        this.actionButton = root.findViewById(R.id.actionButton);
        this.launcherButton = root.findViewById(R.id.launcherButton);
        // Opens the companion app's launcher activity.
        this.actionButton.setOnClickListener(v -> {
            LicensedKeyViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // The fallback package name is computed before requestFor runs, so
                // getCompanionApp() is called on every click, even when companionAppInfo is a
                // LauncherEntry and the fallback goes unused.
                PackageRequest request = requestFor(viewModel.companionAppInfo, viewModel.companionAppManager.getCompanionApp().packageName);
                viewModel.licensedAppInfoEvent.setValue(request);
            }
        });
        // Shows or hides this app in the launcher.
        this.launcherButton.setOnClickListener(v -> {
            LicensedKeyViewModel viewModel = mViewModel;
            // Without licensedAppInfo the click does nothing. Its own package name is the fallback
            // when it is not a LauncherEntry.
            if (viewModel != null && viewModel.licensedAppInfo != null) {
                // The request built from licensedAppInfo goes to companionAppInfoEvent, while the
                // other button's companion request goes to licensedAppInfoEvent, so observers must
                // follow this pairing.
                viewModel.companionAppInfoEvent.setValue(requestFor(viewModel.licensedAppInfo, viewModel.licensedAppInfo.getPackageName()));
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    /** The launcher activity of info when it is known, else just its package. */
    private static PackageRequest requestFor(AppInfo info, String packageName) {
        // A LauncherEntry carries both package and class, so its own packageName wins over the
        // argument. For example, an entry with package p and class c gives PackageRequest(p, c)
        // whatever packageName was passed.
        if (info instanceof LauncherEntry) {
            LauncherEntry entry = (LauncherEntry) info;
            return new PackageRequest(entry.packageName, entry.className);
        }
        // Any other AppInfo, including null, falls back to the given package with an empty class
        // name.
        return new PackageRequest(packageName, "");
    }

    public static LicensedKeyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_licensed_key_app through DataBindingUtil, which builds the binding and
        // attaches it to root only when attachToRoot is true.
        return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_licensed_key_app, root, attachToRoot);
    }

    public LicensedKeyViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(LicensedKeyViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 6 (value 64) follows the six LiveData bits 0 to 5.
            mDirtyFlags |= 1L << 6;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value == null || value instanceof LicensedKeyViewModel) {
            setViewModel((LicensedKeyViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 7 (value 128) is the full-refresh bit; it only keeps hasPendingBindings true
            // until the next pass.
            mDirtyFlags = 1L << 7;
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
        LicensedKeyViewModel viewModel = mViewModel;
        LiveData<Integer> iconRes = viewModel != null ? viewModel.iconLiveData : null;
        LiveData<String> verified = viewModel != null ? viewModel.verifiedMessageLiveData : null;
        LiveData<String> licensed = viewModel != null ? viewModel.licensedMessageLiveData : null;
        LiveData<String> licensed2 = viewModel != null ? viewModel.licensedMessage2LiveData : null;
        LiveData<String> openApp = viewModel != null ? viewModel.openAppLiveData : null;
        LiveData<String> launcher = viewModel != null ? viewModel.launcherButtonLiveData : null;
        updateLiveDataRegistration(0, iconRes);
        updateLiveDataRegistration(1, verified);
        updateLiveDataRegistration(2, licensed);
        updateLiveDataRegistration(3, licensed2);
        updateLiveDataRegistration(4, openApp);
        updateLiveDataRegistration(5, launcher);
        Integer res = iconRes != null ? iconRes.getValue() : null;
        // A null icon id leaves the current image in place.
        if (res != null) {
            icon.setImageResource(res);
        }
        title.setText(verified != null ? verified.getValue() : null);
        message.setText(licensed != null ? licensed.getValue() : null);
        message2.setText(licensed2 != null ? licensed2.getValue() : null);
        actionButton.setText(openApp != null ? openApp.getValue() : null);
        String launcherLabel = launcher != null ? launcher.getValue() : null;
        launcherButton.setText(launcherLabel);
        // A null label hides the button, so leaving launcherButtonLiveData unset removes the
        // show-or-hide option, while an empty string still shows it.
        launcherButton.setVisibility(launcherLabel != null ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 5 set values 1 to 32; other ids are refused and trigger no rebind.
        if (localFieldId >= 0 && localFieldId < 6) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }
}
