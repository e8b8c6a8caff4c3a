package app.wallpaper.repo;

import action.databinding.NetworkExtensions;

import telmeto.image.glide.cache.GlideLruDiskCache;
import telmeto.wallpapers.model.Colors;
import telmeto.wallpapers.network.WallpaperNetworkRepository;
import telmeto.wallpapers.network.services.WallpaperApiDefinitions;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.y_2;

import app.cancel.LiveDataExtensions;
import app.config.PreferenceSettings;
import app.taldarex.TaldaRexStats;
import app.solmenix.NetworkState;
import app.preference.AppState;
import app.wallpaper.helpers.WallpaperHelpers;

import bucket.Bucket;
import bucket.BucketArbitrator;

import coroutines.CoroutineContextProvider;

import database.WallpaperDatabase;

import errors.WallpaperException;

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

import platform.ProcessInfo;

import time.DayWindow;
import time.TimestampProvider;

public final class WallpaperRepositoryDefault implements WallpaperRepository
{
    public final WallpaperNetworkRepository networkRepository;
    public final CreditsSpentEntity bundledRepository;
    public final WallpaperDatabase dbManager;
    public final AppState appState;
    public final TimestampProvider timeRepository;
    public final BucketArbitrator bucketArbitrator;
    public final GlideLruDiskCache glideDiskCache;
    public final PreferenceSettings appConfig;
    public final FileChecker assetStorage;
    public final WallpaperApiDefinitions wallpaperApiDefinitions;
    public final NetworkState networkState;
    public y_2<om.o_2> refreshSignal;
    public long lastRefreshTime;
    public String lastApiPath;
    public final qp.a0_2 scope;
    public final EventLiveData<om.o_2> refreshEvents;
    public final CoroutineContextProvider coroutineContextProvider;
    public final ProcessInfo process;
    public List<WallpaperCategory> categories;
    public List<WallpaperRef> designs;
    public List<? extends RenderContext> remixes;
    public List<Bucket> buckets;
    public int forcedFailureCount;
    public TaldaRexStats taldaRexStats;

    @Override
    public CreditsModel.CreditType getDefaultDesignId() {
        CreditsSpentEntity bundled = this.bundledRepository;
        return new CreditsModel.CreditType(bundled.defaultIds.getDefaultDesignId());
    }

    @Override
    public CreditsModel.CreditId getDefaultRemixId() {
        CreditsSpentEntity bundled = this.bundledRepository;
        return new CreditsModel.CreditId(bundled.defaultIds.getDefaultRemixId());
    }

    @Override
    public synchronized boolean refreshAllIfNeeded(boolean force) {
        // Test switch: makes the first few refresh attempts fail on purpose
        if ((Boolean) this.appConfig.observeFeedCompact().value() && this.forcedFailureCount < 5) {
            this.forcedFailureCount += 1;
            throw new WallpaperException("Forced failure for test");
        }

        // Checked before any state changes, so an offline call leaves the stored refresh time and
        // API path untouched.
        if(!NetworkExtensions.isNetworkConnected(this.networkState)) {
            throw new WallpaperException("Network not connected");
        }

        boolean dataChanged;
        // Comparing this path against the last one used forces a refresh whenever the endpoint
        // changes.
        String networkApiPath = this.wallpaperApiDefinitions.getAllWallpaperDataPath();
        // Time elapsed since the start of the current day
        long dayOfLastUpdate = this.timeRepository.getMillis()
                - new DayWindow(Long.valueOf(this.timeRepository.getMillis())).dayStartMillis;
        // True exactly when the last refresh happened before the start of today, so data refreshes
        // at most once per calendar day unless forced or the path changed.
        boolean updateTooOld = this.timeRepository.getMillis() - this.lastRefreshTime > dayOfLastUpdate;
        dataChanged = force || updateTooOld || !gi.e_2.c(this.lastApiPath, networkApiPath);
        cr.a_2.a("[datarefresh] refreshAll() request, force=%b, lastNetworkApiPath=%s, networkApiPath=%s, shouldRefresh=%b",
                force, this.lastApiPath, networkApiPath, dataChanged);

        if (dataChanged) {
            cr.a_2.a("[datarefresh] refreshing all, force=%b, process=%s", force, this.process.getProcessName());
            // Time and path are recorded only after this returns; if it throws, nothing is
            // recorded and the next call tries again.
            this.refreshDataFromNetwork2();
            long timeMillis = this.timeRepository.getMillis();
            this.lastRefreshTime = timeMillis;
            // Persisted so the once-per-day decision survives a restart; the constructor reads
            // these values back.
            this.appState.observeLastRefreshTime().setValue(Long.valueOf(timeMillis));
            this.lastApiPath = networkApiPath;
            this.appState.observeLastApiPath().setValue(this.lastApiPath);
        }

        return dataChanged;
    }

