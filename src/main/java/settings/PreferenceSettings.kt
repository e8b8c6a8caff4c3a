/*
 * Keeps the app's state in the given SharedPreferences and hands each value out as an observable
 * registered with BridgeManager. Most values come from bind, which picks an editor for the stored
 * Java type, builds LiveData over the key, reads the current value and adds a writer that puts new
 * values back under that key. The render mode is stored by constant name, and HistoryValue turns
 * the history string set into ordered lines. Several getters return the same bound object, so a
 * write through one is seen through all of them.
 */
package settings

import action.prefs.ObservableValueImpl
import android.content.SharedPreferences
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cancel.Cancellable
import app.cancel.MutableObservableValue
import app.cancel.ObservableValue
import app.cancel.PrefLiveDataFactory
import app.cancel.PrefSpec
import app.cancel.PreferenceEditor
import app.cancel.PreferenceSourceList
import app.preference.AppState
import app.preference.PrefReader
import app.prefs2.AppPreferences2
import bridge.BridgeManager
import render.RegionInfo
import time.TimestampProvider
import util.mapLiveData

/**
 * The app state kept in device_prefs. Each member is bound to one key of the catalogue through
 * the same BridgeManager as the other stores, so a value written in one process reaches the
 * others. The install version is read (and written when missing) once, when the store opens.
 * [lazyDependency] is the fifth slot of the DI wiring; it is held but not requested here.
 */
