/*
 * Wallpaper catalogue repository that serves categories, designs, remixes and buckets from
 * in-memory lists. Each list is filled lazily from the database, and bundled data is used when the
 * list is null or empty. refreshAllIfNeeded decides whether to reload from the network, and
 * refreshDataFromNetwork2 stores the results in memory and in the database, then flips a shared
 * app-state flag. Secondary processes watch that flag and reload from the database through
 * RefreshFromDatabaseCoroutine. A user id change clears everything and reloads through
 * ClearAndRefreshAllDataCoroutine. The in-memory fields are written by those coroutines and read
 * by the getters; only refreshAllIfNeeded is synchronized.
 */
package app.wallpaper.repo;

import action.databinding.NetworkExtensions;

import telmeto.image.glide.cache.GlideLruDiskCache;
import telmeto.wallpapers.model.Colors;
import telmeto.wallpapers.network.WallpaperNetworkRepository;
import telmeto.wallpapers.network.services.WallpaperApiDefinitions;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.config.PreferenceSettings;
import app.taldarex.TaldaRexStats;
import app.solmenix.NetworkState;
import app.preference.AppState;

import app.wallpaper.helpers.WallpaperHelpers;

import app.buckets.Bucket;
import app.buckets.BucketArbitrator;

import coroutines.CoroutineContextProvider;

import database.WallpaperDatabase;

import repository.BundledRepository;

import app.errors.WallpaperException;

import events.EventLiveData;

import image.FileUriImage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import model.CreditsModel;
import model.RemixImageSource;
import model.RenderContext;
import model.WallpaperCategory;
import model.WallpaperRef;
import model.WallpaperRemixImage;
import model.WallpaperSummary;

import process.ProcessInfo;

import time.DayWindow;
import time.TimestampProvider;

public final class WallpaperRepositoryDefault implements WallpaperRepository
{
    public final WallpaperNetworkRepository networkRepository;
    public final BundledRepository bundledRepository;
    public final WallpaperDatabase dbManager;
    public final AppState appState;
    public final TimestampProvider timeRepository;
    public final BucketArbitrator bucketArbitrator;
    public final GlideLruDiskCache glideDiskCache;
    public final PreferenceSettings appConfig;
    public final FileChecker assetStorage;
    public final WallpaperApiDefinitions wallpaperApiDefinitions;
    public final NetworkState networkState;
    /**
     * Posted after the clear-and-reload triggered by a user id change. refreshEvents is the
     * separate stream posted after a database reload.
     */
    public MutableLiveData<kotlin.Unit> refreshSignal;
    /**
     * Millis of the last network refresh. It is seeded from app state in the constructor and
     * written back there after each refresh.
     */
    public long lastRefreshTime;
    /**
     * API path used at the last refresh. A different current path forces the next refresh.
     */
    public String lastApiPath;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final EventLiveData<kotlin.Unit> refreshEvents;
    public final CoroutineContextProvider coroutineContextProvider;
    public final ProcessInfo process;
    /**
     * For categories, designs and remixes, null means not loaded yet, and the getters then ask the
     * database.
     */
    public List<WallpaperCategory> categories;
    public List<WallpaperRef> designs;
    public List<? extends RenderContext> remixes;
    public List<Bucket> buckets;
    /**
     * Counts refreshes failed on purpose by the simulate-network-failure setting. Nothing shown
     * here resets it.
     */
    public int forcedFailureCount;
    public TaldaRexStats taldaRexStats;

    @Override
    public CreditsModel.CreditType getDefaultDesignId() {
        return new CreditsModel.CreditType(this.bundledRepository.defaultIds.getDefaultDesignId());
    }

    @Override
    public CreditsModel.CreditId getDefaultRemixId() {
        return new CreditsModel.CreditId(this.bundledRepository.defaultIds.getDefaultRemixId());
    }