    @Override
    public List<WallpaperRef> getAllDesigns() {
        // A null list is read from the database again on every call; an empty list is kept and the
        // bundled designs are used instead.
        if (designs == null)
            designs = dbManager.getDesigns();
        if (designs == null || designs.isEmpty())
            return this.bundledRepository.getAllDesigns();
        else
            return this.designs;
    }

    @Override
    public WallpaperCategory getCategory(CreditsModel.CategoryId categoryId) {
        if (categories == null)
            categories = dbManager.getCategories();
        List<WallpaperCategory> source;
        if (categories == null || categories.isEmpty()) {
            // Bundled categories are loaded lazily and only when neither memory nor the database
            // has any.
            bundledRepository.loadCategories();
            source = bundledRepository.categories;
            if (source == null)
                throw new IllegalArgumentException("Required value was null.".toString());
        } else {
            source = categories;
        }
        // Sorted by order before searching, so if two categories share an id the lower order wins.
        for (Object element : pm.o_2.x0(source, new CategoryOrderComparator<>())) {
            WallpaperCategory it = (WallpaperCategory) element;
            if (gi.e_2.c(it.id, categoryId)) {
                return it;
            }
        }
        return null;
    }

    @Override
    public WallpaperRef getDesign(CreditsModel.CreditType wallpaperDesignId) {
        for (WallpaperRef it : getAllDesigns()) {
            if (gi.e_2.c(it.id, wallpaperDesignId)) {
                return it;
            }
        }
        return null;
    }

    @Override
    public List<WallpaperRef> getDesignsForCategory(CreditsModel.CategoryId categoryId)
    {
        WallpaperCategory category = getCategory(categoryId);
        if (category != null && category.designIds != null) {
            List<WallpaperRef> result = new ArrayList<>();
            // Keeps the category's own design order and silently drops ids that have no matching
            // design.
            for (CreditsModel.CreditType designId : category.designIds) {
                WallpaperRef design = this.getDesign(designId);
                if (design != null) {
                    result.add(design);
                }
            }
            return result;
        }
        // Returned when the category is unknown or lists no design ids.
        List emptyList = pm.r_2.q;
        return emptyList;
    }

