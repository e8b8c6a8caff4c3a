/*
 * Creates threads that all share one fixed name, with daemon status set by the constructor flag.
 */
package app.executors;

import java.util.concurrent.ThreadFactory;

public final class DaemonThreadFactory implements ThreadFactory {

  public final String threadName;
  public final boolean daemon;

  public DaemonThreadFactory(String threadName, boolean daemon) {
    this.threadName = threadName;
    this.daemon = daemon;
  }

  @Override
  public final Thread newThread(Runnable runnable) {
    Thread result = new Thread(runnable, threadName);
    // A daemon thread does not keep the JVM running once non-daemon threads finish.
    result.setDaemon(daemon);
    return result;
  }
}