    /**
     * Throws WallpaperException when a test failure is forced or the network is down. Otherwise it
     * reloads from the network when forced, when the last refresh predates today, or when the API
     * path changed, and returns whether it reloaded.
     */
    @Override
    public synchronized boolean refreshAllIfNeeded(boolean force) {
        // Test switch: makes the first few refresh attempts fail on purpose
        if (this.appConfig.observeSimulateNetworkFailure().value() && this.forcedFailureCount < 5) {
            // After five forced failures the switch no longer has any effect on this instance.
            this.forcedFailureCount += 1;
            throw new WallpaperException("Forced failure for test");
        }

        if(!NetworkExtensions.isNetworkConnected(this.networkState)) {
            throw new WallpaperException("Network not connected");
        }

        boolean dataChanged;
        String networkApiPath = this.wallpaperApiDefinitions.getAllWallpaperDataPath();
        // Time elapsed since the start of the current day
        long dayOfLastUpdate = this.timeRepository.getMillis()
                - new DayWindow(Long.valueOf(this.timeRepository.getMillis())).dayStartMillis;
        // This is true exactly when lastRefreshTime is before the day's start. Example: at 09:00
        // the elapsed part of the day is 9 h, so a refresh at 23:00 yesterday (10 h ago) is too
        // old, while one at 08:00 (1 h ago) is not.
        boolean updateTooOld = this.timeRepository.getMillis() - this.lastRefreshTime > dayOfLastUpdate;
        // areEqual accepts nulls, and a null lastApiPath counts as different from any non-null
        // current path.
        dataChanged = force || updateTooOld || !kotlin.jvm.internal.Intrinsics.areEqual(this.lastApiPath, networkApiPath);
        timber.log.Timber.d("[datarefresh] refreshAll() request, force=%b, lastNetworkApiPath=%s, networkApiPath=%s, shouldRefresh=%b",
                force, this.lastApiPath, networkApiPath, dataChanged);

        if (dataChanged) {
            timber.log.Timber.d("[datarefresh] refreshing all, force=%b, process=%s", force, this.process.getProcessName());
            // If the network refresh throws, the timestamp and path below are not recorded, so the
            // next call decides to refresh again.
            this.refreshDataFromNetwork2();
            long timeMillis = this.timeRepository.getMillis();
            // Memory and app state are updated together, so an instance built later starts from
            // the same decision inputs.
            this.lastRefreshTime = timeMillis;
            this.appState.observeLastRefreshTime().setValue(Long.valueOf(timeMillis));
            this.lastApiPath = networkApiPath;
            this.appState.observeLastApiPath().setValue(this.lastApiPath);
        }

        return dataChanged;
    }

    /**
     * The database is consulted only while designs is null. A null or empty result falls back to
     * bundled designs without caching them, so an empty list from the database stops further
     * queries, but a null one does not.
     */
    @Override
    public List<WallpaperRef> getAllDesigns() {
        if (designs == null)
            designs = dbManager.getDesigns();
        if (designs == null || designs.isEmpty())
            return this.bundledRepository.getAllDesigns();
        else
            return this.designs;
    }

    /** The catalogue's categories (the network's, else the database's, else the bundled ones), by order. */
    @Override
    public List<WallpaperCategory> getCategories() {
        if (categories == null)
            categories = dbManager.getCategories();
        List<WallpaperCategory> source;
        if (categories == null || categories.isEmpty()) {
            // The bundled categories are loaded on demand. If they are still null afterwards, an
            // IllegalArgumentException is thrown.
            bundledRepository.loadCategories();
            source = bundledRepository.categories;
            if (source == null)
                throw new IllegalArgumentException("Required value was null.".toString());
        } else {
            source = categories;
        }
        // sortedWith returns a new sorted list on every call, and the stored list keeps its own
        // order.
        return kotlin.collections.CollectionsKt.sortedWith(source, new CategoryOrderComparator<>());
    }

    /**
     * Linear scan of the sorted categories, where the first id match wins and null means no match.
     * Each call sorts the whole list again.
     */
    @Override
    public WallpaperCategory getCategory(CreditsModel.CategoryId categoryId) {
        for (Object element : getCategories()) {
            WallpaperCategory it = (WallpaperCategory) element;
            if (kotlin.jvm.internal.Intrinsics.areEqual(it.id, categoryId)) {
                return it;
            }
        }
        return null;
    }