class PreferenceSettings(
    private val defaults: AppPreferences2,
    private val sharedPreferences: SharedPreferences,
    private val timestampProvider: TimestampProvider,
    private val bridgeManager: BridgeManager,
    private val lazyDependency: dagger.Lazy<*>,
) : AppState {

    /**
     * Declared first because every bind call below passes it to PrefLiveDataFactory during
     * construction, and Kotlin runs property initializers in declaration order.
     */
    private val prefStore = PreferenceSourceList(sharedPreferences)
    /**
     * Fixed at construction, unlike getTime, which asks again on each call.
     */
    private val initializedTime = currentTime()

    /**
     * Read once into a plain Long, not an observable, so later writes to this key are not seen by
     * getVersionCode.
     */
    private val installVersionCode: Long = defaults.appInstallVersionCode.let { item ->
        val editor = PreferenceEditor.forClass(Long::class.javaObjectType)
        // On the first run the key is missing, so the catalogue default is written; later runs
        // read that stored value even if the default in code changes.
        if (!sharedPreferences.contains(item.key)) {
            // Cast through Number so any numeric default becomes a Long.
            val value = (item.defaultValue() as Number).toLong()
            editor.put(sharedPreferences, item.key, value)
            value
        } else {
            (PrefReader.read(item, editor, sharedPreferences, item.key) as Number).toLong()
        }
    }

    /**
     * Each bind call below reads its key now, while the store is built, and returns the object
     * that later reads and writes go through.
     */
    private val lastAppRunVersionCode = bind(defaults.lastAppRunVersionCode, Long::class.javaObjectType)
    private val appShowing = bind(defaults.appShowing, Boolean::class.javaObjectType)
    private val tutorialShowing = bind(defaults.tutorialShowing, Boolean::class.javaObjectType)
    private val updateTutorialDefaultDesign = bind(defaults.updateTutorialDefaultDesign, Boolean::class.javaObjectType)
    private val lastKnownDarkModeState = bind(defaults.lastKnownDarkModeState, Boolean::class.javaObjectType)
    private val exposeFavorites = bind(defaults.exposeFavorites, Boolean::class.javaObjectType)
    private val userUpgraded = bind(defaults.userUpgraded, Boolean::class.javaObjectType)
    private val exposeUpgradeScrollScreen = bind(defaults.exposeUpgradeScrollScreen, Boolean::class.javaObjectType)
    private val lastNetworkRefreshTime = bind(defaults.lastNetworkRefreshTime, Long::class.javaObjectType)
    private val lastNetworkApiPath = bind(defaults.lastNetworkApiPath, String::class.java)
    private val dataRefreshFromNetworkEvent = bind(defaults.dataRefreshFromNetworkEvent, Boolean::class.javaObjectType)
    private val licenseVerifiedFlag = bind(defaults.unlabeledFlagOne, Boolean::class.javaObjectType)
    private val lastLicenseTimeValue = bind(defaults.sentinelTimeOne, Long::class.javaObjectType)
    private val lastFeatureLevelIncreaseTime = bind(defaults.lastFeatureLevelIncreaseTime, Long::class.javaObjectType)
    private val baseTierCount = bind(defaults.baseTaldaRexCount, Long::class.javaObjectType)
    private val bronzeTierCount = bind(defaults.bronzeTaldaRexCount, Long::class.javaObjectType)
    private val silverTierCount = bind(defaults.silverTaldaRexCount, Long::class.javaObjectType)
    private val goldTierCount = bind(defaults.goldTaldaRexCount, Long::class.javaObjectType)
    private val diamondTierCount = bind(defaults.diamondTaldaRexCount, Long::class.javaObjectType)

    // Stored by constant name, like the other enum-backed preferences.
    private val renderMode: MutableObservableValue<RegionInfo> = defaults.maxFeedPreviewRenderMode.let { item ->
        val editor = PreferenceEditor.forClass(String::class.java)
        // This LiveData carries the raw stored string; it is mapped to RegionInfo below, and the
        // writer stores value.name, so both directions use the constant's name.
        val data = PrefLiveDataFactory.create(item, editor, sharedPreferences, prefStore)
        // The stored string, or the catalogue default, must be a name that RegionInfo.valueOf
        // accepts.
        val initial = RegionInfo.valueOf(editor.get(sharedPreferences, item.key, item.defaultValue()) as String)
        bridgeManager.bind(ObservableValueImpl<RegionInfo>(item.key, mapLiveData(data) { value: String -> RegionInfo.valueOf(value) }, initial) { key: String, value: RegionInfo ->
            editor.put(sharedPreferences, key, value.name)
        })
    }

    /**
     * Stored as a string set; HistoryValue gives it its line order.
     */
    private val wallpaperHistoryStack = bind(defaults.wallpaperHistoryStack, Set::class.java)
    /**
     * Wraps the set, so wallpaperHistory reads and writes the same key.
     */
    private val wallpaperHistoryValue: MutableObservableValue<String> = HistoryValue(wallpaperHistoryStack)

    /**
     * Held only in memory: it starts visible on each new instance and is never written to the
     * preferences.
     */
    private val fabVisible = MutableLiveData(true)

    /**
     * type picks the editor and must match the Java class stored under the key, for example
     * Long::class.javaObjectType for a Long; the initial value is read at once, before the object
     * is registered.
     */
    private fun <T> bind(item: PrefSpec<T>, type: Class<*>): MutableObservableValue<T> {
        val editor = PreferenceEditor.forClass(type)
        val data = PrefLiveDataFactory.create(item, editor, sharedPreferences, prefStore)
        val initial: T = PrefReader.read(item, editor, sharedPreferences, item.key)
        return bridgeManager.bind(ObservableValueImpl<T>(item.key, data, initial) { key: String, value: T ->
            editor.put(sharedPreferences, key, value)
        })
    }

    /**
     * Uses the provider's millis when it reports a value, otherwise the wall clock.
     */
    private fun currentTime(): Long =
        if (timestampProvider.hasValue()) timestampProvider.millis else System.currentTimeMillis()

    override fun getVersionPreference(): MutableObservableValue<Long> = lastAppRunVersionCode
    override fun getVersionCode(): Long = installVersionCode
    override fun getInitializedTime(): Long = initializedTime
    override fun getTime(): Long = currentTime()
    /**
     * Reads the stored flag now; isVisible gives the same key as LiveData.
     */
    override fun isForeground(): Boolean = appShowing.value()
    override fun isVisible(): LiveData<Boolean> = appShowing.liveData
    override fun getFabVisible(): MutableLiveData<Boolean> = fabVisible
    override fun tutorialShown(): MutableObservableValue<Boolean> = tutorialShowing
    override fun tutorialCompleted(): ObservableValue<Boolean> = updateTutorialDefaultDesign
    override fun darkModeEnabled(): ObservableValue<Boolean> = lastKnownDarkModeState
    override fun wallpaperFilter(): ObservableValue<Boolean> = exposeFavorites
    override fun upgradedPreference(): MutableObservableValue<Boolean> = userUpgraded
    override fun getUpgradeScrollEnabled(): ObservableValue<Boolean> = exposeUpgradeScrollScreen
    /**
     * Same object as upgradedPreference, handed out read-only.
     */
    override fun getProFlag(): ObservableValue<Boolean> = userUpgraded
    override fun regionInfo(): ObservableValue<RegionInfo> = renderMode
    override fun observeLastRefreshTime(): MutableObservableValue<Long> = lastNetworkRefreshTime
    override fun observeLastApiPath(): MutableObservableValue<String> = lastNetworkApiPath
    /**
     * observeDataRefreshEvent, dataRefreshFromNetwork and dataRefreshedFromNetwork share this one
     * stored flag.
     */
    override fun observeDataRefreshEvent(): MutableObservableValue<Boolean> = dataRefreshFromNetworkEvent
    override fun dataRefreshFromNetwork(): ObservableValue<Boolean> = dataRefreshFromNetworkEvent
    override fun dataRefreshedFromNetwork(): ObservableValue<Boolean> = dataRefreshFromNetworkEvent
    override fun designsLoadedAt(): ObservableValue<Long> = lastNetworkRefreshTime
    override fun wallpaperHistory(): MutableObservableValue<String> = wallpaperHistoryValue
    override fun licenseVerified(): MutableObservableValue<Boolean> = licenseVerifiedFlag
    override fun lastLicenseTime(): ObservableValue<Long> = lastLicenseTimeValue
    override fun lastAmountAddedTime(): MutableObservableValue<Long> = lastFeatureLevelIncreaseTime
    override fun baseWallsCount(): MutableObservableValue<Long> = baseTierCount
    override fun bronzeWallsCount(): MutableObservableValue<Long> = bronzeTierCount
    override fun silverWallsCount(): MutableObservableValue<Long> = silverTierCount
    override fun goldWallsCount(): MutableObservableValue<Long> = goldTierCount
    override fun diamondWallsCount(): MutableObservableValue<Long> = diamondTierCount

    /**
     * Placed after the overrides but still initialized during construction, in declaration order,
     * before any getter can return them.
     */
    private val bestAvailableWallpaperFeature = bind(defaults.bestAvailableWallpaperFeature, String::class.java)
    private val lastAppCloseTime = bind(defaults.lastAppCloseTime, Long::class.javaObjectType)
    private val lastFeatureNotifShownTime = bind(defaults.lastFeatureNotifShownTime, Long::class.javaObjectType)
    /**
     * Its spec is built here rather than taken from the catalogue, with default false.
     */
    private val autoRemixDisabled = bind(PrefSpec("pref_debug_auto_remix_disabled", false), Boolean::class.javaObjectType)

    override fun getLastBestTier(): MutableObservableValue<String> = bestAvailableWallpaperFeature
    override fun getLastInteractionTime(): MutableObservableValue<Long> = lastAppCloseTime
    override fun getLastNotificationTime(): MutableObservableValue<Long> = lastFeatureNotifShownTime
    override fun getAutoRemixDisabled(): ObservableValue<Boolean> = autoRemixDisabled
}

