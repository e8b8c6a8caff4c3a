/*
 * Sends commands to another app as broadcasts, using the application id and intent action from an
 * ExternalAppDescriptor; without a descriptor, each command is only logged and dropped.
 */
package app.settings.bridge;

import android.content.Context;
import android.content.Intent;

import background.BackgroundTask;
import logging.Logger;

public final class ExternalAppBridge implements CommandSender {
    public final Context context;
    public final ExternalAppDescriptor externalApp;

    public ExternalAppBridge(Context context, ExternalAppDescriptor externalApp) {
        this.context = context;
        this.externalApp = externalApp;
        Logger.debug("[AppBridge] externalApp: %s, %s", externalApp != null ? externalApp.applicationId : null, externalApp != null ? externalApp.intentAction : null);
    }

    @Override
    public void send(BackgroundTask command, String commandData) {
        ExternalAppDescriptor externalApp = this.externalApp;
        // A null descriptor is accepted at construction, and sends are then skipped with a warning
        // instead of failing.
        if (externalApp == null) {
            Logger.warn("[AppBridge] no external app set, ignoring command %s...", command.key);
            return;
        }
        Logger.debug("[AppBridge] sendBroadcast(): applicationId: %s\n  intentAction: %s\n  command: %s\n  commandData: %s", externalApp.applicationId, externalApp.intentAction, command.key, commandData);
        // setPackage limits delivery to receivers in the described app; the task key goes in the
        // command extra and the data string in the data extra.
        this.context.sendBroadcast(new Intent(externalApp.intentAction).putExtra("command", command.key).putExtra("data", commandData).setPackage(externalApp.applicationId));
    }
}
