package app.wallpaper.repo;

import androidx.lifecycle.LiveData;

import java.util.List;

import model.CreditsModel;
import model.RenderContext;
import model.WallpaperCategory;
import model.WallpaperRef;
import model.WallpaperSummary;

/**
 * The wallpaper catalogue: categories, designs and remixes from the network, kept in the local
 * database, with the bundled catalogue as fallback.
 */
public interface WallpaperRepository {
    CreditsModel.CreditType getDefaultDesignId();

    CreditsModel.CreditId getDefaultRemixId();

    /** Refreshes from the network when forced, once a day, or when the API path changed; true when it refreshed. */
    boolean refreshAllIfNeeded(boolean force);

    List<WallpaperRef> getAllDesigns();

    /** The catalogue's categories, by order. */
    List<WallpaperCategory> getCategories();

    WallpaperCategory getCategory(CreditsModel.CategoryId categoryId);

    WallpaperRef getDesign(CreditsModel.CreditType wallpaperDesignId);

    List<WallpaperRef> getDesignsForCategory(CreditsModel.CategoryId categoryId);

    RenderContext getRemix(CreditsModel.CreditId id);

    /** Fires after another process refreshed the catalogue and this one reloaded it. */
    LiveData<kotlin.Unit> getRefreshEvents();

    /** A remix made from the user's photo, or null when the URI cannot be opened. */
    RenderContext createLocalRemix(String fileUri);

    void onUpdate(WallpaperSummary wallpaperSummary);

    List<RenderContext> getAllRemixes();

    List<RenderContext> getRemixesForDesign(CreditsModel.CreditType designId);

    /** The catalogue's default remix (same as getDefaultRemixId()). */
    default CreditsModel.CreditId defaultWallpaperId() {
        return getDefaultRemixId();
    }

    /** The catalogue's default remix (same as getDefaultRemixId()). */
    default CreditsModel.CreditId getDefaultCreditId() {
        return getDefaultRemixId();
    }

    /** The catalogue's default design (same as getDefaultDesignId()). */
    default CreditsModel.CreditType defaultDesignId() {
        return getDefaultDesignId();
    }

    /** Fires after this process reloaded the catalogue from the database (same as getRefreshEvents()). */
    default LiveData<kotlin.Unit> dataRefreshedFromDb() {
        return getRefreshEvents();
    }

    /** The remix with this id, or null. */
    default RenderContext getWallpaperRemix(String id) {
        return getRemix(new CreditsModel.CreditId(id));
    }

    /** Hands over what the system shows now (same as onUpdate()). */
    default void setSystemWallpaper(WallpaperSummary wallpaperSummary) {
        onUpdate(wallpaperSummary);
    }
}
