/*
 * Sends commands as broadcasts limited to this app's own package, using the action given at
 * construction.
 */
package app.settings.bridge;

import android.content.Context;
import android.content.Intent;

import background.BackgroundTask;
import logging.Logger;

public final class PackageBroadcastBridge implements CommandSender {
    public final Context context;
    public final String action;

    @Override
    public void send(BackgroundTask command, String commandData) {
        Logger.debug("send(): command: " + command + ", commandData: " + commandData);
        // The package name from the context keeps the broadcast inside the app; as in
        // ExternalAppBridge, the command extra holds the task key and the data extra holds the
        // string.
        this.context.sendBroadcast(new Intent(this.action).putExtra("command", command.key).putExtra("data", commandData).setPackage(this.context.getPackageName()));
    }

    public PackageBroadcastBridge(Context context, String action) {
        this.context = context;
        this.action = action;
    }
}