    /**
     * Searches getAllDesigns, so bundled designs are found when nothing is stored. Returns null
     * when no id matches.
     */
    @Override
    public WallpaperRef getDesign(CreditsModel.CreditType wallpaperDesignId) {
        for (WallpaperRef it : getAllDesigns()) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(it.id, wallpaperDesignId)) {
                return it;
            }
        }
        return null;
    }

    /**
     * Resolves the category's design ids in their listed order, skipping ids with no matching
     * design. An unknown category or a null id list yields an empty list. Each id costs a full
     * getDesign scan.
     */
    @Override
    public List<WallpaperRef> getDesignsForCategory(CreditsModel.CategoryId categoryId)
    {
        WallpaperCategory category = getCategory(categoryId);
        if (category != null && category.designIds != null) {
            List<WallpaperRef> result = new ArrayList<>();
            for (CreditsModel.CreditType designId : category.designIds) {
                WallpaperRef design = this.getDesign(designId);
                if (design != null) {
                    result.add(design);
                }
            }
            return result;
        }
        return kotlin.collections.CollectionsKt.emptyList();
    }

    @Override
    public RenderContext getRemix(CreditsModel.CreditId id) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        // Loaded from the database first, because getRemixesOrBundled only reads the field.
        if (remixes == null)
            remixes = dbManager.getRemixes();
        Iterator<RenderContext> it = getRemixesOrBundled().iterator();
        Object found;
        while (true)
        {
            if (!it.hasNext())
            {
                found = null;
                break;
            }
            else
            {
                Object element = it.next();
                if (kotlin.jvm.internal.Intrinsics.areEqual(((RenderContext)element).getId(), id))
                {
                    found = element;
                    break;
                }
            }
        }
        RenderContext remix = (RenderContext)found;
        if (remix == null) {
            // With no match, the id's value is treated as a file URI. The result stays null if
            // that file does not exist.
            remix = createLocalRemix(id.value);
        }
        return remix;
    }

    /**
     * Runs networkRepository.refreshAll, then for each kind copies the result into memory and
     * saves it to the database only when it is non-null. A null result still overwrites the
     * in-memory field, so later getters for categories, designs and remixes re-query the database
     * or fall back to bundled data.
     */
    public final void refreshDataFromNetwork2() {
        timber.log.Timber.d("[datarefresh] refreshDataFromNetwork(), process=%s", this.process.getProcessName());
        this.networkRepository.refreshAll();
        this.categories = this.networkRepository.getCategories();
        if (this.categories != null) {
            this.dbManager.saveCategories(this.categories);
        }
        this.designs = this.networkRepository.getAllDesigns();
        if (this.designs != null) {
            this.dbManager.saveDesigns(this.designs);
        }
        List<RenderContext> receivedRemixes = this.networkRepository.getAllRemixes();
        this.remixes = receivedRemixes;
        if (receivedRemixes != null) {
            this.dbManager.saveRemixes(receivedRemixes);
        }
        this.buckets = this.networkRepository.getBuckets();
        if (this.buckets != null) {
            this.dbManager.saveBuckets(this.buckets);
        }
        TaldaRexStats receivedStats = networkRepository.getTaldaRexStats();
        this.taldaRexStats = receivedStats;
        if (receivedStats != null) {
            // Stats go to app state rather than the database. Secondary processes read them back
            // when they reload.
            WallpaperHelpers.updateTaldaRexStats(this.appState, receivedStats);
        }

        // Flip dataRefreshEvent to trigger cross process update
        this.appState.observeDataRefreshEvent().set(!this.appState.observeDataRefreshEvent().value());
    }

    /**
     * Reacts to a change of the shared data-refresh flag and is registered only outside the main
     * process. The flag's true or false value is ignored, because only the change matters. The
     * database reload runs in the repository's own scope.
     */
    public class DataRefreshObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

        public DataRefreshObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object signal) {
            ((Boolean) signal).booleanValue();
            timber.log.Timber.d("[datarefresh] received dataRefreshFromNetworkEvent, process=%s", WallpaperRepositoryDefault.this.process.getProcessName());
            kotlinx.coroutines.BuildersKt.launch(WallpaperRepositoryDefault.this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RefreshFromDatabaseCoroutine(WallpaperRepositoryDefault.this, null));
            return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * On a user id change, launches the clear-and-reload on the IO dispatcher in GlobalScope, so
     * it is not cancelled with the repository scope. The id must be non-null, or
     * checkNotNullParameter throws.
     */
    public class UserIdObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

        public UserIdObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object it) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter((String) it, "it");
            WallpaperRepositoryDefault parent = WallpaperRepositoryDefault.this;
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ClearAndRefreshAllDataCoroutine(parent, null));
            return kotlin.Unit.INSTANCE;
        }
    }

    @Override
    public LiveData<kotlin.Unit> getRefreshEvents() {
        return this.refreshEvents;
    }

    /**
     * Builds a remix titled "My photos" whose id and every image point at the same file URI.
     * Returns null when assetStorage reports the file missing.
     */
    @Override
    public RenderContext createLocalRemix(String fileUri) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileUri, "fileUri");
        if ( !assetStorage.exists(fileUri) ) {
            return null;
        } else {
            return new WallpaperRemixImage(new CreditsModel.CreditId(fileUri), "My photos",
                    new Colors(-1, null, null, null, null, null, null, null, 254, null),
                    new RemixImageSource(new FileUriImage(fileUri), new FileUriImage(fileUri), new FileUriImage(fileUri)),
                    new FileUriImage(fileUri), null, false, false, 0, null, true, null, null, null, null, null, null,
                    null, null, null, null, null, null, 8387552);
        }
    }

    @Override
    public void onUpdate(WallpaperSummary wallpaperSummary) {
    }

    /**
     * Returns the in-memory remixes unless they are null or empty, and otherwise the bundled ones.
     * It never queries the database, so callers load remixes first.
     */
    public final List<RenderContext> getRemixesOrBundled() {
        List list;
        if (remixes != null && !remixes.isEmpty()) {
            list = remixes;
            kotlin.jvm.internal.Intrinsics.checkNotNull(list);
        } else
            list = bundledRepository.getAllRemixes();
        return list;
    }

    @Override
    public List<RenderContext> getAllRemixes() {
        // Lazy database load on first use, as in getRemix and getRemixesForDesign.
        if (remixes == null)
            remixes = dbManager.getRemixes();
        return getRemixesOrBundled();
    }

    /**
     * Keeps only remixes whose design id equals designId and returns them sorted by title, with a
     * null title first.
     */
    @Override
    public List<RenderContext> getRemixesForDesign(CreditsModel.CreditType designId)
    {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(designId, "designId");
        if (remixes == null)
            remixes = dbManager.getRemixes();
        List<RenderContext> matching = new ArrayList<>();
        for (RenderContext remix : this.getRemixesOrBundled()) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(remix.getDesignId(), designId)) {
                matching.add(remix);
            }
        }

        return kotlin.collections.CollectionsKt.sortedWith(matching, new RemixTitleComparator<>());
    }

    /**
     * All thirteen dependencies must be non-null, or the checks throw before any field is set.
     * Last refresh time and API path are restored from app state, so the refresh decision carries
     * across instances.
     */
    public WallpaperRepositoryDefault(
            WallpaperNetworkRepository networkRepository,
            BundledRepository bundledRepository,
            WallpaperDatabase dbManager,
            AppState appState,
            TimestampProvider timeRepository,
            BucketArbitrator bucketArbitrator,
            GlideLruDiskCache glideDiskCache,
            ProcessInfo process,
            CoroutineContextProvider coroutineContextProvider,
            PreferenceSettings appConfig,
            FileChecker assetStorage,
            WallpaperApiDefinitions wallpaperApiDefinitions,
            NetworkState networkState
    )
    {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(networkRepository, "networkRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundledRepository, "bundledRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dbManager, "dbManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appState, "appState");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeRepository, "timeRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bucketArbitrator, "bucketArbitrator");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(glideDiskCache, "glideDiskCache");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(process, "process");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coroutineContextProvider, "coroutineContextProvider");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appConfig, "appConfig");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(assetStorage, "assetStorage");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wallpaperApiDefinitions, "wallpaperApiDefinitions");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(networkState, "networkState");
        this.networkRepository = networkRepository;
        this.bundledRepository = bundledRepository;
        this.dbManager = dbManager;
        this.appState = appState;
        this.timeRepository = timeRepository;
        this.bucketArbitrator = bucketArbitrator;
        this.glideDiskCache = glideDiskCache;
        this.process = process;
        this.coroutineContextProvider = coroutineContextProvider;
        this.appConfig = appConfig;
        this.assetStorage = assetStorage;
        this.wallpaperApiDefinitions = wallpaperApiDefinitions;
        this.networkState = networkState;
        this.refreshSignal = new MutableLiveData<>();
        // The stored value is cast to Number and unboxed, so it must be non-null.
        this.lastRefreshTime = ((Number) appState.observeLastRefreshTime().value()).longValue();
        this.lastApiPath = appState.observeLastApiPath().value();
        // Coroutine scope built from the provided context, used to launch database reloads in
        // secondary processes.
        this.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(this.coroutineContextProvider.getCoroutineContext());
        this.refreshEvents = new EventLiveData<>();
        // The user-id observer is registered in every process, unlike the data-refresh observer
        // below.
        WallpaperRepositoryDefault.UserIdObserver userIdObserver = this.new UserIdObserver();
        appConfig.observeUserId().observe(null, false, userIdObserver);
        // Secondary processes reload their data from the database when another process refreshed it
        if (!process.isMainProcess()) {
            WallpaperRepositoryDefault.DataRefreshObserver dataRefreshObserver = this.new DataRefreshObserver();
            appState.observeDataRefreshEvent().observe(null, false, dataRefreshObserver);
        }

    }
}
