/*
 * Serves as a javax.inject Provider whose id picks one dependency. The constructor stores the id
 * and an upstream provider; get() reads the upstream value, casts it to the type that id expects,
 * and either builds an object from it or pulls a DAO or service out of it. Ids 0 to 3 and 19 and
 * above wrap the value in a presenter, store or repository; ids 4 to 6, 8 and 10 to 18 read DAOs
 * from a database; id 7 builds the wallpaper database; id 9 creates a Retrofit service. Nothing is
 * cached, so every get() repeats the work.
 */
package toast;

import telmeto.wallpapers.credits.CreditsDatabase;
import telmeto.wallpapers.db.WallpaperDatabase;
import telmeto.wallpapers.network.WallpaperNetworkRepository;
import telmeto.wallpapers.network.services.PreviewApiService;

import android.content.Context;
import android.os.Build;

import appstate.AppStateRepository;

import credits.CreditsHistoryDao;
import credits.CreditsPackDao;
import credits.CreditsSpentDao;

import dao.AssetDao;
import dao.CategoryDao;
import dao.CollectionDao;
import dao.DesignDao;
import dao.Migrations;
import dao.PreviewDao;
import dao.SettingsDao;
import dao.ShopDao;
import dao.TagDao;
import dao.WallpaperDao;
import dao.WallpaperSourceDao;

import data.DataRepository;

import favorites.FavoritesRepository;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import app.preference.AppState;

import app.wallpaper.repo.ContentFileChecker;
import app.wallpaper.repo.WallpaperCollectionStore;
import repo.WallpaperLocalStore;

import repository.AssetRepository;
import repository.CategoryRepository;
import repository.CollectionRepository;
import repository.DesignRepository;
import repository.FavoritesFacade;
import repository.PreviewRepository;
import repository.SettingsRepository;
import repository.ShopRepository;
import repository.TagRepository;
import repository.WallpaperRepository;
import repository.WallpaperSourceRepository;

import retrofit2.Retrofit;

import source.DataSource;

import wa.n_2;
import wa.o_2;

// Provides one dependency, selected by id, built from the wrapped provider's value.
public final class ProviderFactory implements Provider {
    /**
     * This id is read only in get(); any value outside 0 to 28, negative ones included, reaches
     * the default branch there.
     */
    public final int id;
    /**
     * The type of the upstream value depends on the id: a Context, AppState, DataSource, one of
     * the two databases, Retrofit, a local store, the network or favorites repository, or a file
     * checker. A mismatch fails with a ClassCastException in get().
     */
    public final Provider contextProvider;