    @Override
    public RenderContext getRemix(CreditsModel.CreditId id) {
        gi.e_2.i(id, "id");
        if (remixes == null)
            remixes = dbManager.getRemixes();
        // Database remixes win when non-empty; otherwise the bundled remixes are searched.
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
                if (gi.e_2.c(((RenderContext)element).getId(), id))
                {
                    found = element;
                    break;
                }
            }
        }
        RenderContext remix = (RenderContext)found;
        if (remix == null) {
            // An id matching no remix is treated as a file URI; the result is null if that file
            // does not exist.
            remix = createLocalRemix(id.value);
        }
        return remix;
    }

    public final void refreshDataFromNetwork2() {
        cr.a_2.a("[datarefresh] refreshDataFromNetwork(), process=%s", this.process.getProcessName());
        // Each list below replaces the in-memory one even when null, but only non-null lists are
        // saved; a null therefore keeps the old database rows, and the next getter reloads them.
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
            // Content tier stats are stored in app state rather than the database.
            WallpaperHelpers.updateTaldaRexStats(this.appState, receivedStats);
        }

        // Flip dataRefreshEvent to trigger cross process update
        this.appState.observeDataRefreshEvent().setBoolean(!(Boolean) this.appState.observeDataRefreshEvent().value());
    }

    /**
     * Registered only in secondary processes; any change, whatever its value, reloads the data
     * from the database on this repository's scope.
     */
    public class DataRefreshObserver extends an.j_2 implements zm.l_2 {

        public DataRefreshObserver() {
            super(1);
        }

        @Override
        public Object m(Object signal) {
            ((Boolean) signal).booleanValue();
            cr.a_2.a("[datarefresh] received dataRefreshFromNetworkEvent, process=%s", WallpaperRepositoryDefault.this.process.getProcessName());
            qn.q_2.f(WallpaperRepositoryDefault.this.scope, null, null, new DataRefreshCoroutine(this, null), 3, null);
            return om.o_2.a;
        }
    }

    /**
     * A user id change wipes the database and the image disk cache, then refetches everything from
     * the network.
     */
    public class UserIdObserver extends an.j_2 implements zm.l_2 {

        public UserIdObserver() {
            super(1);
        }

        @Override
        public Object m(Object it) {
            gi.e_2.i((String) it, "it");
            WallpaperRepositoryDefault parent = WallpaperRepositoryDefault.this;
            qn.q_2.f(qp.r0_2.q, qp.h0_2.c, null, new ClearAndRefreshAllDataCoroutine(parent, null), 2, null);
            return om.o_2.a;
        }
    }

    @Override
    public LiveData<om.o_2> getRefreshEvents() {
        return this.refreshEvents;
    }

    @Override
    public RenderContext createLocalRemix(String fileUri) {
        gi.e_2.i(fileUri, "fileUri");
        // The same URI serves as the remix id and every image source, so getRemix can rebuild this
        // remix from its id alone.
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
     * Does not read the database itself; callers load remixes from it first when the field is
     * null.
     */
    public final List<RenderContext> getRemixesOrBundled() {
        List list;
        if (remixes != null && !remixes.isEmpty()) {
            list = remixes;
            gi.e_2.g(list);
        } else
            list = bundledRepository.getAllRemixes();
        return list;
    }

    @Override
    public List<RenderContext> getAllRemixes() {
        if (remixes == null)
            remixes = dbManager.getRemixes();
        return getRemixesOrBundled();
    }

    @Override
    public List<RenderContext> getRemixesForDesign(CreditsModel.CreditType designId)
    {
        gi.e_2.i(designId, "designId");
        if (remixes == null)
            remixes = dbManager.getRemixes();
        List<RenderContext> matching = new ArrayList<>();
        for (RenderContext remix : this.getRemixesOrBundled()) {
            if (gi.e_2.c(remix.getDesignId(), designId)) {
                matching.add(remix);
            }
        }

        // Results are returned sorted by title.
        return pm.o_2.x0(matching, new RemixTitleComparator<>());
    }

    public WallpaperRepositoryDefault(
            WallpaperNetworkRepository networkRepository,
            CreditsSpentEntity bundledRepository,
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
        gi.e_2.i(networkRepository, "networkRepository");
        gi.e_2.i(bundledRepository, "bundledRepository");
        gi.e_2.i(dbManager, "dbManager");
        gi.e_2.i(appState, "appState");
        gi.e_2.i(timeRepository, "timeRepository");
        gi.e_2.i(bucketArbitrator, "bucketArbitrator");
        gi.e_2.i(glideDiskCache, "glideDiskCache");
        gi.e_2.i(process, "process");
        gi.e_2.i(coroutineContextProvider, "coroutineContextProvider");
        gi.e_2.i(appConfig, "appConfig");
        gi.e_2.i(assetStorage, "assetStorage");
        gi.e_2.i(wallpaperApiDefinitions, "wallpaperApiDefinitions");
        gi.e_2.i(networkState, "networkState");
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
        this.refreshSignal = new y_2<>();
        // Restores the last refresh time and API path so the first refreshAllIfNeeded call can
        // skip work done in an earlier run.
        this.lastRefreshTime = ((Number) appState.observeLastRefreshTime().value()).longValue();
        this.lastApiPath = (String) appState.observeLastApiPath().value();
        this.scope = yg.y4_2.a(this.coroutineContextProvider.getCoroutineContext());
        this.refreshEvents = new EventLiveData<>();
        WallpaperRepositoryDefault.UserIdObserver userIdObserver = this.new UserIdObserver();
        // The user id observer is registered in every process, not only the main one.
        LiveDataExtensions.ObserverHelper.observe(appConfig.observeUserId(), null, false, userIdObserver, 3, null);
        // Secondary processes reload their data from the database when another process refreshed it
        if (!process.isMainProcess()) {
            WallpaperRepositoryDefault.DataRefreshObserver dataRefreshObserver = this.new DataRefreshObserver();
            LiveDataExtensions.ObserverHelper.observe(appState.observeDataRefreshEvent(), null, false, dataRefreshObserver, 3, null);
        }

    }
}
