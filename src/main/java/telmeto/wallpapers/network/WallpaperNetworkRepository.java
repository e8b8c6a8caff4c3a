/*
 * Wraps a network source and a bucket arbiter: refreshAll fetches the bucket list, lets the
 * arbiter pick one bucket, fetches that bucket's catalogue and maps it through CatalogueMapper
 * into cached model lists. The cached fields and their getters share the object's lock. A reader
 * therefore sees either the previous refresh or the finished new one, and waits while a refresh,
 * network calls included, is running. The two fetch methods skip the cache but send their lookups
 * to the bucket of the last refresh.
 */
package telmeto.wallpapers.network;

import app.buckets.Bucket;
import app.buckets.BucketArbitrator;
import app.errors.WallpaperException;
import app.taldarex.TaldaRexStats;
import app.wallpaper.repo.WallpaperNetworkSource;

import java.util.ArrayList;
import java.util.List;

import model.CreditsModel;
import model.RenderContext;
import model.WallpaperCategory;
import model.WallpaperRef;

import telmeto.wallpapers.network.model.BucketNetwork;
import telmeto.wallpapers.network.model.BucketsNetwork;
import telmeto.wallpapers.network.model.CatalogueMapper;
import telmeto.wallpapers.network.model.WallpaperData;
import telmeto.wallpapers.network.model.WallpaperDesignRemixesNetwork;

/**
 * Fetches the catalogue of this installation's bucket and keeps the last result. Every getter is
 * null until refreshAll() succeeded once.
 */
public class WallpaperNetworkRepository {
    /**
     * Supplies the raw bucket list, catalogue and single lookups; this class orders those calls
     * and maps their answers.
     */
    private final WallpaperNetworkSource networkSource;
    private final BucketArbitrator bucketArbitrator;
    /**
     * Results of the last successful refresh. taldaRexStats can still be null after a refresh when
     * the catalogue carries no stats.
     */
    private List<Bucket> buckets;
    private Bucket bucket;
    private List<WallpaperCategory> categories;
    private List<WallpaperRef> designs;
    private List<RenderContext> remixes;
    private TaldaRexStats taldaRexStats;

    public WallpaperNetworkRepository(WallpaperNetworkSource networkSource, BucketArbitrator bucketArbitrator) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(networkSource, "networkSource");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bucketArbitrator, "bucketArbitrator");
        this.networkSource = networkSource;
        this.bucketArbitrator = bucketArbitrator;
    }

    /** Loads the bucket list, picks this installation's bucket and loads its catalogue; throws WallpaperException on failure. */
    public synchronized void refreshAll() {
        BucketsNetwork bucketsNetwork = this.networkSource.getBuckets();
        List<Bucket> list = new ArrayList<>();
        // A missing list, null entries and entries without an id are skipped, so the arbiter may
        // be handed an empty list.
        if (bucketsNetwork.buckets != null) {
            for (BucketNetwork b : bucketsNetwork.buckets) {
                if (b != null && b.id != null) {
                    list.add(CatalogueMapper.toBucket(b));
                }
            }
        }
        // A null choice ends the refresh here, before any cached field has changed.
        Bucket chosen = this.bucketArbitrator.choose(list);
        if (chosen == null) {
            throw new WallpaperException("No catalogue bucket available");
        }
        // Nothing is assigned until this fetch has returned, so a failure in either fetch leaves
        // the previous refresh's results in place.
        WallpaperData data = this.networkSource.getWallpapers(chosen);
        this.buckets = list;
        this.bucket = chosen;
        this.categories = CatalogueMapper.toCategories(data.categories);
        this.designs = CatalogueMapper.toDesigns(data.designs);
        this.remixes = CatalogueMapper.toRemixes(data.remixes);
        // Stats are optional in the catalogue, and absent stats become null rather than zero
        // counts.
        this.taldaRexStats = data.taldaRexStats != null ? CatalogueMapper.toTaldaRexStats(data.taldaRexStats) : null;
    }

    public synchronized List<WallpaperCategory> getCategories() {
        return this.categories;
    }

    public synchronized List<WallpaperRef> getAllDesigns() {
        return this.designs;
    }

    public synchronized List<RenderContext> getAllRemixes() {
        return this.remixes;
    }

    public synchronized List<Bucket> getBuckets() {
        return this.buckets;
    }

    /** The bucket the last refresh used, or null before the first refresh. */
    public synchronized Bucket getBucket() {
        return this.bucket;
    }

    public synchronized TaldaRexStats getTaldaRexStats() {
        return this.taldaRexStats;
    }

    /** One remix straight from the server, looked up in this installation's bucket when known. */
    public RenderContext fetchRemix(CreditsModel.CreditId id) {
        // Not cached. The bucket is the one from the last refresh, which is null before the first
        // refresh.
        return CatalogueMapper.toRemix(this.networkSource.getRemix(id, getBucket()));
    }

    /** All remixes of one design straight from the server. */
    public List<RenderContext> fetchDesignRemixes(CreditsModel.CreditId designId) {
        WallpaperDesignRemixesNetwork answer = this.networkSource.getDesignRemixes(designId, getBucket());
        List<RenderContext> list = CatalogueMapper.toRemixes(answer.remixes);
        // A design answer without remixes gives an empty list, so unlike the cached getters this
        // method does not return null.
        return list != null ? list : new ArrayList<>();
    }
}