    public ProviderFactory(Provider contextProvider, int id) {
        this.id = id;
        // Every branch, including default for 0 and for ids not listed, stores the same provider,
        // so the id alone decides the behaviour, and only in get().
        switch (id) {
            case 1:
                this.contextProvider = contextProvider;
                return;
            case 2:
                this.contextProvider = contextProvider;
                return;
            case 3:
                this.contextProvider = contextProvider;
                return;
            case 4:
                this.contextProvider = contextProvider;
                return;
            case 5:
                this.contextProvider = contextProvider;
                return;
            case 6:
                this.contextProvider = contextProvider;
                return;
            case 7:
                this.contextProvider = contextProvider;
                return;
            case 8:
                this.contextProvider = contextProvider;
                return;
            case 9:
                this.contextProvider = contextProvider;
                return;
            case 10:
                this.contextProvider = contextProvider;
                return;
            case 11:
                this.contextProvider = contextProvider;
                return;
            case 12:
                this.contextProvider = contextProvider;
                return;
            case 13:
                this.contextProvider = contextProvider;
                return;
            case 14:
                this.contextProvider = contextProvider;
                return;
            case 15:
                this.contextProvider = contextProvider;
                return;
            case 16:
                this.contextProvider = contextProvider;
                return;
            case 17:
                this.contextProvider = contextProvider;
                return;
            case 18:
                this.contextProvider = contextProvider;
                return;
            case 19:
                this.contextProvider = contextProvider;
                return;
            case 20:
                this.contextProvider = contextProvider;
                return;
            case 21:
                this.contextProvider = contextProvider;
                return;
            case 22:
                this.contextProvider = contextProvider;
                return;
            case 23:
                this.contextProvider = contextProvider;
                return;
            case 24:
                this.contextProvider = contextProvider;
                return;
            case 25:
                this.contextProvider = contextProvider;
                return;
            case 26:
                this.contextProvider = contextProvider;
                return;
            case 27:
                this.contextProvider = contextProvider;
                return;
            case 28:
                this.contextProvider = contextProvider;
                return;
            case 29:
                this.contextProvider = contextProvider;
                return;
            default:
                this.contextProvider = contextProvider;
                return;
        }
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                {
                    // Id 0 passes the context to a new toast presenter, so each call yields a
                    // presenter with no remembered toast.
                    Context context = (Context) contextProvider.get();
                    return new AndroidToastPresenter(context);
                }
            case 1:
                {
                    // Id 1 wraps the app state in a new repository on each call.
                    AppState appState = (AppState) contextProvider.get();
                    return new AppStateRepository(appState);
                }
            case 2:
                {
                    // Id 2 builds a new collection store from the context on each call.
                    Context context = (Context) contextProvider.get();
                    return new WallpaperCollectionStore(context);
                }
            case 3:
                {
                    // Id 3 wraps the data source in a new repository on each call.
                    DataSource dataSource = (DataSource) contextProvider.get();
                    return new DataRepository(dataSource);
                }
            case 4:
                {
                    // Ids 4 to 6 share this pattern over the credits database: a null database
                    // fails the Kotlin parameter check, and a null DAO fails requireNonNull with a
                    // fixed message instead of reaching the caller.
                    CreditsDatabase database = (CreditsDatabase) contextProvider.get();
                    Intrinsics.checkNotNullParameter(database, "db");
                    CreditsHistoryDao dao = database.creditsHistoryDao();
                    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                    return dao;
                }
            case 5:
                {
                    CreditsDatabase database = (CreditsDatabase) contextProvider.get();
                    Intrinsics.checkNotNullParameter(database, "db");
                    // Same checks as id 4; only the DAO accessor differs.
                    CreditsPackDao dao = database.creditsPackDao();
                    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                    return dao;
                }
            case 6:
                {
                    CreditsDatabase database = (CreditsDatabase) contextProvider.get();
                    Intrinsics.checkNotNullParameter(database, "db");
                    // Same checks as id 4; only the DAO accessor differs.
                    CreditsSpentDao dao = database.creditsSpentDao();
                    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                    return dao;
                }
            case 7:
                {
                    Context context = (Context) contextProvider.get();
                    Intrinsics.checkNotNullParameter(context, "context");
                    // On API 24 and later the database lives in device-protected storage, which
                    // can be read before the user first unlocks the device; older versions use the
                    // plain context. The database name is fixed for both paths.
                    o_2.a_2 builder = n_2.a(Build.VERSION.SDK_INT >= 24 ? context.createDeviceProtectedStorageContext()
                            : context, WallpaperDatabase.class, "wallpaper_asset_db");
                    // All seven migrations, MIGRATION_1 through MIGRATION_7, are registered on the
                    // builder before it is built.
                    builder.a(Migrations.MIGRATION_1, Migrations.MIGRATION_2, Migrations.MIGRATION_3, Migrations.MIGRATION_4,
                            Migrations.MIGRATION_5, Migrations.MIGRATION_6, Migrations.MIGRATION_7);
                    builder.h = false;
                    builder.i = true;
                    // Each call runs the builder again, because this class keeps no database
                    // instance between calls.
                    return (WallpaperDatabase) builder.b();
                }
            case 8:
                {
                    // Ids 8 and 10 to 18 read DAOs from the wallpaper database with the same null
                    // checks as ids 4 to 6; only the accessor differs.
                    WallpaperDatabase database = (WallpaperDatabase) contextProvider.get();
                    Intrinsics.checkNotNullParameter(database, "db");
                    AssetDao dao = database.assetDao();
                    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                    return dao;
                }
            case 9:
                {
                    Retrofit retrofit = (Retrofit) contextProvider.get();
                    Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                    // Retrofit generates an implementation of the service interface at run time;
                    // the check turns a null result into an immediate failure.
                    Object service = retrofit.create(PreviewApiService.class);
                    Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(PreviewApiService::class.java)");
                    return (PreviewApiService) service;
                }
            case 10:
                {
                    WallpaperDatabase database = (WallpaperDatabase) contextProvider.get();
                    Intrinsics.checkNotNullParameter(database, "db");
                    // Id 10 uses the same database and null checks as id 8, with the design
                    // accessor.
                    DesignDao dao = database.designDao();
                    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                    return dao;
                }
            case 11:
                {
                    WallpaperDatabase database = (WallpaperDatabase) contextProvider.get();
                    Intrinsics.checkNotNullParameter(database, "db");
                    // Id 11 uses the same pattern, with the settings accessor.
                    SettingsDao dao = database.settingsDao();
                    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                    return dao;
                }
            case 12:
                {
                    WallpaperDatabase database = (WallpaperDatabase) contextProvider.get();
                    Intrinsics.checkNotNullParameter(database, "db");
                    // Id 12 uses the same pattern, with the shop accessor.
                    ShopDao dao = database.shopDao();
                    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                    return dao;
                }
            case 13:
                {
                    WallpaperDatabase database = (WallpaperDatabase) contextProvider.get();
                    Intrinsics.checkNotNullParameter(database, "db");
                    // Id 13 uses the same pattern, with the tag accessor.
                    TagDao dao = database.tagDao();
                    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                    return dao;
                }
            case 14:
                {
                    WallpaperDatabase database = (WallpaperDatabase) contextProvider.get();
                    Intrinsics.checkNotNullParameter(database, "db");
                    // Id 14 uses the same pattern, with the wallpaper accessor.
                    WallpaperDao dao = database.wallpaperDao();
                    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                    return dao;
                }
            case 15:
                {
                    WallpaperDatabase database = (WallpaperDatabase) contextProvider.get();
                    Intrinsics.checkNotNullParameter(database, "db");
                    // Id 15 uses the same pattern, with the category accessor.
                    CategoryDao dao = database.categoryDao();
                    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                    return dao;
                }
            case 16:
                {
                    WallpaperDatabase database = (WallpaperDatabase) contextProvider.get();
                    Intrinsics.checkNotNullParameter(database, "db");
                    // Id 16 uses the same pattern, with the collection accessor.
                    CollectionDao dao = database.collectionDao();
                    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                    return dao;
                }
            case 17:
                {
                    WallpaperDatabase database = (WallpaperDatabase) contextProvider.get();
                    Intrinsics.checkNotNullParameter(database, "db");
                    // Id 17 uses the same pattern, with the preview accessor.
                    PreviewDao dao = database.previewDao();
                    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                    return dao;
                }
            case 18:
                {
                    WallpaperDatabase database = (WallpaperDatabase) contextProvider.get();
                    Intrinsics.checkNotNullParameter(database, "db");
                    // Id 18 uses the same pattern, with the wallpaper source accessor.
                    WallpaperSourceDao dao = database.wallpaperSourceDao();
                    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                    return dao;
                }
            case 19:
                {
                    // Ids 19 to 22, 24, 25, 27 and the default branch all wrap a local store, each
                    // in a different repository, and build a new object on every call.
                    WallpaperLocalStore store = (WallpaperLocalStore) contextProvider.get();
                    return new AssetRepository(store);
                }
            case 20:
                {
                    WallpaperLocalStore store = (WallpaperLocalStore) contextProvider.get();
                    return new CategoryRepository(store);
                }
            case 21:
                {
                    WallpaperLocalStore store = (WallpaperLocalStore) contextProvider.get();
                    return new CollectionRepository(store);
                }
            case 22:
                {
                    WallpaperLocalStore store = (WallpaperLocalStore) contextProvider.get();
                    return new DesignRepository(store);
                }
            case 23:
                {
                    // Id 23 is the only repository here built on the network repository rather
                    // than on the local store.
                    WallpaperNetworkRepository repository = (WallpaperNetworkRepository) contextProvider.get();
                    return new FavoritesFacade(repository);
                }
            case 24:
                {
                    WallpaperLocalStore store = (WallpaperLocalStore) contextProvider.get();
                    return new PreviewRepository(store);
                }
            case 25:
                {
                    WallpaperLocalStore store = (WallpaperLocalStore) contextProvider.get();
                    return new SettingsRepository(store);
                }
            case 26:
                {
                    // Id 26 builds the shop repository from the favorites repository, not from a
                    // store.
                    FavoritesRepository favoritesRepository = (FavoritesRepository) contextProvider.get();
                    return new ShopRepository(favoritesRepository);
                }
            case 27:
                {
                    WallpaperLocalStore store = (WallpaperLocalStore) contextProvider.get();
                    return new TagRepository(store);
                }
            case 28:
                {
                    // Id 28 builds the wallpaper repository from a content file checker.
                    ContentFileChecker checker = (ContentFileChecker) contextProvider.get();
                    return new WallpaperRepository(checker);
                }
            default:
                {
                    // Reached by id 29 and by any id not matched above, so an unexpected id
                    // silently yields this repository, as long as the upstream value casts to a
                    // local store.
                    WallpaperLocalStore store = (WallpaperLocalStore) contextProvider.get();
                    return new WallpaperSourceRepository(store);
                }
        }
    }
}
