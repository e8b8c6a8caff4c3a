/*
 * Runs WallpaperRepositoryDefault against a local WallpaperApiServer that serves the files under
 * stubs/wallpaperapi/data, with its base URL published through WallpaperApiClient's system
 * property. App state and settings are in-memory proxies whose values the tests read by method
 * name. The clock is set by hand, and connectivity follows the online field. Each test starts a
 * server and builds repositories with repository(url), which checks that the property matches.
 * tearDown stops the last server and clears the property, so no test inherits another's server.
 */
package app.wallpaper.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import action.prefs.ObservableValueImpl;
import android.content.Context;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.buckets.BucketArbitrator;
import app.config.PreferenceSettings;
import app.errors.WallpaperException;
import app.preference.AppState;
import app.solmenix.NetworkState;
import coroutines.CoroutineContextProvider;
import database.WallpaperDatabase;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import model.RenderContext;
import model.WallpaperRef;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import process.ProcessInfo;
import repository.BundledRepository;
import retrofit2.Retrofit;
import telmeto.error.ApiError;
import telmeto.image.glide.cache.GlideLruDiskCache;
import telmeto.wallpapers.network.WallpaperApiClient;
import telmeto.wallpapers.network.WallpaperNetworkRepository;
import telmeto.wallpapers.network.services.PreviewApiService;
import telmeto.wallpapers.network.services.WallpaperApiDefinitionsSwirlWalls;
import telmeto.wallpapers.network.services.WallpaperApiServiceSwirlWalls;
import telmeto.wallpapers.network.services.WallpaperApiVersion;
import time.TimestampProvider;
import wallpaperapi.WallpaperApiServer;

