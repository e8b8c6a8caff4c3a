/*
 * Contract for delivering a background task's command and its data string to a receiver.
 */
package app.settings.bridge;

import background.BackgroundTask;

public interface CommandSender {
    void send(BackgroundTask task, String commandData);
}
