/*
 * Fetches remix, design, bucket and wallpaper models through synchronous Retrofit calls and
 * returns the decoded body, turning every failure into a WallpaperException. getRemix and
 * getDesignRemixes use the preview service, with the bucket-scoped endpoint when a bucket is given
 * and the id-only one otherwise. getBuckets and getWallpapers use the wallpaper service with the
 * configured API version. A failed status or an empty body raises an exception carrying the HTTP
 * message, and the two wallpaper-service methods also attach an ApiError built from the status
 * code. Because execute() blocks, callers must stay off the main thread.
 */
package app.wallpaper.repo;

import telmeto.error.ApiError;

import telmeto.wallpapers.network.model.BucketsNetwork;
import telmeto.wallpapers.network.model.WallpaperData;
import telmeto.wallpapers.network.model.WallpaperDesignRemixesNetwork;
import telmeto.wallpapers.network.model.WallpaperRemixNetwork;
import telmeto.wallpapers.network.services.PreviewApiService;
import telmeto.wallpapers.network.services.WallpaperApiService;
import telmeto.wallpapers.network.services.WallpaperApiVersion;

import app.buckets.Bucket;
import app.errors.WallpaperException;
import model.CreditsModel.CreditId;

import retrofit2.Call;
import retrofit2.Response;

public final class WallpaperNetworkClient implements WallpaperNetworkSource {
	public final WallpaperApiVersion apiVersion;
	public final PreviewApiService previewApi;
	public final WallpaperApiService wallpaperApi;

	public WallpaperNetworkClient(WallpaperApiService wallpaperApi,
	                              WallpaperApiVersion apiVersion,
	                              PreviewApiService previewApi) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wallpaperApi, "wallpaperApiService");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiVersion, "wallpaperApiVersion");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(previewApi, "previewApiService");
		this.wallpaperApi = wallpaperApi;
		this.apiVersion = apiVersion;
		this.previewApi = previewApi;
	}

	@Override
	public WallpaperRemixNetwork getRemix(CreditId id, Bucket bucket) {
		try {
			Call<WallpaperRemixNetwork> wallpaperRemixJson;
			// A null bucket leaves the call null, so the id-only endpoint is chosen next.
			if (bucket != null) {
				wallpaperRemixJson = this.previewApi.getWallpaperRemixJson(id.value, bucket.id);
			} else {
				wallpaperRemixJson = null;
			}
			if (wallpaperRemixJson == null) {
				wallpaperRemixJson = this.previewApi.getWallpaperRemixJson(id.value);
			}
			// execute() runs the request on the calling thread; network errors surface as
			// exceptions and land in the catch below.
			Response<?> response = wallpaperRemixJson.execute();
			WallpaperRemixNetwork body = (WallpaperRemixNetwork) response.body();
			// A successful status with an empty body is treated as a failure too.
			if (!response.isSuccessful() || body == null) {
				String message = response.message();
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "message()");
				throw new WallpaperException(message);
			}
			return body;
		} catch (Exception e) {
			e.printStackTrace();
			String byIdWallpaper = e.getMessage();
			if (byIdWallpaper == null) {
				byIdWallpaper = "";
			}
			throw new WallpaperException(byIdWallpaper);
		}
	}

	@Override
	public WallpaperDesignRemixesNetwork getDesignRemixes(CreditId id, Bucket bucket) {
		try {
			Call<WallpaperDesignRemixesNetwork> wallpaperDesignJson;
			if (bucket != null) {
				wallpaperDesignJson = this.previewApi.getWallpaperDesignJson(id.value, bucket.id);
			} else {
				wallpaperDesignJson = null;
			}
			if (wallpaperDesignJson == null) {
				wallpaperDesignJson = this.previewApi.getWallpaperDesignJson(id.value);
			}
			Response<?> response = wallpaperDesignJson.execute();
			WallpaperDesignRemixesNetwork body = (WallpaperDesignRemixesNetwork) response.body();
			if (!response.isSuccessful() || body == null) {
				String message = response.message();
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "message()");
				throw new WallpaperException(message);
			}
			return body;
		} catch (Exception e) {
			e.printStackTrace();
			String byIdWallpaper = e.getMessage();
			if (byIdWallpaper == null) {
				byIdWallpaper = "";
			}
			throw new WallpaperException(byIdWallpaper);
		}
	}

	@Override
	public BucketsNetwork getBuckets() {
		try {
			// The API version is read on every call, not cached at construction.
			Response<?> response = this.wallpaperApi.getAllBuckets(this.apiVersion.getApiVersion()).execute();
			BucketsNetwork body = (BucketsNetwork) response.body();
			if (!response.isSuccessful() || body == null) {
				String message = response.message();
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "message()");
				// fromCode maps response.code(), for example 404, to an ApiError that travels with
				// the exception.
				ApiError error = ApiError.Companion.fromCode(response.code());
				throw new WallpaperException(message, error);
			}
			return body;
		} catch (Exception e) {
			e.printStackTrace();
			// Rethrowing unchanged keeps the ApiError set above; only other exceptions are
			// wrapped, and those carry no ApiError.
			if (e instanceof WallpaperException) {
				throw (WallpaperException) e;
			}
			String byIdWallpaper = e.getMessage();
			if (byIdWallpaper == null) {
				byIdWallpaper = "";
			}
			throw new WallpaperException(byIdWallpaper);
		}
	}

	@Override
	public WallpaperData getWallpapers(Bucket bucket) {
		// Unlike getRemix, a null bucket is rejected here, outside the try, so the error is not
		// converted to a WallpaperException.
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bucket, "bucket");
		try {
			Response<?> response = this.wallpaperApi.getAllWallpaperData(
					this.apiVersion.getApiVersion(),
					bucket.id
			).execute();
			WallpaperData body = (WallpaperData) response.body();
			if (!response.isSuccessful() || body == null) {
				String message = response.message();
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "message()");
				ApiError error = ApiError.Companion.fromCode(response.code());
				throw new WallpaperException(message, error);
			}
			return body;
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof WallpaperException) {
				throw (WallpaperException) e;
			}
			String byIdWallpaper = e.getMessage();
			if (byIdWallpaper == null) {
				byIdWallpaper = "";
			}
			throw new WallpaperException(byIdWallpaper);
		}
	}
}
