/*
 * Maps an integer variant to one app-level binding, resolving it from the single upstream provider
 * given at construction. Each `get` call first reads that upstream value and then, by variant,
 * returns it cast to the bound type. Some variants pick an entry from a flavor-and-defaults pair,
 * wrap a `Context` into a system service, file, loader or broadcast bridge, or read a property
 * from the value. No state is kept between calls, so each call re-queries the upstream provider.
 */
package app.di

import ads2.AdUnitProvider
import android.content.Context
import android.content.pm.LauncherApps
import android.content.res.AssetManager
import android.os.UserManager
import app.list.items.ItemDiffCallback
import app.labels.Logger
import app.navargs.AppNavigator
import app.remoteconfig.RemoteConfigValues
import app.render.scene.SceneContext
import app.settings.bridge.PackageBroadcastBridge
import ad.AdDescriptorProvider
import cache.AppCacheDirProvider
import solmenix.SolmeNixManager
import memory.Preferences
import appmodule.AppModule
import javax.inject.Provider as Provider2
import loading.LoadingConfig
import playlist.PlaylistItemsResolverFactory
import analytics.AnalyticsSink
import license.LicenseCache
import feed.grouping.FeedGrouper
import feed.grouping.FeedVideoAdsGrouper
import strings.StringRepository
import store.Store
import time.Clock
import preferences.FlavorPreferenceDefaults
import ui.theme.ThemeProvider
import upgrade.PlusNormalSkuProvider
import notification.Notifier
import scheduler.Scheduler
import sync.SyncManager
import resource.ResourceLoader
import java.io.File
import java.util.Objects

/**
 * Provides one binding of the app module; [variant] selects which one.
 */
class ServiceProvider(
    val module: AppModule,
    val dependency: Provider2<*>,
    val variant: Int
) : Provider2<Any?> {
    /**
     * Returns a fresh resolution on every call; a value of the wrong runtime type for the chosen
     * variant fails the cast with `ClassCastException`.
     */
    override fun get(): Any? {
        // Read before the variant is checked, so the upstream provider is consulted once per call
        // whatever the variant.
        val type = dependency.get()
        return when (variant) {
            0 -> {
                type as Preferences
            }
            1 -> {
                type as AppCacheDirProvider
            }
            2 -> {
                (type as FlavorBinding).flavor.solmeNixManagerProvider.get() as SolmeNixManager
            }
            3 -> {
                (type as FlavorBinding).defaults.feedItemDiffCallback.get() as ItemDiffCallback
            }
            4 -> {
                (type as FlavorBinding).defaults.inlineAdInitDescriptors.get() as AdDescriptorProvider
            }
            // Uses the platform's launcher-apps service name with `getSystemService`.
            5 -> {
                (type as Context).getSystemService("launcherapps") as LauncherApps
            }
            6 -> {
                // Variants 6 and 18 share one pattern: the flavor's current value wins, and the
                // defaults provider is queried only when that value is null.
                val flavorBinding = type as FlavorBinding
                // If the flavor holds no cache (null), the defaults provider supplies it on the
                // next line.
                var licenseCache = flavorBinding.flavor.licenseCacheBackup.value as LicenseCache?
                if (licenseCache == null) {
                    licenseCache = flavorBinding.defaults.licenseCacheBackup.get() as LicenseCache
                }
                licenseCache
            }
            7 -> {
                (type as FlavorBinding).defaults.loadingConfig.get() as LoadingConfig
            }
            8 -> {
                type as AppNavigator
            }
            9 -> {
                ResourceLoader(type as Context)
            }
            10 -> {
                (type as FlavorBinding).defaults.playlistItemsResolverFactory.get() as PlaylistItemsResolverFactory
            }
            11 -> {
                type as FlavorPreferenceDefaults
            }
            12 -> {
                // A null sink makes `requireNonNull` throw `NullPointerException` with the given
                // message instead of returning null.
                val sink = (type as FlavorBinding).defaults.analyticsSink.value as AnalyticsSink?
                Objects.requireNonNull(sink, "Cannot return null from a non-@Nullable @Provides method")
            }
            13 -> {
                type as Clock
            }
            14 -> {
                // Builds only the path under the app's internal files directory; no directory is
                // created here.
                File((type as Context).filesDir, "asset_fetcher_cache/")
            }
            15 -> {
                type as RemoteConfigValues
            }
            16 -> {
                type as Store
            }
            // Yields null when the upstream value is null, so callers of this variant must accept
            // null.
            17 -> {
                (type as AdUnitProvider?)?.rewardAd
            }
            18 -> {
                val flavorBinding = type as FlavorBinding
                var grouper: FeedGrouper? = flavorBinding.flavor.rootFeedItemGrouper.value as FeedVideoAdsGrouper?
                if (grouper == null) {
                    grouper = flavorBinding.defaults.rootFeedItemGrouper.get() as FeedGrouper
                }
                grouper
            }
            19 -> {
                type as StringRepository
            }
            20 -> {
                val assets: AssetManager = (type as Context).assets
                assets
            }
            21 -> {
                type as Logger
            }
            22 -> {
                PackageBroadcastBridge(type as Context, "com.telmeto.action.POKE_LIVE_WALLPAPER")
            }
            23 -> {
                type as PlusNormalSkuProvider
            }
            24 -> {
                (type as Context).getSystemService("user") as UserManager
            }
            25 -> {
                type as SceneContext
            }
            26 -> {
                type as ThemeProvider
            }
            27 -> {
                type as Notifier
            }
            28 -> {
                type as Scheduler
            }
            else -> {
                // Covers every variant not matched above, including negative values and anything
                // above 28.
                type as SyncManager
            }
        }
    }

}
