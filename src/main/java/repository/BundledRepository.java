/*
 * Loads the bundled catalogue JSON from assets and turns its parts into categories, designs and
 * remixes on first request. Every accessor is synchronized on the instance and caches its result.
 * Each one goes through data(), which parses the asset only while nothing is cached. The
 * constructor already parses it to read the default design and remix ids, so a missing or
 * unreadable asset fails at construction.
 */
package repository;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import model.RenderContext;
import model.WallpaperCategory;
import model.WallpaperRef;

import telmeto.wallpapers.network.model.CatalogueMapper;
import telmeto.wallpapers.network.model.WallpaperData;

/**
 * The catalogue shipped in the app (assets/catalogue/catalogue.json, same format as the API's
 * catalogue). Used whenever neither memory nor the database holds any data.
 */
public class BundledRepository {
    public static final String CATALOGUE_ASSET = "catalogue/catalogue.json";

    /** The design and remix shown before the user picked anything. */
    public static final class DefaultIds {
        private final String defaultDesignId;
        private final String defaultRemixId;

        public DefaultIds(String defaultDesignId, String defaultRemixId) {
            this.defaultDesignId = defaultDesignId;
            this.defaultRemixId = defaultRemixId;
        }

        public String getDefaultDesignId() {
            return this.defaultDesignId;
        }

        public String getDefaultRemixId() {
            return this.defaultRemixId;
        }
    }

    private final Context context;
    private final Gson gson = new Gson();
    private WallpaperData data;
    private List<WallpaperRef> designs;
    private List<RenderContext> remixes;
    public final DefaultIds defaultIds;
    /** Null until loadCategories() ran. */
    public List<WallpaperCategory> categories;

    public BundledRepository(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        WallpaperData catalogue = data();
        // Both ids are copied out once and may be null when the catalogue JSON omits them.
        this.defaultIds = new DefaultIds(catalogue.defaultDesignId, catalogue.defaultRemixId);
    }

    private synchronized WallpaperData data() {
        if (this.data == null) {
            // try-with-resources closes the reader, and with it the asset stream, whether parsing
            // succeeds or fails.
            try (Reader reader = new InputStreamReader(this.context.getAssets().open(CATALOGUE_ASSET), StandardCharsets.UTF_8)) {
                this.data = this.gson.fromJson(reader, WallpaperData.class);
            } catch (IOException e) {
                // An IOException is rethrown unchecked, so callers, the constructor included, see
                // an IllegalStateException that names the asset path.
                throw new IllegalStateException("Bundled catalogue missing: " + CATALOGUE_ASSET, e);
            }
        }
        return this.data;
    }

    public synchronized void loadCategories() {
        if (this.categories == null) {
            List<WallpaperCategory> list = CatalogueMapper.toCategories(data().categories);
            // A null mapping result becomes an empty list, so the field is non-null after the
            // first call and later calls neither remap nor replace it.
            this.categories = list != null ? list : Collections.<WallpaperCategory>emptyList();
        }
    }

    public synchronized List<WallpaperRef> getAllDesigns() {
        if (this.designs == null) {
            List<WallpaperRef> list = CatalogueMapper.toDesigns(data().designs);
            // Same rule as for categories: a null result is cached as an empty list.
            this.designs = list != null ? list : Collections.<WallpaperRef>emptyList();
        }
        return this.designs;
    }

    public synchronized List<RenderContext> getAllRemixes() {
        if (this.remixes == null) {
            List<RenderContext> list = CatalogueMapper.toRemixes(data().remixes);
            // The returned list is the cached instance, shared by every caller.
            this.remixes = list != null ? list : Collections.<RenderContext>emptyList();
        }
        return this.remixes;
    }
}
