/*
 * Coroutine body that wipes the repository's local data and reloads it. It clears the database and
 * the Glide disk cache, pulls everything again from the network, and then posts on refreshSignal.
 * invoke and create each build a new instance bound to the same repository, and invoke also runs
 * the body at once. The body has no suspension point, so all steps finish in one pass on the
 * thread that runs it.
 */
package app.wallpaper.repo;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "telmeto.wallpapers.asset.WallpaperRepositoryDefault$clearAndRefreshAllData$1",
        f = "WallpaperRepositoryDefault.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ClearAndRefreshAllDataCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    @Override
    public final Object invoke(Object value, Object completion) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(continuation, "completion");
        ClearAndRefreshAllDataCoroutine coroutine = new ClearAndRefreshAllDataCoroutine(this.repository, continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public final WallpaperRepositoryDefault repository;

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the value passed in is a failed Result. invoke always passes Unit.
        kotlin.ResultKt.throwOnFailure(result);
        this.repository.dbManager.clearAll();
        this.repository.glideDiskCache.clear();
        // Any exception from the network reload propagates from here. In that case refreshSignal
        // is not posted, and the database and disk cache stay cleared.
        this.repository.refreshDataFromNetwork2();
        this.repository.refreshSignal.postValue(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    public ClearAndRefreshAllDataCoroutine(WallpaperRepositoryDefault repository, kotlin.coroutines.Continuation completion) {
        // Arity 2 matches the two arguments that invoke receives.
        super(2, completion);
        this.repository = repository;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation)new ClearAndRefreshAllDataCoroutine(this.repository, completion);
    }
}
