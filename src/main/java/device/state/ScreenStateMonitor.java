/*
 * Tracks whether the screen is on and whether the device counts as locked, publishes both as
 * LiveData, and runs queued callbacks when the user unlocks the device. The constructor seeds the
 * two LiveData values. register() then attaches screenReceiver, whose screen-on, screen-off and
 * user-present broadcasts update those values. onUnlock() queues callbacks and attaches
 * unlockReceiver when the first one arrives. That receiver runs and clears the whole queue, then
 * detaches itself, so a later onUnlock() attaches it again.
 */
package device.state;



import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ads.eligibility.AdEligibility;

import app.view.util.ViewExtensionsKt;

import com.telmeto.swirlwalls.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import kotlin.Lazy;
import kotlin.Unit;

import screen.ScreenChecker;

import security.SecurityUtils;

import kotlin.jvm.functions.Function0;

public final class ScreenStateMonitor implements ScreenStateSource {

    public final AdEligibility deviceSource;
    public final ScreenChecker screenChecker;
    public final Context context;

    /**
     * Locked flag: set true on screen-off, false on user-present, and re-read from screenChecker
     * on screen-on.
     */
    public final MutableLiveData<Boolean> lockedState;

    public final MutableLiveData<Boolean> screenOnState;

    /**
     * Holds the context given to the first register() call; once it is non-null, later
     * registrations are skipped.
     */
    public WeakReference<Context> registeredContext;

    /**
     * Callbacks waiting for ACTION_USER_UNLOCKED. Whether the list is empty decides if
     * unlockReceiver must be registered.
     */
    public final List<Function0<Unit>> unlockCallbacks = new ArrayList<>();

    // Runs the pending callbacks once the user unlocks the device, then stops listening
    public final BroadcastReceiver unlockReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            for (var callback : unlockCallbacks) {
                callback.invoke();
            }
            unlockCallbacks.clear();
            // Unregisters through the monitor's own context, the same one onUnlock() registered
            // with.
            ScreenStateMonitor.this.context.unregisterReceiver(this);
        }
    };

    public ScreenStateMonitor(AdEligibility deviceSource, ScreenChecker screenChecker, Context context) {
        this.deviceSource = deviceSource;
        this.screenChecker = screenChecker;
        this.context = context;

        // The locked flag starts from isScreenOn(), which returns screenChecker.isLocked().
        lockedState = new MutableLiveData<>(
                isScreenOn()
        );

        screenOnState = new MutableLiveData<>();
        // The screen-on flag starts from deviceSource.isReady() until the first screen broadcast
        // replaces it.
        screenOnState.setValue(deviceSource.isReady());
    }

    @Override
    public LiveData<Boolean> getLockedState() {
        return lockedState;
    }

    @Override
    public boolean isSecure() {
        return SecurityUtils.isDeviceSecure(context);
    }

    @Override
    public LiveData<Boolean> getScreenOnState() {
        return screenOnState;
    }

    @Override
    public boolean isScreenOn() {
        return screenChecker.isLocked();
    }

    @Override
    public void register(Context context) {
        // Only the first call registers screenReceiver; later calls do nothing, even when they
        // pass a different context.
        if (registeredContext == null) {
            registeredContext = new WeakReference<>(context);
            context.registerReceiver(screenReceiver, intentFilters());
        }
    }

    @Override
    public boolean isPhone() {
        // Evaluated once from the is_tablet resource and then cached by the lazy.
        return (Boolean) isPhoneLazy.getValue();
    }

    @Override
    public void onUnlock(Function0<Unit> runnable) {
        // ACTION_USER_UNLOCKED exists from API 24; below that level the callback is not stored and
        // never runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Registers unlockReceiver only for the first queued callback, so the receiver is
            // attached once however many callbacks wait.
            if (unlockCallbacks.isEmpty()) {
                context.registerReceiver(unlockReceiver, new IntentFilter(Intent.ACTION_USER_UNLOCKED));
            }
            unlockCallbacks.add(runnable);
        }
    }

    @Override
    public boolean isDeviceReady() {
        return deviceSource.isReady();
    }

    private IntentFilter intentFilters() {
        final var filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        return filter;
    }

    public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intent, "intent");
            final var action = intent.getAction();
            // An intent without an action is ignored.
            if (action == null) {
                return;
            }
            switch (action) {
                // Screen on does not mean unlocked, so the locked flag is re-read from
                // screenChecker instead of being set false.
                case Intent.ACTION_SCREEN_ON: {
                    screenOnState.setValue(Boolean.TRUE);
                    ViewExtensionsKt.updateValueIfNew(lockedState,
                            isScreenOn()
                    );
                    Logger.log("ACTION_SCREEN_ON");
                    break;
                }
                case Intent.ACTION_SCREEN_OFF: {
                    screenOnState.setValue(Boolean.FALSE);
                    ViewExtensionsKt.updateValueIfNew(lockedState,
                            Boolean.TRUE
                    );
                    Logger.log("ACTION_SCREEN_OFF");

                    break;
                }
                case Intent.ACTION_USER_PRESENT: {
                    // User-present clears the locked flag and leaves the screen-on flag unchanged.
                    ViewExtensionsKt.updateValueIfNew(lockedState,
                            Boolean.FALSE
                    );
                    Logger.log("ACTION_USER_PRESENT");
                    break;
                }
            }
        }
    };

    public final Lazy isPhoneLazy = kotlin.LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            // True when the is_tablet boolean resource is false.
            return !context.getResources().getBoolean(R.bool.is_tablet);
        }
    });
}
