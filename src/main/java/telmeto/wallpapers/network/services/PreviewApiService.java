/*
 * Retrofit call definitions for looking up one remix, or one design with its remixes. Each lookup
 * has an overload that takes a bucket id, which fills the bucketId segment of the in-bucket path.
 */
package telmeto.wallpapers.network.services;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

import telmeto.wallpapers.network.model.WallpaperDesignRemixesNetwork;
import telmeto.wallpapers.network.model.WallpaperRemixNetwork;

/** Single remix and design lookups, optionally within one bucket's catalogue. */
public interface PreviewApiService {
    /**
     * Calls come back unexecuted; the caller runs them.
     */
    @GET(WallpaperApiDefinitions.REMIX_PATH)
    Call<WallpaperRemixNetwork> getWallpaperRemixJson(@Path("id") String id);

    @GET(WallpaperApiDefinitions.REMIX_IN_BUCKET_PATH)
    Call<WallpaperRemixNetwork> getWallpaperRemixJson(@Path("id") String id, @Path("bucketId") String bucketId);

    @GET(WallpaperApiDefinitions.DESIGN_PATH)
    Call<WallpaperDesignRemixesNetwork> getWallpaperDesignJson(@Path("id") String id);

    @GET(WallpaperApiDefinitions.DESIGN_IN_BUCKET_PATH)
    Call<WallpaperDesignRemixesNetwork> getWallpaperDesignJson(@Path("id") String id, @Path("bucketId") String bucketId);
}
