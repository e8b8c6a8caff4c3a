@file:JvmName("RenderExtensions")

package extensions

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import app.cancel.Cancellable
import app.cancel.ObservableValue
import app.wallpaper.repo.WallpaperRepository
import app.wallpapers.support.WallpaperRemix
import model.CreditsModel
import model.RenderContext
import remix.AnimatedRemixItem
import remix.WallpaperRemixItems
import resources.ResourceProvider
import solmenix.DimSource
import telmeto.wallpapers.model.Colors
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** True for a layered remix with a video layer. */
fun RenderContext.isVideo(): Boolean =
    this is WallpaperRemix && items.entries.any { it is AnimatedRemixItem }

/**
 * What remixes that share their layers have in common: the design. Remixes of one design differ
 * only in colour, so switching between them keeps the layers.
 */
val RenderContext.key: CreditsModel.CreditType?
    get() = designId()

/** The layers of a layered remix. */
val WallpaperRemix.content: WallpaperRemixItems
    get() = items

/** True when the palette colours (dominant, vibrant, muted and their variants) are known. */
fun Colors.hasPaletteColors(): Boolean =
    dominant != null || vibrant != null || vibrantDark != null || vibrantLight != null ||
        muted != null || mutedDark != null || mutedLight != null

/** [ObservableValue.observe] with its initial-value flag named as the renderer names it. */
fun <T> ObservableValue<T>.observe(emitInitial: Boolean = true, listener: (T) -> Unit): Cancellable =
    observe(null, emitInitial, listener)

/** The catalogue reload events (another process refreshed the data in the database). */
fun WallpaperRepository.dataRefreshedFromDb(): LiveData<Unit> = refreshEvents

fun ResourceProvider.dimensionPixelSize(resId: Int): Int = getDimensionPixelSize(resId)

fun ResourceProvider.screenHeight(): Int = getScreenHeight()

/** Loads a drawable resource as a bitmap (the provider's suspend loadBitmap, without a tint). */
suspend fun ResourceProvider.loadBitmap(resId: Int): Bitmap? =
    suspendCoroutineUninterceptedOrReturn { continuation -> loadBitmap(resId, null, continuation) }

/** Whether a tap on the wallpaper flicks its layers (the metered flick effects). */
fun DimSource.tapEffectEnabled(): ObservableValue<Boolean> = getFlickFx()

/** Whether device flicks (sharp rotations) flick the layers (the metered flick effects). */
fun DimSource.rotationEventsEnabled(): ObservableValue<Boolean> = getFlickFx()

/** Whether dark remixes are used when the theme is dark (automatic dark switching). */
fun DimSource.darkScenesEnabled(): ObservableValue<Boolean> = getAutoSwitchDarkTheme()

/** ProcessInfo.isMainProcess, for callers that import it as an extension. */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun process.ProcessInfo.isMainProcess(): Boolean = isMainProcess()
