package scheduling;

import executors.ExecutorHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The app's Scheduler: runs each task on the app-wide background executor. */
public final class Schedulers implements Scheduler {

    public static final Schedulers INSTANCE = new Schedulers();

    private Schedulers() {
    }

    @Override
    public void schedule(Function0<Unit> task) {
        ExecutorHolder.install().execute(task::invoke);
    }
}
