package telmeto.wallpapers.network.services;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

import telmeto.wallpapers.network.model.BucketsNetwork;
import telmeto.wallpapers.network.model.WallpaperData;

/** The catalogue API: the list of buckets, and the whole catalogue of one bucket. */
public interface WallpaperApiService {
    @GET(WallpaperApiDefinitions.BUCKETS_PATH)
    Call<BucketsNetwork> getAllBuckets(@Path("apiVersion") int apiVersion);

    @GET(WallpaperApiDefinitions.ALL_WALLPAPER_DATA_PATH)
    Call<WallpaperData> getAllWallpaperData(@Path("apiVersion") int apiVersion, @Path("bucketId") String bucketId);
}
