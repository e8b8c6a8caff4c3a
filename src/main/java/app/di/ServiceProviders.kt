/*
 * Serves many bindings through one Provider implementation, choosing one by the constructor's
 * kind. Each get call reads the wrapped provider once. It then either returns that value through a
 * cast, which throws if the value has another type, or builds something from it, such as a system
 * service, a resource list or a sized image bucket. get keeps no state of its own, so every call
 * repeats the lookup and any construction.
 */
package app.di

import action.databinding.BindingUtils
import telmeto.application.MainApplication
import ad.ImageCacheRepository
import ads.AdRepository
import android.app.job.JobScheduler
import android.content.Context
import android.net.ConnectivityManager
import app.actions.ActionExecutor
import app.cache.DirectBootBitmapCache
import app.di.providers.InlineAdConfigFactories
import app.gestures.GestureTriggerRepository
import app.notification.NotificationHelper
import app.notification.NotificationIcons
import app.update.UpdateRequiredChecker
import app.util.CountryResolver
import app.util.DeviceModel
import app.view.util.WindowDimens2
import app.wallpaper.repo.ContentFileChecker
import app.wallpapers.support.SubscriptionRepository
import appmodule.AppModule
import billing.BillingManager
import cache.CacheRepository
import com.telmeto.swirlwalls.R
import com.google.firebase.firestore.FirebaseFirestore
import config.ConfigRepository
import current.wallpaper.CurrentWallpaperManager2
import devicetheme.DeviceModelList
import dimension.Dimension
import solmenix.DimSourceImpl
import flavorsettings.FlavorRepository
import imagebucket.ImageBucket
import javax.inject.Provider as Provider2
import process.ProcessInfo
import remoteconfig.RemoteConfigRepository
import restart.DefaultAppRestarter
import search.SearchRepository
import widget.WidgetRepository
import java.util.Locale

/**
 * Provides one of several bindings, chosen by [kind], from the value of [provider].
 */
class ServiceProviders(
    val module: AppModule,
    val provider: Provider2<*>,
    val kind: Int
) : Provider2<Any?> {
    /**
     * Kinds 0 through 28 have their own branches; any other value, negatives included, falls to
     * the CountryResolver cast at the end.
     */
    override fun get(): Any? {
        return when (kind) {
            0 -> provider.get() as ActionExecutor
            1 -> provider.get() as ConfigRepository
            2 -> provider.get() as CacheRepository
            3 -> provider.get() as ContentFileChecker
            4 -> provider.get() as FlavorRepository
            5 -> provider.get() as DirectBootBitmapCache
            6 -> {
                // First entry whose models appear in this device's model name
                val deviceModelFixer = provider.get() as DeviceModel
                // The device name and every candidate key both go through the same toKey call and
                // default-locale lowercasing, so the substring test compares like with like.
                val deviceModel = deviceModelFixer.toKey(trim = true).lowercase(Locale.getDefault())
                // Entries are scanned in declaration order and the first hit wins, so an earlier
                // entry whose key is a shorter substring shadows later ones; when no key of any
                // entry is contained in the device name, the result is null.
                DeviceModelList.entries.firstOrNull { entry ->
                    entry.models.any { key ->
                        deviceModel.contains(key.toKey(trim = true).lowercase(Locale.getDefault()))
                    }
                }
            }

            7 -> provider.get() as DimSourceImpl
            8 -> {
                val info = provider.get() as ProcessInfo
                // The process check runs outside the try, so anything it throws reaches the
                // caller; only a failure of getInstance itself is turned into null.
                BindingUtils.checkProcess(info, "FirebaseFirestore")
                try {
                    FirebaseFirestore.getInstance()
                } catch (e: Exception) {
                    null
                }
            }

            9 -> provider.get() as GestureTriggerRepository
            10 -> provider.get() as RemoteConfigRepository
            11 -> provider.get() as UpdateRequiredChecker
            12 -> provider.get() as ImageCacheRepository
            13 -> provider.get() as AdRepository
            14 -> {
                val context = provider.get() as Context
                // The cast rejects a null service, so this branch returns a JobScheduler or
                // throws, never null.
                context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            }

            15 -> provider.get() as NotificationHelper
            16 -> {
                val flavorBinding = provider.get() as FlavorBinding
                val flavorIcons = flavorBinding.flavor.notificationIconsProvider.get() as NotificationIcons
                flavorIcons
            }

            17 -> provider.get() as SubscriptionRepository
            18 -> provider.get() as WidgetRepository
            19 -> {
                // Every window measure is halved for the preview bucket: a 1080 by 2400 window
                // with a 126 navigation bar gives a 540, 1200, 63 dimension, and the scale is
                // divided by two as well.
                val dimens = provider.get() as WindowDimens2
                ImageBucket(
                    "Preview",
                    Dimension(
                        dimens.size.x / 2,
                        dimens.size.y / 2,
                        dimens.navigationBarHeight / 2
                    ),
                    dimens.scale / 2,
                    24
                )
            }

            20 -> {
                // Falls back to the default configs when the flavor has none
                val flavorBinding = provider.get() as FlavorBinding
                // The defaults are read only when the flavor value is null, and their value is
                // cast as non-null, so a null there throws instead of returning null.
                val liveValue = flavorBinding.flavor.inlineAdConfig.value as InlineAdConfigFactories?
                if (liveValue != null) {
                    liveValue
                } else {
                    flavorBinding.defaults.inlineAdConfigLazy.value as InlineAdConfigFactories
                }
            }

            21 -> {
                val context = provider.get() as Context
                try {
                    // Any exception while reading the string array, a missing resource for
                    // instance, gives an empty list instead of failing the binding.
                    context.resources.getStringArray(R.array.admob_test_device_ids).toList()
                } catch (e: Exception) {
                    emptyList<String>()
                }
            }

            22 -> provider.get() as DefaultAppRestarter
            23 -> {
                val context = provider.get() as Context
                context.packageName
            }

            24 -> provider.get() as SearchRepository
            25 -> {
                val binding = provider.get() as FlavorBinding
                // The billing manager always comes from the defaults side of the binding, not the
                // flavor side, and has no fallback.
                binding.defaults.billingManager.get() as BillingManager
            }

            26 -> {
                val context = provider.get() as Context
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            }

            27 -> {
                val app = provider.get() as MainApplication
                // Returns the application context of the MainApplication rather than the
                // application object itself.
                app.applicationContext
            }

            28 -> provider.get() as CurrentWallpaperManager2
            else -> provider.get() as CountryResolver
        }
    }
}
