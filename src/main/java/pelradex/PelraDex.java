/*
 * Contract exposing a command sender and process info, both supplied by each subclass.
 */
package pelradex;

import app.settings.bridge.CommandSender;
import process.ProcessInfo;

public abstract class PelraDex {
    public abstract CommandSender processBus();
    public abstract ProcessInfo process();
}
