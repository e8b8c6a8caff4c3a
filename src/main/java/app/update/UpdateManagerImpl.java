/*
 * Drives an immediate in-app update through the Play Core AppUpdateManager and reports progress in
 * a LiveData that starts at NONE. startUpdate2 sets CHECKING and fetches update info
 * asynchronously, then launches the immediate flow (UPDATING) or settles on REQUIRES_UPDATE or
 * ERROR. onActivityResult turns the flow's result for request code 1003 into UPDATED or into a
 * fresh check. Every state change in the class goes through setState, which logs the transition
 * before passing it to updateValueIfNew.
 */
package app.update;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.view.util.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

public final class UpdateManagerImpl implements UpdateManager {
    public final AppUpdateManager appUpdateManager;
    /**
     * Holds the latest UpdateState, which starts at NONE, and is handed out through getState typed
     * as read-only LiveData.
     */
    public final MutableLiveData<UpdateManager.UpdateState> state;

    public UpdateManagerImpl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.state = new MutableLiveData<>(UpdateManager.UpdateState.NONE);
        // The factory keeps one shared update component per process, built from the application
        // context.
        AppUpdateManager manager = AppUpdateManagerFactory.create(context);
        Intrinsics.checkNotNullExpressionValue(manager, "AppUpdateManagerFactory.create(context)");
        this.appUpdateManager = manager;
    }

    /**
     * Logs the old and new names, for example CHECKING -> UPDATING. The current value may be null,
     * so its name is guarded, but updateState must be non-null or name() throws.
     */
    public final void setState(UpdateManager.UpdateState updateState) {
        Object[] objArr = new Object[2];
        UpdateManager.UpdateState current = this.state.getValue();
        objArr[0] = current != null ? current.name() : null;
        objArr[1] = updateState.name();
        timber.log.Timber.d("setAppUpdateState() %s -> %s", objArr);
        ViewExtensionsKt.updateValueIfNew(this.state, updateState);
    }

    @Override // app.update.UpdateManager
    public LiveData<UpdateManager.UpdateState> getState() {
        return this.state;
    }

    @Override // app.update.UpdateManager
    public void onActivityResult(Activity activity, int i, int i6) {
        timber.log.Timber.d("onAppUpdateResult()");
        // 1003 is the request code that startUpdate2 passes to startUpdateFlowForResult, and
        // results carrying any other request code are ignored.
        if (i == 1003) {
            // Any other result restarts the whole check, so a cancelled update is prompted again.
            if (i6 == Activity.RESULT_OK) {
                setState(UpdateManager.UpdateState.UPDATED);
            } else {
                timber.log.Timber.e("Update flow failed! Result code: " + i6);
                startUpdate2(activity);
            }
        }
    }

    @Override // app.update.UpdateManager
    public void startUpdate2(final Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        timber.log.Timber.d("triggerImmediateAppUpdate()");
        // CHECKING is published synchronously before the async lookup, so observers see it even
        // when the task later fails.
        setState(UpdateManager.UpdateState.CHECKING);
        Task<AppUpdateInfo> task = this.appUpdateManager.getAppUpdateInfo();
        OnSuccessListener<AppUpdateInfo> onSuccess = new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo info) {
                timber.log.Timber.d("appUpdateInfo.updateAvailability()=%s", info.updateAvailability());
                // The flow starts only for an available update that allows the IMMEDIATE type.
                // Anything else, such as no update or an update that allows only flexible
                // installs, sets REQUIRES_UPDATE.
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    UpdateManagerImpl updateManagerImpl = UpdateManagerImpl.this;
                    Objects.requireNonNull(updateManagerImpl);
                    timber.log.Timber.d("startUpdate()");
                    updateManagerImpl.setState(UpdateManager.UpdateState.UPDATING);
                    try {
                        // UPDATING is set before launching so that a SendIntentException can move
                        // it on to ERROR. The outcome returns through onActivityResult with
                        // request code 1003, which the hosting activity must forward.
                        updateManagerImpl.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, 1003);
                    } catch (android.content.IntentSender.SendIntentException e) {
                        updateManagerImpl.setState(UpdateManager.UpdateState.ERROR);
                        timber.log.Timber.e(e);
                    }
                } else {
                    UpdateManagerImpl.this.setState(UpdateManager.UpdateState.REQUIRES_UPDATE);
                }
            }
        };
        Objects.requireNonNull(task);
        // Both listeners run on the main-thread executor, so the state changes and the use of the
        // captured activity happen there.
        java.util.concurrent.Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(executor, onSuccess);
        // A failure to fetch update info ends in ERROR and, unlike a cancelled flow, does not
        // trigger a retry.
        task.addOnFailureListener(executor, new OnFailureListener() {
            @Override
            public final void onFailure(Exception exc) {
                UpdateManagerImpl.this.setState(UpdateManager.UpdateState.ERROR);
                timber.log.Timber.e(exc);
            }
        });
    }
}
