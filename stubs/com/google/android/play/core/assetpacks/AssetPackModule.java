// Stand-in for Play Core asset delivery's internal context module (the library's asset packs are not served here).
package com.google.android.play.core.assetpacks;

import android.content.Context;

/** Holds the application context the asset-pack component is built from. */
public final class AssetPackModule {
    private final Context context;

    public AssetPackModule(Context context) {
        this.context = context;
    }

    public Context context() {
        return this.context;
    }
}
