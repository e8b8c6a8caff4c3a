package app.navargs;

import android.os.Bundle;

/**
 * The arguments of the wallpaper preview screen, under the keys WallpaperPreviewFragment reads:
 * "collection_index" (a number, as a string), "config" (the wallpaper's credit fields as JSON),
 * "showSettings" and "canShowMicroSolmeNix". Null values leave their key out.
 */
public final class WallpaperPreviewArguments {
    public final Integer collectionIndex;
    public final String config;
    public final boolean showSettings;
    public final boolean canShowMicroSolmeNix;

    public WallpaperPreviewArguments(Integer collectionIndex, String config, boolean showSettings, boolean canShowMicroSolmeNix) {
        this.collectionIndex = collectionIndex;
        this.config = config;
        this.showSettings = showSettings;
        this.canShowMicroSolmeNix = canShowMicroSolmeNix;
    }

    /** Writes the arguments into bundle and returns it. */
    public Bundle toBundle(Bundle bundle) {
        if (collectionIndex != null) {
            bundle.putString("collection_index", String.valueOf(collectionIndex));
        }
        if (config != null) {
            bundle.putString("config", config);
        }
        bundle.putBoolean("showSettings", showSettings);
        bundle.putBoolean("canShowMicroSolmeNix", canShowMicroSolmeNix);
        return bundle;
    }

    /** toBundle with a new bundle when bit 1 of mask is set. */
    public static Bundle toBundle$default(WallpaperPreviewArguments arguments, Bundle bundle, int mask) {
        if ((mask & 1) != 0 || bundle == null) {
            bundle = new Bundle();
        }
        return arguments.toBundle(bundle);
    }
}
