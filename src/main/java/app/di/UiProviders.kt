/*
 * Serves a second group of bindings through one Provider, switching on kind: each call reads the
 * wrapped provider once and either casts its value or uses it to build an intent, an image bucket,
 * a disk cache, preferences or a thumbnail loader. Several branches read a FlavorBinding and pick
 * between its flavor side and its defaults side. Some branches return null: kind 4 or 20 when
 * there is no companion app, and kind 28, which runs only for its side effect.
 */
package app.di

import telmeto.MainActivity
import telmeto.credits2.DefaultCreditCostProvider
import telmeto.image.glide.cache.GlideLruDiskCache
import ads.LiveCache
import ads2.AdEventCache
import analytics.DailyAnalyticsEventsProvider
import analytics.FirebaseAnalyticsLogger
import android.content.Context
import android.content.Intent
import app.ads.feed.AdProvider
import app.taldarex.TaldaRexSource
import app.credits.CoreComponent
import app.di.providers.InlineAdConfigChain
import app.notification.LicenseCheckNotificationFactory
import app.settings.bridge.ExternalAppDescriptor
import app.view.util.WindowDimens2
import appmodule.AppModule
import auth.FirebaseAuthManagerDefault
import customtabs.CustomTabsBuilder
import cytatia.installstate.ShareHelper
import devicetheme.ThemeRepository
import dimension.Dimension
import flavor.FlavorConfig
import image.repository.ImageRepositoryGlide
import imagebucket.ImageBucket
import imageloader.ImageLoader
import javax.inject.Provider as Provider2
import playlist.PlaylistItemsFilter
import purchase.PendingPurchaseManager
import thumbnail.ThumbnailLoader
import viewmodels.ErrorReporter
import wallpaperservice.WallpaperService2

/**
 * Provides one of several bindings, chosen by [kind], from the value of [provider].
 */
class UiProviders(
    val module: AppModule,
    val provider: Provider2<*>,
    val kind: Int
) : Provider2<Any?> {
    /**
     * Kinds 0 to 28 are matched explicitly; every other kind, negatives included, yields the
     * DailyAnalyticsEventsProvider cast.
     */
    override fun get(): Any? {
        return when (kind) {
            0 -> provider.get() as CoreComponent
            1 -> {
                val context = provider.get() as Context
                Intent(context, MainActivity::class.java).apply {
                    // NEW_TASK lets the intent start from a non-activity context, and CLEAR_TASK,
                    // which needs NEW_TASK, clears the existing task so MainActivity becomes its
                    // root.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
            }

            2 -> provider.get() as FirebaseAnalyticsLogger
            3 -> provider.get() as DefaultCreditCostProvider
            // companionApp is passed through unchanged, so this binding is null whenever the
            // flavor has no companion app.
            4 -> (provider.get() as FlavorConfig).companionApp
            5 -> provider.get() as settings.SettingsRepository
            6 -> provider.get() as ThemeRepository
            7 -> provider.get() as ErrorReporter
            8 -> provider.get() as FirebaseAuthManagerDefault
            9 -> {
                // Unlike the half-size preview bucket, the full window size is kept, and the scale
                // is raised by a tenth and truncated: a scale of 3 gives 3.3, stored as 3, while
                // 10 gives 11.
                val dimens = provider.get() as WindowDimens2
                ImageBucket(
                    "FullScreen",
                    Dimension(dimens.size.x, dimens.size.y, dimens.navigationBarHeight),
                    (dimens.scale * 1.1f).toInt(),
                    0
                )
            }

            10 -> {
                val context = provider.get() as Context
                GlideLruDiskCache.create(context)
            }

            11 -> provider.get() as ImageRepositoryGlide
            12 -> provider.get() as InlineAdConfigChain
            13 -> {
                val binding = provider.get() as FlavorBinding
                binding.defaults.inlineAdItemLazy.value as LiveCache
            }

            14 -> {
                // Falls back to the no-op manager when the flavor has none
                val binding = provider.get() as FlavorBinding
                // The nullable cast applies before the elvis operator, so a null flavor value
                // selects the defaults' manager; a value of another type still throws.
                binding.flavor.inlineAdManager.value as AdProvider?
                    ?: binding.defaults.inlineAdManager.get() as AdProvider
            }

            15 -> (provider.get() as FlavorBinding).resolveValue()
            16 -> provider.get() as LicenseCheckNotificationFactory
            17 -> provider.get() as ShareHelper
            18 -> {
                val binding = provider.get() as FlavorBinding
                binding.defaults.pendingPurchaseManager.get() as PendingPurchaseManager
            }

            19 -> {
                val binding = provider.get() as FlavorBinding
                binding.defaults.playlistItemsFilter.get() as PlaylistItemsFilter
            }

            20 -> {
                val flavorConfig = provider.get() as FlavorConfig
                // Only the application id and intent action are copied into the descriptor; a null
                // companion app yields null rather than a descriptor.
                flavorConfig.companionApp?.let { settings ->
                    ExternalAppDescriptor(settings.applicationId, settings.intentAction)
                }
            }

            21 -> provider.get() as AdEventCache
            22 -> provider.get() as WallpaperService2
            23 -> provider.get() as CustomTabsBuilder
            24 -> {
                val context = provider.get() as Context
                // Mode 0 is MODE_PRIVATE, and the preferences come from whatever context
                // getRelevantContext returns, not necessarily the one passed in, so that method
                // decides which storage is read.
                module.getRelevantContext(context)
                    .getSharedPreferences("asset_gate", 0)
            }

            25 -> provider.get() as ImageLoader
            26 -> {
                val context = provider.get() as Context
                ThumbnailLoader(context, false)
            }

            27 -> {
                val binding = provider.get() as FlavorBinding
                binding.flavor.taldaRexInfoRepositoryProvider.get() as TaldaRexSource
            }

            28 -> {
                val binding = provider.get() as FlavorBinding
                // triggerBindings is called only for its effect; this binding always provides
                // null, so callers must not expect a value from it.
                binding.triggerBindings()
                null
            }

            else -> provider.get() as DailyAnalyticsEventsProvider
        }
    }
}
