package scheduling;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs work off the calling thread. */
public interface Scheduler {

    void schedule(Function0<Unit> task);
}
