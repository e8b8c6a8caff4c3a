package coroutines;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * The coroutine contexts the app's background work runs on; replaceable in tests.
 */
public class CoroutineContextProvider {
    private final CoroutineDispatcher dispatcher;
    private final CoroutineDispatcher main;

    public CoroutineContextProvider(CoroutineDispatcher dispatcher, CoroutineDispatcher main) {
        this.dispatcher = dispatcher;
        this.main = main;
    }

    public CoroutineContextProvider() {
        this(Dispatchers.getIO(), Dispatchers.getMain());
    }

    /** The context of background work: a supervisor job on the IO dispatcher. */
    public CoroutineContext getCoroutineContext() {
        return SupervisorKt.SupervisorJob(null).plus(this.dispatcher);
    }

    public CoroutineContext getContext() {
        return getCoroutineContext();
    }

    public CoroutineDispatcher getDispatcher() {
        return this.dispatcher;
    }

    public CoroutineDispatcher getIo() {
        return this.dispatcher;
    }

    /** The dispatcher of background (IO) work, same as getIo(). */
    public CoroutineDispatcher io() {
        return this.dispatcher;
    }

    /** The dispatcher of background work, same as getDispatcher(). */
    public CoroutineDispatcher dispatcher() {
        return this.dispatcher;
    }

    /** The dispatcher of background (IO) work, same as io(). */
    public CoroutineDispatcher background() {
        return this.dispatcher;
    }

    /** The dispatcher of background (IO) work, same as getDispatcher(). */
    public CoroutineDispatcher get() {
        return this.dispatcher;
    }

    public CoroutineDispatcher getMain() {
        return this.main;
    }

    public CoroutineScope getIoGlobalScope() {
        return CoroutineScopeKt.CoroutineScope(getCoroutineContext());
    }

    public CoroutineScope getUiGlobalScope() {
        return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(this.main));
    }
}
