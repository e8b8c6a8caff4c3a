/*
 * Trigger matcher for PostExternalValue messages whose JSON payload carries a request key "k" and
 * a result code "r". When the key equals the repository's requestUuid, it stores the code there as
 * a new LicenseInfo.
 */
package license2;

import app.triggers.TriggerMatcher;

import background.BackgroundTask;

import kotlin.jvm.internal.Intrinsics;

import license.LicenseInfo;

import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExternalAppProcessListener implements TriggerMatcher {
    public final LicenseRepository licenseRepository;

    @Override
    public boolean matches(BackgroundTask codePath, String data) {
        Logger.info("[AppBridge] ProcessReceiverListenerExternalApp.onReceive(): command: " + codePath + ", commandData: " + data);
        boolean handled = false;
        if (codePath == BackgroundTask.PostExternalValue) {
            LicenseCheckServiceResult result = null;
            // Malformed JSON or a missing "k" or "r" leaves result null, so the message is
            // reported as not handled.
            try {
                JSONObject jsonObject = new JSONObject(data);
                String requestKey = jsonObject.getString("k");
                int resultValue = jsonObject.getInt("r");
                result = new LicenseCheckServiceResult(requestKey, resultValue);
            } catch (JSONException e) {
                // Ignore JSON parsing errors
            }
            if (result != null) {
                // A reply to some other request is dropped, so only the answer to this
                // repository's own request changes the license state.
                if (!Intrinsics.areEqual(result.requestKey, this.licenseRepository.requestUuid)) {
                    Logger.info("[AppBridge] Mismatched requestKey, early exiting...");
                } else {
                    this.licenseRepository.setLicenseInfo(new LicenseInfo(result.result));
                }
                // Any well-formed message counts as handled, even when its key did not match.
                handled = true;
            }
        }
        return handled;
    }

    public ExternalAppProcessListener(LicenseRepository licenseRepository) {
        this.licenseRepository = licenseRepository;
    }
}
