package companion;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

/**
 * The companion ("licence key") app of this flavour, if it has one: its settings, and whether it
 * is installed on this device (checked now and on every refresh).
 */
public class CompanionAppManager {
    public final Context context;
    public final FlavorSettings companionApp;
    public final MutableLiveData<Boolean> installedState = new MutableLiveData<>();

    public CompanionAppManager(Context context, FlavorSettings companionApp) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.companionApp = companionApp;
        refresh();
    }

    /** Null when this flavour has no companion app. */
    public FlavorSettings getCompanionApp() {
        return this.companionApp;
    }

    /** TRUE while the companion app is installed; FALSE without one. */
    public LiveData<Boolean> getInstalledState() {
        return this.installedState;
    }

    public boolean isInstalled() {
        if (this.companionApp == null) {
            return false;
        }
        try {
            this.context.getPackageManager().getPackageInfo(this.companionApp.applicationId, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Checks the package manager again and publishes the result. */
    public void refresh() {
        Boolean installed = Boolean.valueOf(isInstalled());
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            this.installedState.setValue(installed);
        } else {
            this.installedState.postValue(installed);
        }
    }

    /** Whether the companion app is installed (same as getInstalledState()). */
    public LiveData<Boolean> connection() {
        return this.installedState;
    }
}