/**
 * WallpaperRepositoryDefault against the wallpaper API stand-in (stubs/wallpaperapi): write-through
 * to the database, the once-a-day rule, the bundled fallback and the error mapping.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperRepositoryDefaultTest {
    /**
     * A relative path, resolved against the working directory of the test run.
     */
    private static final File DATA = new File("stubs/wallpaperapi/data");

    private Context context;
    private WallpaperApiServer server;
    /**
     * Filled by the AppState proxy and read by the tests, for example baseWallsCount or
     * observeLastRefreshTime.
     */
    private final Map<String, ObservableValueImpl<Object>> appStateValues = new HashMap<>();
    private final Map<String, ObservableValueImpl<Object>> settingsValues = new HashMap<>();
    private final AppState appState = settings(AppState.class, appStateValues);
    private final PreferenceSettings appConfig = settings(PreferenceSettings.class, settingsValues);
    /**
     * The same clock goes to every repository, so a restarted one sees the same time as the first.
     */
    private final TestClock clock = new TestClock();
    /**
     * Read by the NetworkState override on every isConnected call.
     */
    private boolean online = true;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Seed 0.5 of weights 90 (main) and 10 (trial): this installation draws the "main" bucket.
        context.getSharedPreferences("bucket_arbitrator", Context.MODE_PRIVATE).edit().putFloat("seed", 0.5f).commit();
        // A fixed morning hour on the first test day, the starting point for the once-a-day
        // checks.
        clock.set(2026, Calendar.MARCH, 2, 10);
    }

    @After
    public void tearDown() {
        // Null when a test has already stopped its server and cleared the field.
        if (server != null) {
            server.stop();
        }
        System.clearProperty(WallpaperApiClient.BASE_URL_PROPERTY);
    }

    @Test
    public void refreshWritesTheServerCatalogueThroughAndFallsBackToTheBundledOneWhenEmpty() throws IOException {
        // startServer sets the property before repository() asserts it.
        WallpaperRepositoryDefault repository = repository(startServer(DATA));

        // Nothing in memory or in the database yet: the bundled catalogue answers.
        List<String> bundled = designIds(new BundledRepository(context).getAllDesigns());
        assertEquals(bundled, designIds(repository.getAllDesigns()));

        // True: no refresh has been recorded for today yet.
        assertTrue(repository.refreshAllIfNeeded(false));

        // The server's designs replace the bundled ones, in the order served.
        assertEquals(List.of("dunes_1", "rings_1"), designIds(repository.getAllDesigns()));
        List<String> titles = new ArrayList<>();
        for (RenderContext remix : repository.getRemixesForDesign(new model.CreditsModel.CreditType("dunes_1"))) {
            titles.add(remix.name);
        }
        assertEquals(List.of("Dusk", "Noon"), titles);
        // The server counts one silver remix among four; the counts are kept in the app state.
        assertEquals(3L, appStateValues.get("baseWallsCount").value());
        assertEquals(1L, appStateValues.get("silverWallsCount").value());

        // Remix and design JSON through the preview service, looked up in this installation's bucket.
        RenderContext mint = repository.networkRepository.fetchRemix(new model.CreditsModel.CreditId("rings_1_color_0001"));
        // rings_1_color_0001 resolves to the remix named Mint.
        assertEquals("Mint", mint.name);
        assertEquals(2, repository.networkRepository.fetchDesignRemixes(new model.CreditsModel.CreditId("dunes_1")).size());

        // Written through: a new repository on the same database serves the server's catalogue.
        WallpaperDatabase database = new WallpaperDatabase(context);
        assertEquals(List.of("dunes_1", "rings_1"), designIds(database.getDesigns()));
        // All four served remixes are written, not only those of one design.
        assertEquals(4, database.getRemixes().size());
        // The layered remix keeps its layers: a colour, a picture under its mask (server URLs), a rotating picture.
        List<remix.ItemIndexSource> layers = ((app.wallpapers.support.WallpaperRemix) database.getRemixes().stream()
                .filter(r -> r.creditId.value.equals("rings_1_layers_0001")).findFirst().get()).items.entries;
        // The first layer's image is a ColorImage.
        assertTrue(((remix.RemixImageItem) layers.get(0)).image instanceof image.ColorImage);
        assertEquals(server.getBaseUrl() + "images/rings.svg", layers.get(1).items.get(0).url);
        assertEquals(telmeto.wallpapers.model.AnimationType.ROTATION, layers.get(2).type);
        // Both buckets are stored, though this installation draws main.
        assertEquals(List.of("main", "trial"), bucketIds(database));
        // Built on the same database and app-state map; it serves the saved catalogue without a
        // refresh of its own.
        WallpaperRepositoryDefault restarted = repository(server.getBaseUrl());
        assertEquals(List.of("dunes_1", "rings_1"), designIds(restarted.getAllDesigns()));
        assertEquals("New", restarted.getCategory(new model.CreditsModel.CategoryId("new")).name);
    }

    @Test
    public void refreshRunsOncePerCalendarDayUnlessForced() throws IOException {
        WallpaperRepositoryDefault repository = repository(startServer(DATA));

        // Trace: 10:00 on day one refreshes (true); 23:00 the same day is skipped (false) unless
        // forced (true); 01:00 the next day refreshes again.
        assertTrue(repository.refreshAllIfNeeded(false));
        clock.set(2026, Calendar.MARCH, 2, 23);
        assertFalse(repository.refreshAllIfNeeded(false));
        assertTrue(repository.refreshAllIfNeeded(true));
        clock.set(2026, Calendar.MARCH, 3, 1);
        // The last two refreshes are only two hours apart, so the rule follows the calendar day,
        // not 24 hours.
        assertTrue(repository.refreshAllIfNeeded(false));

        // The refresh time survives a restart, and a skipped refresh does not touch the network.
        server.stop();
        // Cleared so tearDown does not stop the server twice.
        server = null;
        clock.set(2026, Calendar.MARCH, 3, 20);
        // Built from the property's URL, which the stopped server no longer answers; it returns
        // false because the shared app state already holds today's refresh time.
        assertFalse(repository(WallpaperApiClient.baseUrl()).refreshAllIfNeeded(false));
        try {
            repository.refreshAllIfNeeded(true);
            fail("a forced refresh must reach the (stopped) server");
        } catch (WallpaperException expected) {
            // An unreachable server has no status code: a connection error.
            assertEquals(ApiError.NoConnection, expected.getApiError());
        }
    }

    @Test
    public void failuresBecomeWallpaperExceptionsWithTheirApiError() throws IOException {
        // Offline: refused before any request, and nothing is recorded.
        online = false;
        // The server runs, so any request would succeed; the failure must come from the
        // connectivity check.
        WallpaperRepositoryDefault offline = repository(startServer(DATA));
        try {
            offline.refreshAllIfNeeded(true);
            fail("offline refresh must fail");
        } catch (WallpaperException expected) {
            assertEquals("Network not connected", expected.getMessage());
            assertEquals(ApiError.NoConnection, expected.getApiError());
        }
        // The entry exists because the repository read it, and it still holds the proxy's default
        // 0, so no refresh time was written.
        assertEquals(0L, appStateValues.get("observeLastRefreshTime").value());
        online = true;

        // A catalogue file the server cannot read: HTTP 500.
        Path broken = copyOfData();
        // Only this file is cut short into invalid JSON, so the rest of the catalogue reads as
        // before.
        Files.write(broken.resolve("wallpapers/v1/buckets/main/remixes.json"), "[{\"id\": ".getBytes(StandardCharsets.UTF_8));
        // Each previous server is stopped before startServer replaces the field.
        server.stop();
        assertEquals(ApiError.ServerError, refreshError(repository(startServer(broken.toFile()))).getApiError());

        // A server without this API version: HTTP 404.
        Path empty = Files.createTempDirectory("wallpaperapi-empty");
        server.stop();
        WallpaperRepositoryDefault missing = repository(startServer(empty.toFile()));
        // An empty data directory has no files for this API version.
        assertEquals(ApiError.NotFound, refreshError(missing).getApiError());

        // Nothing was saved, so the bundled catalogue still answers.
        assertEquals(designIds(new BundledRepository(context).getAllDesigns()), designIds(missing.getAllDesigns()));
    }

    // ---- helpers

    private WallpaperException refreshError(WallpaperRepositoryDefault repository) {
        // Returns the exception thrown by a forced refresh; a refresh that succeeds fails the test
        // with an AssertionError.
        try {
            repository.refreshAllIfNeeded(true);
        } catch (WallpaperException e) {
            return e;
        }
        throw new AssertionError("refresh must fail");
    }

    private String startServer(File data) throws IOException {
        // Port 0 lets the system pick a free port; getBaseUrl reports the one in use.
        server = new WallpaperApiServer(data, 0).start();
        System.setProperty(WallpaperApiClient.BASE_URL_PROPERTY, server.getBaseUrl());
        return server.getBaseUrl();
    }

    private Path copyOfData() throws IOException {
        // A fresh temporary directory, so the shared data directory is never modified.
        Path target = Files.createTempDirectory("wallpaperapi-data");
        Path source = DATA.toPath();
        try (java.util.stream.Stream<Path> files = Files.walk(source)) {
            // Files.walk visits each directory before its contents, so createDirectories always
            // runs before the copies into it.
            for (Path p : (Iterable<Path>) files::iterator) {
                Path to = target.resolve(source.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(p, to);
                }
            }
        }
        return target;
    }

    private WallpaperRepositoryDefault repository(String baseUrl) {
        // Guards against building a client for a server other than the one started last.
        assertEquals(baseUrl, WallpaperApiClient.baseUrl());
        Retrofit retrofit = WallpaperApiClient.create(new OkHttpClient.Builder().build());
        WallpaperNetworkClient client = new WallpaperNetworkClient(retrofit.create(WallpaperApiServiceSwirlWalls.class),
                new WallpaperApiVersion(), retrofit.create(PreviewApiService.class));
        // Reads the seed that setUp stored in the bucket_arbitrator preferences.
        BucketArbitrator arbitrator = new BucketArbitrator(context);
        ProcessInfo process = new ProcessInfo(context) {
            @Override
            public boolean isMainProcess() {
                return true;
            }
        };
        NetworkState networkState = new NetworkState(context) {
            @Override
            public boolean isConnected() {
                return online;
            }
        };
        // Every call opens a new WallpaperDatabase on the same context, so data written by one
        // repository is visible to the next within a test.
        return new WallpaperRepositoryDefault(new WallpaperNetworkRepository(client, arbitrator), new BundledRepository(context),
                new WallpaperDatabase(context), appState, clock, arbitrator, new GlideLruDiskCache(context), process,
                new CoroutineContextProvider(), appConfig, new ContentFileChecker(context),
                WallpaperApiDefinitionsSwirlWalls.INSTANCE, networkState);
    }

    private static List<String> designIds(List<WallpaperRef> designs) {
        List<String> ids = new ArrayList<>();
        for (WallpaperRef design : designs) {
            ids.add(design.id.value);
        }
        return ids;
    }

    private static List<String> bucketIds(WallpaperDatabase database) {
        List<String> ids = new ArrayList<>();
        for (app.buckets.Bucket bucket : database.getBuckets()) {
            ids.add(bucket.id);
        }
        return ids;
    }

    /**
     * A settings interface whose every observable member is an in-memory value (0, "", false until
     * set), one per member, kept in [values] by method name.
     */
    @SuppressWarnings("unchecked")
    private static <T> T settings(Class<T> type, Map<String, ObservableValueImpl<Object>> values) {
        // Object methods get identity answers (hashCode, equals by reference, toString as the
        // type's simple name), so the proxy can be hashed, compared and printed.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("hashCode") ? System.identityHashCode(proxy)
                        : method.getName().equals("equals") ? proxy == args[0] : type.getSimpleName();
            }
            // Only members that return an ObservableValue are served; any other member throws with
            // its name.
            if (!app.cancel.ObservableValue.class.isAssignableFrom(method.getReturnType())) {
                throw new UnsupportedOperationException(method.getName());
            }
            // One value per method name, created at the first call and reused, so values the
            // repository writes stay visible to the test and to later repositories.
            return values.computeIfAbsent(method.getName(), name -> {
                // The first type argument picks the initial value; any type other than Long,
                // Integer, Boolean or String starts as null.
                Type t = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
                Object initial = t == Long.class ? (Object) 0L : t == Integer.class ? (Object) 0
                        : t == Boolean.class ? (Object) false : t == String.class ? "" : null;
                return new ObservableValueImpl<>(name, new MutableLiveData<>(), initial, null);
            });
        });
    }

    /**
     * Both getMillis and getElapsedMillis return the time set last.
     */
    private static final class TestClock extends TimestampProvider {
        private long millis;

        /**
         * clear() zeroes every field first, so the same arguments always give the same millis in
         * the default time zone; month takes Calendar's zero-based constants.
         */
        void set(int year, int month, int day, int hour) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month, day, hour, 0);
            millis = c.getTimeInMillis();
        }

        @Override
        public void initialize(Context context) {
        }

        @Override
        public LiveData<Unit> getUpdates() {
            return new MutableLiveData<>();
        }

        @Override
        public long getMillis() {
            return millis;
        }

        @Override
        public boolean hasValue() {
            // Always reports a value, so the repository never waits for the clock.
            return true;
        }

        @Override
        public long getElapsedMillis() {
            return millis;
        }
    }
}
