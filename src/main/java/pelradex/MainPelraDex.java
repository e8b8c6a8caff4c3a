/*
 * Keeps the process info and command sender behind the PelraDex accessors. Construction throws on
 * either null argument, then stores both and logs the process suffix, and each override returns
 * its stored field.
 */
package pelradex;

import app.settings.bridge.CommandSender;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;
import process.ProcessInfo;

public final class MainPelraDex extends PelraDex {
  public MainPelraDex (ProcessInfo process, CommandSender processBus) {
    Intrinsics.checkNotNullParameter(process, "process");
    Intrinsics.checkNotNullParameter(processBus, "processBus");
    this.process = process;
    this.processBus = processBus;
    Logger.log("PelraDexMainProcess.init() [processSuffix=" + process.getProcessSuffix());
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