/**
 * The wallpaper history as one string of lines (oldest first), kept in the history stack key
 * (a string set). A set has no order, so each stored entry carries its position: "0007|id".
 */
private class HistoryValue(private val stack: MutableObservableValue<Set<String>>) : MutableObservableValue<String> {
    /**
     * Same key as the stack, since the history is stored there.
     */
    override val key: String get() = stack.key
    /**
     * Every change of the set reaches observers as the joined string.
     */
    override val liveData: LiveData<String> = mapLiveData(stack.liveData) { entries: Set<String> -> join(entries) }

    override fun value(): String = join(stack.value())

    /**
     * Example: "a\n\nb" splits to a and b, the empty line dropped, and is stored as {"0000|a",
     * "0001|b"}; value() then gives "a\nb". Repeated lines stay, since their prefixes differ.
     */
    override fun set(value: String) {
        val lines = value.split(SEPARATOR).filter { it.isNotEmpty() }
        // Zero padding to four digits makes string order follow position order, which join relies
        // on.
        stack.set(lines.mapIndexed { index, line -> String.format("%04d", index) + POSITION_END + line }.toSet())
    }

    /**
     * The owner and initial-notification flag pass straight to the stack.
     */
    override fun observe(owner: LifecycleOwner?, notifyInitial: Boolean, listener: (String) -> Unit): Cancellable =
        stack.observe(owner, notifyInitial) { entries -> listener(join(entries)) }

    /**
     * Sorting orders entries by their position prefix; substringAfter cuts at the first |, so a
     * line holding | stays whole. A null set gives an empty string.
     */
    private fun join(entries: Set<String>?): String =
        (entries ?: emptySet()).sorted().joinToString(SEPARATOR) { it.substringAfter(POSITION_END) }

    companion object {
        const val SEPARATOR = "\n"
        const val POSITION_END = '|'
    }
}
