/*
 * Supplies a new Retrofit GsonConverterFactory on each get(), built around the Gson returned by
 * GsonConverterKt.getWallpaperAssetsGson().
 */
package app.di;

import telmeto.wallpapers.network.GsonConverterKt;

import com.google.gson.Gson;

import retrofit2.converter.gson.GsonConverterFactory;

import java.util.Objects;

import javax.inject.Provider;

import appmodule.AppModule;

public final class WallpaperAssetsFactory implements Provider {
    public final AppModule module;

    public WallpaperAssetsFactory(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(this.module);
        Gson wallpaperAssetsGson = GsonConverterKt.getWallpaperAssetsGson();
        // A null Gson fails here with the message gson == null before GsonConverterFactory.create
        // receives it; the module is only checked for null.
        Objects.requireNonNull(wallpaperAssetsGson, "gson == null");
        return GsonConverterFactory.create(wallpaperAssetsGson);
    }
}
