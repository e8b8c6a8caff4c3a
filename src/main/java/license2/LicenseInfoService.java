/*
 * Intent service that answers a license query from another app. It reads the requestKey extra,
 * then either uses the cached license state or asks the LicenseViewModel for a check and polls its
 * LiveData. It sends the key and result code back over the ExternalAppBridge as a
 * PostExternalValue JSON message. On API 26 and above, onCreate moves it to the foreground with a
 * notification from NotificationFactory. While polling, onHandleIntent blocks its worker thread.
 */
package license2;

import android.app.Notification;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import app.license.LicenseViewModel;
import app.notification.NotificationFactory;
import app.settings.bridge.ExternalAppBridge;

import background.BackgroundTask;

import kotlin.jvm.internal.Intrinsics;

import license.LicenseInfo;

import logging.Logger;

import kotlin.Pair;

import org.json.JSONObject;

import service.BaseIntentService;

import javax.inject.Inject;

public final class LicenseInfoService extends BaseIntentService {
    @Inject
    public ExternalAppBridge processBus;
    @Inject
    public LicenseViewModel licenseStateRepository;
    @Inject
    public NotificationFactory notificationCreator;
    public static final long maxPollCount;
    /**
     * Math.round(750.0) gives 750 ms between polls.
     */
    public static final long pollIntervalMs = Math.round(0.75D * 1000);

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info("[AppBridge] onCreate()");
        // On API 26 and above a service started with startForegroundService must call
        // startForeground, so this happens before any intent is handled.
        if (Build.VERSION.SDK_INT >= 26) {
            Pair notificationPair = this.notificationCreator.createNotification();
            this.startForeground(((Number) notificationPair.getSecond()).intValue(), (Notification) notificationPair.getFirst());
            Logger.info("[AppBridge] startForeground()");
        }

    }

    @Override
    public void onHandleIntent(Intent intent) {
        try {
            Logger.info("[AppBridge] onHandleIntent()");
            String requestKey = null;
            if (intent != null)
                requestKey = intent.getStringExtra("requestKey");

            // Without a key no reply can be matched, so the service only stops itself.
            if (requestKey == null) {
                this.stopSelf();
            } else {
                LicenseViewModel repository = this.licenseStateRepository;

                Boolean errorVisible;
                Integer result = null;

                LicenseInfo cachedInfo = (LicenseInfo) repository.getLicenseState().getValue();

                if (cachedInfo != null) {
                     result = cachedInfo.licenseState;
                }

                errorVisible = (Boolean) this.licenseStateRepository.getErrorVisible().getValue();

                // Polling is skipped only when the error flag is exactly FALSE and the cached
                // state is 4645; a null flag or any other state triggers a fresh check.
                if (Intrinsics.areEqual(errorVisible, Boolean.FALSE) && result != null && result == 4645) {
                    Logger.info("[AppBridge] using cached license result %d", result);
                } else {
                    LicenseViewModel checkRepository = this.licenseStateRepository;

                    // Clears the cached value so that, if polling finds nothing, -1 is sent rather
                    // than a stale state.
                    result = null;

                    boolean check = true;
                    // Polling runs only when getRetryLimit(true) returns 1; any other value goes
                    // straight to a -1 reply.
                    if (checkRepository.getRetryLimit(check) != 1) {
                        Logger.info("[AppBridge] checkLicenseState() request failed...");
                    } else {
                        // Poll until the state moves away from 3422 or the attempts run out
                        for (long i = 0; i < maxPollCount; ++i) {
                            Logger.info("[AppBridge] [%d/%d] awaiting checkLicenseState() result...", i, maxPollCount);
                            SystemClock.sleep(pollIntervalMs);

                            LicenseViewModel pollRepository = this.licenseStateRepository;

                            LicenseInfo polledInfo = (LicenseInfo) pollRepository.getLicenseState().getValue();
                            if (polledInfo != null) {
                                int polledState = polledInfo.licenseState;
                                // State 3422 means keep waiting; a null value or 3422 moves on to
                                // the next attempt.
                                if (polledState != 3422) {
                                    Logger.info("[AppBridge] found licenseState result %d, breaking loop...", polledState);
                                    result = polledInfo.licenseState;
                                    break;
                                }
                            }
                        }
                    }
                }

                // -1 signals that no result was obtained.
                int resultCode = result != null ? result : -1;
                ExternalAppBridge bus = this.processBus;

                BackgroundTask command = BackgroundTask.PostExternalValue;

                // Keys "k" and "r" match what ExternalAppProcessListener parses on the receiving
                // side.
                JSONObject json = (new JSONObject()).put("k", requestKey).put("r", resultCode);
                String commandData = json.toString();
                bus.send(command, commandData);
            }
        } catch (Throwable thrown) {
            // Rethrows checked exceptions such as JSONException unchanged, without wrapping them.
            throw sneakyThrow(thrown);
        }

    }

    @Override
    public void onDestroy() {
        Logger.info("[AppBridge] onDestroy()");
        super.onDestroy();
    }

    static {
        // 9500 / 750 with long division gives 12 polls, which is about 9 seconds of waiting at
        // most.
        maxPollCount = Math.round(9.5D * 1000) / pollIntervalMs;
    }

    public LicenseInfoService() {
        super("licenseInfoService");
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
