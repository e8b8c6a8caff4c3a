/*
 * Coroutine body that reloads the repository's in-memory categories, designs, remixes and buckets
 * from the database and its stats from app state. It then posts on refreshEvents so observers read
 * the new data. WallpaperRepositoryDefault launches it in its own scope when a secondary process
 * sees the shared data-refresh flag change. invoke and create each build a new instance bound to
 * the same repository, and invoke also runs the body immediately.
 */
package app.wallpaper.repo;

import app.wallpaper.helpers.WallpaperHelpers;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "telmeto.wallpapers.asset.WallpaperRepositoryDefault$refreshDataFromDatabase$2",
        f = "WallpaperRepositoryDefault.kt",
        l = {},
        m = "invokeSuspend"
)
public final class RefreshFromDatabaseCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final WallpaperRepositoryDefault repository;

    @Override
    public final Object invoke(Object value, Object completion) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(continuation, "completion");
        RefreshFromDatabaseCoroutine coroutine = new RefreshFromDatabaseCoroutine(this.repository, continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        timber.log.Timber.d("[datarefresh] refreshDataFromDatabase(), process=%s", this.repository.process.getProcessName());
        // Each field is replaced wholesale. A null from the database leaves categories, designs or
        // remixes null, so the repository's getters query the database again on their next call.
        this.repository.categories = this.repository.dbManager.getCategories();
        this.repository.designs = this.repository.dbManager.getDesigns();
        this.repository.remixes = this.repository.dbManager.getRemixes();
        this.repository.buckets = this.repository.dbManager.getBuckets();
        // Stats are kept in app state, not the database. This reads back what
        // refreshDataFromNetwork2 stored through updateTaldaRexStats.
        this.repository.taldaRexStats = WallpaperHelpers.readTaldaRexStats(this.repository.appState);
        // This is posted last, so observers run only after all five fields hold the reloaded
        // values.
        this.repository.refreshEvents.postValue(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    public RefreshFromDatabaseCoroutine(WallpaperRepositoryDefault repository, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.repository = repository;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation)new RefreshFromDatabaseCoroutine(this.repository, completion);
    }
}
