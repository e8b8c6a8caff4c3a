package telmeto.wallpapers.network.services;

/** The catalogue API of this app's flavour; Retrofit builds it from the inherited definitions. */
public interface WallpaperApiServiceSwirlWalls extends WallpaperApiService {
}
