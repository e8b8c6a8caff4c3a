// Stand-in for Play Core asset delivery's internal component (the library's asset packs are not served here).
package app.utils;

import android.content.Context;

import com.google.android.play.core.assetpacks.AssetPackModule;

/**
 * The shared asset-pack component AppUtilsKt.getInstance builds once. Without the asset delivery
 * library there are no packs to manage; it only keeps the module's context.
 */
public final class AssetPackComponent {
    private final AssetPackModule module;

    public AssetPackComponent(AssetPackModule module) {
        this.module = module;
    }

    public Context context() {
        return this.module.context();
    }
}
