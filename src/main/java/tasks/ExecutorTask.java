package tasks;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

/**
 * Runs block once on executor, as soon as it is created; the value it returns is posted to
 * {@link #result}. A block that throws leaves the result empty.
 */
public class ExecutorTask<T> implements Task<T> {
    public final MutableLiveData<T> result = new MutableLiveData<>();

    public ExecutorTask(Executor executor, Function0<? extends T> block) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(executor, "executor");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(block, "block");
        executor.execute(() -> {
            try {
                result.postValue(block.invoke());
            } catch (RuntimeException e) {
                logging.Logger.error(e, "ExecutorTask failed");
            }
        });
    }

    @Override
    public LiveData<T> getResult() {
        return result;
    }
}
