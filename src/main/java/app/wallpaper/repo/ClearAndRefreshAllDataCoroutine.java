package app.wallpaper.repo;

@um.e_2(
        c = "telmeto.wallpapers.asset.WallpaperRepositoryDefault$clearAndRefreshAllData$1",
        f = "WallpaperRepositoryDefault.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ClearAndRefreshAllDataCoroutine extends um.h_2 implements zm.p_2 {

    @Override
    public final Object invoke(Object value, Object completion) {
        sm.d_2 continuation = (sm.d_2) completion;
        gi.e_2.i(continuation, "completion");
        ClearAndRefreshAllDataCoroutine coroutine = new ClearAndRefreshAllDataCoroutine(this.repository, continuation);
        om.o_2 unit = om.o_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public final WallpaperRepositoryDefault repository;

    @Override
    public final Object invokeSuspend(Object result) {
        yg.a_2.x(result);
        // Clearing happens before the refetch so no rows or cached images from the previous user
        // outlive the switch.
        this.repository.dbManager.clearAll();
        this.repository.glideDiskCache.clear();
        this.repository.refreshDataFromNetwork2();
        // Signalled only after the refetch finished; if the refetch throws, the database stays
        // empty and no signal is sent.
        this.repository.refreshSignal.m(om.o_2.a);
        return om.o_2.a;
    }

    public ClearAndRefreshAllDataCoroutine(WallpaperRepositoryDefault repository, sm.d_2 completion) {
        super(2, completion);
        this.repository = repository;
    }

    @Override
    public final sm.d_2<om.o_2> create(Object value, sm.d_2<?> completion) {
        gi.e_2.i(completion, "completion");
        return (sm.d_2<om.o_2>) (sm.d_2)new ClearAndRefreshAllDataCoroutine(this.repository, completion);
    }
}
