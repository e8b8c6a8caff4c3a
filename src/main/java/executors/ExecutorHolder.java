package executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds the app-wide background executor. MainApplication.prepare() sets it before the
 * component is built, since the ExecutorService binding reads it without a fallback.
 */
public final class ExecutorHolder {

    public static volatile ExecutorService executor;

    private ExecutorHolder() {
    }

    /**
     * Sets the executor once per process: a fixed pool of background daemon threads, one per
     * core (at least two). Later calls keep the first executor.
     */
    public static synchronized ExecutorService install() {
        if (executor == null) {
            int threads = Math.max(2, Runtime.getRuntime().availableProcessors());
            AtomicInteger count = new AtomicInteger();
            ThreadFactory factory = runnable -> {
                Thread thread = new Thread(runnable, "app-background-" + count.incrementAndGet());
                thread.setDaemon(true);
                thread.setPriority(Thread.NORM_PRIORITY - 1);
                return thread;
            };
            executor = Executors.newFixedThreadPool(threads, factory);
        }
        return executor;
    }
}
