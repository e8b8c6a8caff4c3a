package app.update;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.view.util.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;
import java.util.concurrent.Executor;

import app.wallpaper.helpers.f_2;
import app.wallpaper.helpers.s_2;

import vi.b0_2;

import preferences.p_2;

import zi.m_2;

public final class UpdateManagerImpl implements UpdateManager {
    public final pi.b_2 appUpdateManager;
    public final MutableLiveData<UpdateManager.UpdateState> state;

    public UpdateManagerImpl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.state = new MutableLiveData<>(UpdateManager.UpdateState.NONE);
        p_2 component;
        // Lazily create the shared update component once per process
        synchronized (s_2.class) {
            if (s_2.a == null) {
                tc.d_2 builder = new tc.d_2(15);
                Context applicationContext;
                // Prefers the application context so the shared component does not keep the
                // caller's context, falling back to it only when null.
                ne.a_2.h(builder.r = new f_2((applicationContext = context.getApplicationContext()) != null
                        ? applicationContext : context, 0), f_2.class);
                s_2.a = new p_2((f_2) builder.r);
            }
            component = s_2.a;
        }
        pi.b_2 manager = (pi.b_2) ((b0_2) component.v).b();
        Intrinsics.checkNotNullExpressionValue(manager, "AppUpdateManagerFactory.create(context)");
        this.appUpdateManager = manager;
    }

    public final void setState(UpdateManager.UpdateState updateState) {
        Object[] objArr = new Object[2];
        // Before any state is set, the current value may be null, and the log then shows null.
        UpdateManager.UpdateState current = this.state.d();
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
        // 1003 is the request code passed when the flow starts; other request codes are ignored.
        if (i == 1003) {
            // -1 is Activity.RESULT_OK. Any other result restarts the whole check, so a cancelled
            // update is prompted again.
            if (i6 == -1) {
                setState(UpdateManager.UpdateState.UPDATED);
            } else {
                timber.log.Timber.b(app.factory.Strings.concat("Update flow failed! Result code: ", i6));
                startUpdate2(activity);
            }
        }
    }

    @Override // app.update.UpdateManager
    public void startUpdate2(final Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        timber.log.Timber.d("triggerImmediateAppUpdate()");
        // The state is set before the asynchronous lookup, so observers see CHECKING at once.
        setState(UpdateManager.UpdateState.CHECKING);
        m_2 task = this.appUpdateManager.b();
        zi.c_2 onSuccess = new zi.c_2() {
            @Override
            public void a(Object obj) {
                pi.a_2 info = (pi.a_2) obj;
                timber.log.Timber.d("appUpdateInfo.updateAvailability()=%s", info.o());
                // Proceeds only when availability is 2 and flow type 1 is allowed; anything else
                // ends in REQUIRES_UPDATE.
                if (info.o() == 2 && info.j(pi.c_2.c(1)) != null) {
                    UpdateManagerImpl updateManagerImpl = UpdateManagerImpl.this;
                    Objects.requireNonNull(updateManagerImpl);
                    timber.log.Timber.d("startUpdate()");
                    updateManagerImpl.setState(UpdateManager.UpdateState.UPDATING);
                    // Request code 1003 must match the check in onActivityResult, or the result is
                    // dropped.
                    updateManagerImpl.appUpdateManager.a(info, 1, activity, 1003);
                } else {
                    UpdateManagerImpl.this.setState(UpdateManager.UpdateState.REQUIRES_UPDATE);
                }
            }
        };
        Objects.requireNonNull(task);
        // The success and failure listeners both run on the same executor.
        Executor executor = zi.e_2.a;
        task.c(executor, onSuccess);
        task.b(executor, new zi.b_2() {
            @Override
            public final void b(Exception exc) {
                // A failed lookup leaves the state at ERROR; nothing retries from here.
                UpdateManagerImpl.this.setState(UpdateManager.UpdateState.ERROR);
                timber.log.Timber.c(exc);
            }
        });
    }
}
