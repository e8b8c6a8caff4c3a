package app.wallpaper.repo;

import app.wallpaper.helpers.WallpaperHelpers;

@um.e_2(
        c = "telmeto.wallpapers.asset.WallpaperRepositoryDefault$refreshDataFromDatabase$2",
        f = "WallpaperRepositoryDefault.kt",
        l = {},
        m = "invokeSuspend"
)
public final class RefreshFromDatabaseCoroutine extends um.h_2 implements zm.p_2 {

    public final WallpaperRepositoryDefault repository;

    @Override
    public final Object invoke(Object value, Object completion) {
        sm.d_2 continuation = (sm.d_2) completion;
        gi.e_2.i(continuation, "completion");
        RefreshFromDatabaseCoroutine coroutine = new RefreshFromDatabaseCoroutine(this.repository, continuation);
        om.o_2 unit = om.o_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        yg.a_2.x(result);
        cr.a_2.a("[datarefresh] refreshDataFromDatabase(), process=%s", this.repository.process.getProcessName());
        // Every field is overwritten with what the database holds now, null included; a null list
        // is read again on the next getter call.
        this.repository.categories = this.repository.dbManager.getCategories();
        this.repository.designs = this.repository.dbManager.getDesigns();
        this.repository.remixes = this.repository.dbManager.getRemixes();
        this.repository.buckets = this.repository.dbManager.getBuckets();
        // Stats come from app state, where the refreshing process wrote them, not from the
        // database.
        this.repository.taldaRexStats = WallpaperHelpers.readTaldaRexStats(this.repository.appState);
        // Emitted only after all fields are reassigned, so listeners never see a mix of old and
        // new data.
        this.repository.refreshEvents.m(om.o_2.a);
        return om.o_2.a;
    }

    public RefreshFromDatabaseCoroutine(WallpaperRepositoryDefault repository, sm.d_2 completion) {
        super(2, completion);
        this.repository = repository;
    }

    @Override
    public final sm.d_2<om.o_2> create(Object value, sm.d_2<?> completion) {
        gi.e_2.i(completion, "completion");
        return (sm.d_2<om.o_2>) (sm.d_2)new RefreshFromDatabaseCoroutine(this.repository, completion);
    }
}
