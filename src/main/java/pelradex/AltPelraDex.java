/*
 * Holds the process info and command sender for a PelraDex instance. The constructor rejects null
 * arguments, stores both and logs the process suffix, and the two overrides return the stored
 * references unchanged.
 */
package pelradex;

import app.settings.bridge.CommandSender;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;
import process.ProcessInfo;

public final class AltPelraDex extends PelraDex {
  public AltPelraDex (ProcessInfo process, CommandSender processBus) {
    Intrinsics.checkNotNullParameter(process, "process");
    Intrinsics.checkNotNullParameter(processBus, "processBus");
    this.process = process;
    this.processBus = processBus;
    Logger.log("PelraDexAltProcess.init() [processSuffix=" + process.getProcessSuffix() + ')');
  }
  
  @Override
  public final ProcessInfo process() {
    return process;
  }
  
  @Override
  public final CommandSender processBus() {
    return processBus;
  }
  
  public final ProcessInfo process;
  
  public final CommandSender processBus;
}
