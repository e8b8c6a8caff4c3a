package usecase;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * One unit of app logic: {@link #execute} does the work; {@link #launch} runs it on the use case's
 * executor and posts the outcome (the result, or the exception it threw) to a live value.
 */
public abstract class UseCase {

    private static final Executor DEFAULT_EXECUTOR = Executors.newCachedThreadPool();

    public Executor executor = DEFAULT_EXECUTOR;

    /** Does the work with the given parameters and returns the result. */
    public abstract Object execute(Object parameters) throws Exception;

    /**
     * Runs {@link #execute} on {@link #executor}; the outcome is posted to {@code result} as a
     * resource.Resource: Success with the answer or Error with the failure.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void launch(final Object parameters, final MutableLiveData result) {
        executor.execute(() -> {
            try {
                result.postValue(new resource.Resource.Success(execute(parameters)));
            } catch (Exception e) {
                logging.Logger.error(e, "UseCase %s failed", getClass().getSimpleName());
                result.postValue(new resource.Resource.Error(e));
            }
        });
    }

    /** Runs {@link #execute} on the calling thread. */
    public Object invoke(Object parameters) throws Exception {
        return execute(parameters);
    }

    /**
     * Runs execute on the executor and reports into result as a resource.Resource: Loading at
     * once, then Success with the answer or Error with the failure.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void invoke(final Object parameters, final MutableLiveData result) {
        result.postValue(resource.Resource.Loading.INSTANCE);
        executor.execute(() -> {
            try {
                result.postValue(new resource.Resource.Success(execute(parameters)));
            } catch (Exception e) {
                logging.Logger.error(e, "UseCase %s failed", getClass().getSimpleName());
                result.postValue(new resource.Resource.Error(e));
            }
        });
    }

    /**
     * The live value a {@link UseCaseTask} reports to (Loading, then Success or Error), or null when
     * this use case reports only to the value passed to {@link #invoke(Object, MutableLiveData)}.
     */
    @SuppressWarnings("rawtypes")
    public MutableLiveData resultTarget() {
        return null;
    }
}
