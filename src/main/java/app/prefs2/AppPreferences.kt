/*
 * Builds one observable, persisted setting per item of the supplied defaults object, all kept in
 * one SharedPreferences, and hands them out through the AppSettings getters. Construction runs in
 * source order. The init block first fixes two plain Long values, writing each default into
 * storage when its key is absent. Each property initializer then reads its key's current value and
 * gets a change source from PrefLiveDataFactory, built on the shared PreferenceSourceList. It
 * wraps both in an ObservableValueImpl whose setter writes back through a PreferenceEditor, and
 * registers that with bridgeManager. Enum settings store the constant's name; the rest pass
 * through identity converters. Getters only return the fields built here.
 */
package app.prefs2

import account.AccountInfo
import action.prefs.ObservableValueImpl
import android.content.SharedPreferences
import bridge.BridgeManager
import gesture.GestureLevel
import app.preference.PrefReader
import app.cancel.MutableObservableValue
import app.cancel.ObservableValue
import app.cancel.PrefLiveDataFactory
import app.cancel.PreferenceEditor
import app.cancel.PreferenceSourceList
import render.RegionInfo
import util.mapLiveData

/**
 * defaults is a plain constructor parameter read only by initializers, so it is not kept as a
 * field. It supplies each item's key and defaultValue(). The other two parameters are kept below
 * as prefs and bridgeManager.
 */
class AppPreferences(defaults: AppPreferences2, sharedPreferences: SharedPreferences, pelraDexPreferenceManager: BridgeManager) :
    AppSettings {

    /**
     * Kotlin runs property initializers and init blocks in source order. This field, bridgeManager
     * and prefStore must therefore stay declared above the setting blocks that read them.
     */
    val prefs: SharedPreferences = sharedPreferences
    /**
     * Read from initializers both directly and through bindStore. The compiler does not check
     * initialization for access through a method call, so moving this field below the enum-backed
     * fields would make bindStore fail during construction.
     */
    private val bridgeManager: BridgeManager = pelraDexPreferenceManager
    /**
     * One PreferenceSourceList over the same SharedPreferences. It is passed to every
     * PrefLiveDataFactory.create call below, so all change sources share this single instance.
     */
    val prefStore = PreferenceSourceList(sharedPreferences)

    /**
     * Set once in init from the value under defaults.appInstallTime's key and never observed. A
     * later write to that key does not change it until a new instance is built.
     */
    private val sessionCount: Long
    /**
     * Set once in init from defaults.appInstallVersionCode's key, with the same
     * fixed-at-construction rule as sessionCount.
     */
    private val versionCode: Long

    /**
     * Declared before every setting property, so it runs first. Both seeded values exist in
     * storage before any change source for other keys is built.
     */
    init {
        // A missing value is written once with its default so later reads return the same value.
        val installItem = defaults.appInstallTime
        // javaObjectType yields the boxed java.lang.Long class rather than the primitive long
        // class. String and Set use ::class.java because they have no primitive form.
        val installEditor = PreferenceEditor.forClass(Long::class.javaObjectType)
        // The code tests contains instead of reading with a default, so the first construction
        // persists the default. On every later construction the stored value wins, even if
        // defaultValue() has since changed.
        val storedInstallTime: Any? = if (!sharedPreferences.contains(installItem.key)) {
            // defaultValue() is cast to Number and widened with toLong. An Int default such as 5
            // is therefore written as 5L, and later reads through the Long editor find a Long. A
            // non-numeric default throws ClassCastException here.
            val value = (defaults.appInstallTime.defaultValue() as Number).toLong()
            installEditor.put(sharedPreferences, installItem.key, value)
            value
        } else {
            // Once the key exists, the value is read through PrefReader with the item and the same
            // Long editor. The result is typed Any? and narrowed on the next step.
            PrefReader.read(installItem, installEditor, sharedPreferences, installItem.key)
        }
        // The cast accepts any Number from either branch and toLong normalises it. A non-numeric
        // stored value throws ClassCastException and aborts construction.
        sessionCount = (storedInstallTime as Number).toLong()

        // Same seed-or-read sequence for the version code. The two keys are handled independently,
        // so on a given run one may be seeded while the other is already stored.
        val versionItem = defaults.appInstallVersionCode
        val versionEditor = PreferenceEditor.forClass(Long::class.javaObjectType)
        val storedVersionCode: Any? = if (!sharedPreferences.contains(versionItem.key)) {
            val value = (defaults.appInstallVersionCode.defaultValue() as Number).toLong()
            versionEditor.put(sharedPreferences, versionItem.key, value)
            value
        } else {
            PrefReader.read(versionItem, versionEditor, sharedPreferences, versionItem.key)
        }
        versionCode = (storedVersionCode as Number).toLong()
    }

    /**
     * Template for every non-enum field below. It reads the current value, builds a change source,
     * wraps both with a write-back lambda, and registers the result with bridgeManager. The field
     * holds whatever bind returns. Here the key is defaults.lastAppRunVersionCode's, the type is
     * Long, and getInstallCount returns it.
     */
    private val installCount = defaults.lastAppRunVersionCode.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        // For a Long both converters are identity. In the enum blocks the same two slots convert
        // between the enum and its stored name.
        val fromStored = { value: Long -> value }
        val toStored = { value: Long -> value }
        // One editor per setting, chosen by the boxed value class. It is used for the change
        // source, the initial read and every write, so all three agree on the stored type.
        val editor = PreferenceEditor.forClass(Long::class.javaObjectType)
        // data is the change source PrefLiveDataFactory builds for this item from the editor, the
        // preferences and the shared prefStore. It is mapped through fromStored before being
        // handed to ObservableValueImpl.
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        // initial is the value at construction. It comes from PrefReader when preferences is
        // present, and from the item's default otherwise.
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        // The cast checks at runtime that initial is a Long. A value of another type under this
        // key throws ClassCastException during construction.
        fromStored(initial as Long)
        // ObservableValueImpl receives the key, the mapped source, the initial value and a setter
        // lambda. The lambda converts with toStored and writes through editor.put under the key it
        // is given. bind's return value becomes the field.
        bridgeManager.bind(ObservableValueImpl<Long>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Long ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Boolean under defaults.exposeUpgradeScrollScreen's key, stored through the boxed
     * java.lang.Boolean editor. isDataSaverEnabled returns it.
     */
    private val onboardingDone = defaults.exposeUpgradeScrollScreen.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Boolean -> value }
        val toStored = { value: Boolean -> value }
        val editor = PreferenceEditor.forClass(Boolean::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Boolean)
        bridgeManager.bind(ObservableValueImpl<Boolean>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Boolean ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Enum-backed setting under defaults.gestureControls's key: storage holds the constant's name
     * and getDisplayMode sees a GestureLevel. Unlike the generic blocks, it reads with editor.get
     * on the constructor's sharedPreferences directly and registers through bindStore.
     */
    private val displayMode = defaults.gestureControls.let { item ->
        val fromStored = { value: String -> GestureLevel.valueOf(value) }
        // Round trip: a value v is written as v.name. On the next construction editor.get returns
        // that string and valueOf turns it back into v.
        val toStored = { value: GestureLevel -> value.name }
        val editor = PreferenceEditor.forClass(String::class.java)
        val data = PrefLiveDataFactory.create(item, editor, sharedPreferences, prefStore)
        // editor.get gets item.defaultValue() as the fallback for a missing key, so that default
        // must itself be a GestureLevel constant name for valueOf to succeed. The result is cast
        // to String before conversion.
        val initial = fromStored(editor.get(sharedPreferences, item.key, item.defaultValue()) as String)
        // The setter lambda takes a GestureLevel and stores its name, so the mapped source, the
        // initial value and the setter all share the enum type.
        bindStore(ObservableValueImpl<GestureLevel>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: GestureLevel ->
            editor.put(sharedPreferences, key, toStored(value))
        })
    }
    /**
     * Same enum pattern for AccountInfo under defaults.playlistImageCacheMethod's key.
     * Construction fails the same way if the stored name matches no AccountInfo constant.
     */
    private val accountInfo = defaults.playlistImageCacheMethod.let { item ->
        val fromStored = { value: String -> AccountInfo.valueOf(value) }
        val toStored = { value: AccountInfo -> value.name }
        val editor = PreferenceEditor.forClass(String::class.java)
        val data = PrefLiveDataFactory.create(item, editor, sharedPreferences, prefStore)
        val initial = fromStored(editor.get(sharedPreferences, item.key, item.defaultValue()) as String)
        bindStore(ObservableValueImpl<AccountInfo>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: AccountInfo ->
            editor.put(sharedPreferences, key, toStored(value))
        })
    }
    /**
     * RegionInfo under defaults.maxFeedPreviewRenderMode's key, read back with RegionInfo.valueOf
     * and returned by getPlanInfo.
     */
    private val planInfo = defaults.maxFeedPreviewRenderMode.let { item ->
        val fromStored = { value: String -> RegionInfo.valueOf(value) }
        val toStored = { value: RegionInfo -> value.name }
        val editor = PreferenceEditor.forClass(String::class.java)
        val data = PrefLiveDataFactory.create(item, editor, sharedPreferences, prefStore)
        val initial = fromStored(editor.get(sharedPreferences, item.key, item.defaultValue()) as String)
        bindStore(ObservableValueImpl<RegionInfo>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: RegionInfo ->
            editor.put(sharedPreferences, key, toStored(value))
        })
    }
    /**
     * Boolean under defaults.unlabeledFlagOne's key. Its bind call runs during construction like
     * every other block.
     */
    private val ratingPrompted = defaults.unlabeledFlagOne.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Boolean -> value }
        val toStored = { value: Boolean -> value }
        val editor = PreferenceEditor.forClass(Boolean::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Boolean)
        bridgeManager.bind(ObservableValueImpl<Boolean>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Boolean ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Boolean under defaults.exposeUserAccount's key, returned by isMuted.
     */
    private val isMuted = defaults.exposeUserAccount.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Boolean -> value }
        val toStored = { value: Boolean -> value }
        val editor = PreferenceEditor.forClass(Boolean::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Boolean)
        bridgeManager.bind(ObservableValueImpl<Boolean>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Boolean ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Boolean under defaults.drawBitmapBounds's key, returned by isDrawBitmapBounds.
     */
    private val isDrawBitmapBounds = defaults.drawBitmapBounds.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Boolean -> value }
        val toStored = { value: Boolean -> value }
        val editor = PreferenceEditor.forClass(Boolean::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Boolean)
        bridgeManager.bind(ObservableValueImpl<Boolean>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Boolean ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Boolean under defaults.exposeFavorites's key, returned by isHapticEnabled.
     */
    private val isHapticEnabled = defaults.exposeFavorites.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Boolean -> value }
        val toStored = { value: Boolean -> value }
        val editor = PreferenceEditor.forClass(Boolean::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Boolean)
        bridgeManager.bind(ObservableValueImpl<Boolean>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Boolean ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Boolean under defaults.useSystemZoom's key, returned by isAutoPlay.
     */
    private val isAutoPlay = defaults.useSystemZoom.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Boolean -> value }
        val toStored = { value: Boolean -> value }
        val editor = PreferenceEditor.forClass(Boolean::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Boolean)
        bridgeManager.bind(ObservableValueImpl<Boolean>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Boolean ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Int under defaults.transitionTime's key, returned by getGridColumns. The Int cast is strict:
     * a value stored as the Long 3L fails it with ClassCastException even though 3 fits in an Int.
     */
    private val fontSize = defaults.transitionTime.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Int -> value }
        val toStored = { value: Int -> value }
        val editor = PreferenceEditor.forClass(Int::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Int)
        bridgeManager.bind(ObservableValueImpl<Int>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Int ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Boolean under defaults.showWallpaperChangeNotif's key, returned by isNewUser.
     */
    private val isNewUser = defaults.showWallpaperChangeNotif.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Boolean -> value }
        val toStored = { value: Boolean -> value }
        val editor = PreferenceEditor.forClass(Boolean::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Boolean)
        bridgeManager.bind(ObservableValueImpl<Boolean>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Boolean ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Boolean under defaults.showScheduledChangeNotif's key, returned by isSyncEnabled.
     */
    private val isSyncEnabled = defaults.showScheduledChangeNotif.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Boolean -> value }
        val toStored = { value: Boolean -> value }
        val editor = PreferenceEditor.forClass(Boolean::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Boolean)
        bridgeManager.bind(ObservableValueImpl<Boolean>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Boolean ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Boolean under defaults.isCurrentSystemWallpaperApp's key, returned by isFirstLaunch.
     */
    private val isFirstLaunch = defaults.isCurrentSystemWallpaperApp.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Boolean -> value }
        val toStored = { value: Boolean -> value }
        val editor = PreferenceEditor.forClass(Boolean::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Boolean)
        bridgeManager.bind(ObservableValueImpl<Boolean>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Boolean ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Long under defaults.lastNetworkRefreshTime's key, returned by getOpenCount.
     */
    private val openCount = defaults.lastNetworkRefreshTime.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Long -> value }
        val toStored = { value: Long -> value }
        val editor = PreferenceEditor.forClass(Long::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Long)
        bridgeManager.bind(ObservableValueImpl<Long>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Long ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * String under defaults.lastNetworkApiPath's key, returned by getRegionCode. A null initial
     * fails the non-null String cast during construction.
     */
    private val regionCode = defaults.lastNetworkApiPath.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: String -> value }
        val toStored = { value: String -> value }
        val editor = PreferenceEditor.forClass(String::class.java)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as String)
        bridgeManager.bind(ObservableValueImpl<String>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: String ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Boolean under defaults.lastKnownDarkModeState's key, returned by isAnalyticsEnabled.
     */
    private val analyticsEnabled = defaults.lastKnownDarkModeState.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Boolean -> value }
        val toStored = { value: Boolean -> value }
        val editor = PreferenceEditor.forClass(Boolean::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Boolean)
        bridgeManager.bind(ObservableValueImpl<Boolean>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Boolean ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * String under defaults.bucketOverride's key, returned by getWallpaperSource. The write lambda
     * stores the string unchanged.
     */
    private val wallpaperSource = defaults.bucketOverride.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: String -> value }
        val toStored = { value: String -> value }
        val editor = PreferenceEditor.forClass(String::class.java)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as String)
        bridgeManager.bind(ObservableValueImpl<String>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: String ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Double under defaults.liveWallpaperOffset's key, returned by getScale. The cast needs a
     * boxed Double: a Float such as 0.5f stored under this key throws ClassCastException.
     */
    private val scale = defaults.liveWallpaperOffset.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Double -> value }
        val toStored = { value: Double -> value }
        val editor = PreferenceEditor.forClass(Double::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Double)
        bridgeManager.bind(ObservableValueImpl<Double>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Double ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Boolean under defaults.appShowing's key. isLocked returns it with the MutableObservableValue
     * type, so bind must yield that type here.
     */
    private val isLocked = defaults.appShowing.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Boolean -> value }
        val toStored = { value: Boolean -> value }
        val editor = PreferenceEditor.forClass(Boolean::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Boolean)
        bridgeManager.bind(ObservableValueImpl<Boolean>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Boolean ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Boolean under defaults.tutorialShowing's key, returned by isShowTutorial.
     */
    private val isShowTutorial = defaults.tutorialShowing.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Boolean -> value }
        val toStored = { value: Boolean -> value }
        val editor = PreferenceEditor.forClass(Boolean::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Boolean)
        bridgeManager.bind(ObservableValueImpl<Boolean>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Boolean ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Boolean under defaults.firstRunOverviewDismissed's key.
     */
    private val analyticsOptIn = defaults.firstRunOverviewDismissed.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Boolean -> value }
        val toStored = { value: Boolean -> value }
        val editor = PreferenceEditor.forClass(Boolean::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Boolean)
        bridgeManager.bind(ObservableValueImpl<Boolean>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Boolean ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Boolean under defaults.enableZoomPan's key, returned by isPremium.
     */
    private val isPremium = defaults.enableZoomPan.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Boolean -> value }
        val toStored = { value: Boolean -> value }
        val editor = PreferenceEditor.forClass(Boolean::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Boolean)
        bridgeManager.bind(ObservableValueImpl<Boolean>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Boolean ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * String under defaults.deepLinkRemixes's key, returned by getThemeName. It is a separate key
     * and field from userName further down.
     */
    private val _userName = defaults.deepLinkRemixes.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: String -> value }
        val toStored = { value: String -> value }
        val editor = PreferenceEditor.forClass(String::class.java)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as String)
        bridgeManager.bind(ObservableValueImpl<String>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: String ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Int under defaults.totalHomeScreens's key, returned by getFontScale.
     */
    private val fontScale = defaults.totalHomeScreens.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Int -> value }
        val toStored = { value: Int -> value }
        val editor = PreferenceEditor.forClass(Int::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Int)
        bridgeManager.bind(ObservableValueImpl<Int>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Int ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Int under defaults.centerHomeScreen's key, returned by getRefreshInterval.
     */
    private val historyLimit = defaults.centerHomeScreen.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Int -> value }
        val toStored = { value: Int -> value }
        val editor = PreferenceEditor.forClass(Int::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Int)
        bridgeManager.bind(ObservableValueImpl<Int>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Int ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Boolean under defaults.enableCustomHomeScreenOffset's key, returned by isMigrated.
     */
    private val isMigrated = defaults.enableCustomHomeScreenOffset.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Boolean -> value }
        val toStored = { value: Boolean -> value }
        val editor = PreferenceEditor.forClass(Boolean::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Boolean)
        bridgeManager.bind(ObservableValueImpl<Boolean>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Boolean ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Set of strings under defaults.wallpaperHistoryStack's key, returned by getSelectedTags. It
     * is the only collection-typed setting here.
     */
    private val tags = defaults.wallpaperHistoryStack.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Set<String> -> value }
        val toStored = { value: Set<String> -> value }
        // The editor is looked up with the raw Set class, because Kotlin has no class literal for
        // Set<String>.
        val editor = PreferenceEditor.forClass(Set::class.java)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        // Because of type erasure, this cast checks only that initial is a Set. Non-String
        // elements are not caught here and would fail only where an element is used as a String.
        fromStored(initial as Set<String>)
        bridgeManager.bind(ObservableValueImpl<Set<String>>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Set<String> ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Boolean under defaults.dataRefreshFromNetworkEvent's key, returned by isVibrationEnabled.
     */
    private val vibrateEnabled = defaults.dataRefreshFromNetworkEvent.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Boolean -> value }
        val toStored = { value: Boolean -> value }
        val editor = PreferenceEditor.forClass(Boolean::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Boolean)
        bridgeManager.bind(ObservableValueImpl<Boolean>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Boolean ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Boolean under defaults.solmeNixTutorialFinished's key, returned by isCrashReporting.
     */
    private val isCrashReporting = defaults.solmeNixTutorialFinished.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Boolean -> value }
        val toStored = { value: Boolean -> value }
        val editor = PreferenceEditor.forClass(Boolean::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Boolean)
        bridgeManager.bind(ObservableValueImpl<Boolean>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Boolean ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Int under defaults.unlabeledIntegerOne's key.
     */
    private val sessionLimit = defaults.unlabeledIntegerOne.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Int -> value }
        val toStored = { value: Int -> value }
        val editor = PreferenceEditor.forClass(Int::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Int)
        bridgeManager.bind(ObservableValueImpl<Int>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Int ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Boolean under defaults.strictTutorial's key, returned by isReviewPrompted.
     */
    private val isReviewPrompted = defaults.strictTutorial.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Boolean -> value }
        val toStored = { value: Boolean -> value }
        val editor = PreferenceEditor.forClass(Boolean::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Boolean)
        bridgeManager.bind(ObservableValueImpl<Boolean>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Boolean ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Boolean under defaults.updateTutorialDefaultDesign's key, returned by isAutoRotateEnabled.
     */
    private val soundEnabled = defaults.updateTutorialDefaultDesign.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Boolean -> value }
        val toStored = { value: Boolean -> value }
        val editor = PreferenceEditor.forClass(Boolean::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Boolean)
        bridgeManager.bind(ObservableValueImpl<Boolean>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Boolean ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Boolean under defaults.simulateNetworkFailure's key, returned by isSimulateNetworkFailure.
     */
    private val simulateNetworkFailure = defaults.simulateNetworkFailure.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Boolean -> value }
        val toStored = { value: Boolean -> value }
        val editor = PreferenceEditor.forClass(Boolean::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Boolean)
        bridgeManager.bind(ObservableValueImpl<Boolean>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Boolean ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Boolean under defaults.dimFeedPreviews's key, returned by isWifiOnly.
     */
    private val compactMode = defaults.dimFeedPreviews.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Boolean -> value }
        val toStored = { value: Boolean -> value }
        val editor = PreferenceEditor.forClass(Boolean::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Boolean)
        bridgeManager.bind(ObservableValueImpl<Boolean>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Boolean ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Boolean under defaults.randomizeFeedPreviews's key, returned by isSoundEnabled.
     */
    private val darkMode = defaults.randomizeFeedPreviews.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Boolean -> value }
        val toStored = { value: Boolean -> value }
        val editor = PreferenceEditor.forClass(Boolean::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Boolean)
        bridgeManager.bind(ObservableValueImpl<Boolean>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Boolean ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Long under defaults.reviewFeedItemDismissedTime's key, returned by getCacheExpiry.
     */
    private val cacheExpiry = defaults.reviewFeedItemDismissedTime.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Long -> value }
        val toStored = { value: Long -> value }
        val editor = PreferenceEditor.forClass(Long::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Long)
        bridgeManager.bind(ObservableValueImpl<Long>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Long ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Int under defaults.reviewFeedItemDismissedCount's key, returned by getRetryCount.
     */
    private val retryCount = defaults.reviewFeedItemDismissedCount.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Int -> value }
        val toStored = { value: Int -> value }
        val editor = PreferenceEditor.forClass(Int::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Int)
        bridgeManager.bind(ObservableValueImpl<Int>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Int ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Boolean under defaults.inAppReviewShownOnce's key, returned by isNotificationsEnabled.
     */
    private val notificationsEnabled = defaults.inAppReviewShownOnce.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Boolean -> value }
        val toStored = { value: Boolean -> value }
        val editor = PreferenceEditor.forClass(Boolean::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Boolean)
        bridgeManager.bind(ObservableValueImpl<Boolean>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Boolean ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Long under defaults.inAppReviewShownTime's key, returned by getTimeoutMs.
     */
    private val timeoutMs = defaults.inAppReviewShownTime.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Long -> value }
        val toStored = { value: Long -> value }
        val editor = PreferenceEditor.forClass(Long::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Long)
        bridgeManager.bind(ObservableValueImpl<Long>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Long ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Boolean under defaults.forceAnimationEnabled's key, returned by isDebugMode.
     */
    private val isDebugMode = defaults.forceAnimationEnabled.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Boolean -> value }
        val toStored = { value: Boolean -> value }
        val editor = PreferenceEditor.forClass(Boolean::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Boolean)
        bridgeManager.bind(ObservableValueImpl<Boolean>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Boolean ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Boolean under defaults.keyFeedAnimationEnabled's key, returned by isOnboardingDone.
     */
    private val keyFeedAnimation = defaults.keyFeedAnimationEnabled.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Boolean -> value }
        val toStored = { value: Boolean -> value }
        val editor = PreferenceEditor.forClass(Boolean::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Boolean)
        bridgeManager.bind(ObservableValueImpl<Boolean>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Boolean ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Boolean under defaults.dimCrashReported's key, returned by isDarkMode.
     */
    private val isDarkMode = defaults.dimCrashReported.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Boolean -> value }
        val toStored = { value: Boolean -> value }
        val editor = PreferenceEditor.forClass(Boolean::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Boolean)
        bridgeManager.bind(ObservableValueImpl<Boolean>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Boolean ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * String under defaults.displayCutouts's key, returned by getUserName. Writes here do not
     * touch the key behind _userName.
     */
    private val userName = defaults.displayCutouts.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: String -> value }
        val toStored = { value: String -> value }
        val editor = PreferenceEditor.forClass(String::class.java)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as String)
        bridgeManager.bind(ObservableValueImpl<String>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: String ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Boolean under defaults.enableOppositeRotation's key, returned by isRated.
     */
    private val isRated = defaults.enableOppositeRotation.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Boolean -> value }
        val toStored = { value: Boolean -> value }
        val editor = PreferenceEditor.forClass(Boolean::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Boolean)
        bridgeManager.bind(ObservableValueImpl<Boolean>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Boolean ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Boolean under defaults.unlabeledFlagTwo's key, returned by isLoggedIn.
     */
    private val isLoggedIn = defaults.unlabeledFlagTwo.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Boolean -> value }
        val toStored = { value: Boolean -> value }
        val editor = PreferenceEditor.forClass(Boolean::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Boolean)
        bridgeManager.bind(ObservableValueImpl<Boolean>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Boolean ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Boolean under defaults.unlabeledFlagThree's key, returned by isPinned.
     */
    private val isPinned = defaults.unlabeledFlagThree.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Boolean -> value }
        val toStored = { value: Boolean -> value }
        val editor = PreferenceEditor.forClass(Boolean::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Boolean)
        bridgeManager.bind(ObservableValueImpl<Boolean>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Boolean ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Long under defaults.scheduleWallpaperChangeTime's key.
     */
    private val cacheTtl = defaults.scheduleWallpaperChangeTime.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Long -> value }
        val toStored = { value: Long -> value }
        val editor = PreferenceEditor.forClass(Long::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Long)
        bridgeManager.bind(ObservableValueImpl<Long>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Long ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * String under defaults.unlockTierAttemptedRemix's key, returned by getUserToken.
     */
    private val userToken = defaults.unlockTierAttemptedRemix.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: String -> value }
        val toStored = { value: String -> value }
        val editor = PreferenceEditor.forClass(String::class.java)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as String)
        bridgeManager.bind(ObservableValueImpl<String>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: String ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * String under defaults.bestAvailableWallpaperFeature's key, returned by getLanguageCode.
     */
    private val languageTag = defaults.bestAvailableWallpaperFeature.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: String -> value }
        val toStored = { value: String -> value }
        val editor = PreferenceEditor.forClass(String::class.java)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as String)
        bridgeManager.bind(ObservableValueImpl<String>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: String ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Long under defaults.lastFeatureLevelIncreaseTime's key, returned by getStartTimestamp.
     */
    private val startTimestamp = defaults.lastFeatureLevelIncreaseTime.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Long -> value }
        val toStored = { value: Long -> value }
        val editor = PreferenceEditor.forClass(Long::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Long)
        bridgeManager.bind(ObservableValueImpl<Long>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Long ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Long under defaults.lastAppCloseTime's key, returned by getFirstSeenTime.
     */
    private val firstSeenTime = defaults.lastAppCloseTime.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Long -> value }
        val toStored = { value: Long -> value }
        val editor = PreferenceEditor.forClass(Long::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Long)
        bridgeManager.bind(ObservableValueImpl<Long>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Long ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Long under defaults.lastWallpaperUsageTimeFuzzy's key, returned by getInstallTime. It is
     * separate from the cacheSize field and its key.
     */
    private val _cacheSize = defaults.lastWallpaperUsageTimeFuzzy.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Long -> value }
        val toStored = { value: Long -> value }
        val editor = PreferenceEditor.forClass(Long::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Long)
        bridgeManager.bind(ObservableValueImpl<Long>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Long ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Long under defaults.lastFeatureNotifShownTime's key, returned by getLastBackupTime.
     */
    private val lastBackupTime = defaults.lastFeatureNotifShownTime.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Long -> value }
        val toStored = { value: Long -> value }
        val editor = PreferenceEditor.forClass(Long::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Long)
        bridgeManager.bind(ObservableValueImpl<Long>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Long ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Long under defaults.baseTaldaRexCount's key, returned by getDownloadQuota. Each of the four
     * TaldaRex count blocks that follow uses its own key.
     */
    private val downloadQuota = defaults.baseTaldaRexCount.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Long -> value }
        val toStored = { value: Long -> value }
        val editor = PreferenceEditor.forClass(Long::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Long)
        bridgeManager.bind(ObservableValueImpl<Long>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Long ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Long under defaults.bronzeTaldaRexCount's key, returned by getLastSyncTime.
     */
    private val syncInterval = defaults.bronzeTaldaRexCount.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Long -> value }
        val toStored = { value: Long -> value }
        val editor = PreferenceEditor.forClass(Long::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Long)
        bridgeManager.bind(ObservableValueImpl<Long>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Long ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Long under defaults.silverTaldaRexCount's key, returned by getBatchSize.
     */
    private val batchSize = defaults.silverTaldaRexCount.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Long -> value }
        val toStored = { value: Long -> value }
        val editor = PreferenceEditor.forClass(Long::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Long)
        bridgeManager.bind(ObservableValueImpl<Long>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Long ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Long under defaults.goldTaldaRexCount's key, returned by getCacheSize.
     */
    private val cacheSize = defaults.goldTaldaRexCount.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Long -> value }
        val toStored = { value: Long -> value }
        val editor = PreferenceEditor.forClass(Long::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Long)
        bridgeManager.bind(ObservableValueImpl<Long>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Long ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * Long under defaults.diamondTaldaRexCount's key, returned by getLastUpdateTime.
     */
    private val _lastSyncTime = defaults.diamondTaldaRexCount.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: Long -> value }
        val toStored = { value: Long -> value }
        val editor = PreferenceEditor.forClass(Long::class.javaObjectType)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as Long)
        bridgeManager.bind(ObservableValueImpl<Long>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: Long ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * String under defaults.lastNotifyPurchasePendingOrderId's key.
     */
    private val themeVariant = defaults.lastNotifyPurchasePendingOrderId.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: String -> value }
        val toStored = { value: String -> value }
        val editor = PreferenceEditor.forClass(String::class.java)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as String)
        bridgeManager.bind(ObservableValueImpl<String>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: String ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * String under defaults.pendingPurchaseOrderId's key.
     */
    private val helpUrl = defaults.pendingPurchaseOrderId.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: String -> value }
        val toStored = { value: String -> value }
        val editor = PreferenceEditor.forClass(String::class.java)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as String)
        bridgeManager.bind(ObservableValueImpl<String>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: String ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }
    /**
     * String under defaults.dynamicWallpaperId's key. It is the last block, so its bind call is
     * the last registration made during construction.
     */
    private val privacyUrl = defaults.dynamicWallpaperId.let { item ->
        val preferences: SharedPreferences? = prefs
        val store = prefStore
        val fromStored = { value: String -> value }
        val toStored = { value: String -> value }
        val editor = PreferenceEditor.forClass(String::class.java)
        val data = PrefLiveDataFactory.create(item, editor, preferences, store)
        val initial = if (preferences != null) PrefReader.read(item, editor, preferences, item.key) else item.defaultValue()
        fromStored(initial as String)
        bridgeManager.bind(ObservableValueImpl<String>(item.key, mapLiveData(data, fromStored), initial) { key: String, value: String ->
            if (preferences != null) editor.put(preferences, key, toStored(value))
        })
    }

    /**
     * Each getter returns a field assigned during construction and does no work itself. Every call
     * therefore yields the same object, and all callers share one observable per key.
     */
    override fun getSelectedTags(): ObservableValue<Set<String>> = tags
    override fun isNotificationsEnabled(): ObservableValue<Boolean> = notificationsEnabled
    override fun isSoundEnabled(): ObservableValue<Boolean> = darkMode
    override fun getLastSyncTime(): ObservableValue<Long> = syncInterval
    override fun getInstallTime(): ObservableValue<Long> = _cacheSize
    override fun isVibrationEnabled(): ObservableValue<Boolean> = vibrateEnabled
    override fun isAutoRotateEnabled(): ObservableValue<Boolean> = soundEnabled
    override fun getThemeName(): ObservableValue<String> = _userName
    override fun getLastUpdateTime(): ObservableValue<Long> = _lastSyncTime
    override fun isOnboardingDone(): ObservableValue<Boolean> = keyFeedAnimation
    override fun getLanguageCode(): ObservableValue<String> = languageTag
    override fun isWifiOnly(): ObservableValue<Boolean> = compactMode
    override fun isDataSaverEnabled(): ObservableValue<Boolean> = onboardingDone
    override fun getGridColumns(): ObservableValue<Int> = fontSize
    override fun isAnalyticsEnabled(): ObservableValue<Boolean> = analyticsEnabled

    /**
     * Same call as bridgeManager.bind, used by the three enum blocks. Because those blocks call it
     * from initializers, bridgeManager must already be assigned when it runs.
     */
    fun <T> bindStore(value: ObservableValue<T>): ObservableValue<T> = bridgeManager.bind(value)

    // AppSettings getters over the bound properties above (each key from its defaults item).
    override fun isDebugMode(): ObservableValue<Boolean> = isDebugMode
    override fun getTimeoutMs(): ObservableValue<Long> = timeoutMs
    override fun getCacheSize(): ObservableValue<Long> = cacheSize
    override fun isCrashReporting(): ObservableValue<Boolean> = isCrashReporting
    override fun isDarkMode(): ObservableValue<Boolean> = isDarkMode
    override fun isHapticEnabled(): ObservableValue<Boolean> = isHapticEnabled
    override fun getRetryCount(): ObservableValue<Int> = retryCount
    /**
     * A plain Long, not an observable: the value init read or seeded under
     * defaults.appInstallTime's key.
     */
    override fun getSessionCount(): Long = sessionCount
    override fun getFontScale(): ObservableValue<Int> = fontScale
    override fun isShowTutorial(): ObservableValue<Boolean> = isShowTutorial
    override fun getRegionCode(): ObservableValue<String> = regionCode
    /**
     * Reads and writes go through the name conversion set up in the displayMode block, so callers
     * never see the stored string.
     */
    override fun getDisplayMode(): ObservableValue<GestureLevel> = displayMode
    override fun getStartTimestamp(): ObservableValue<Long> = startTimestamp
    override fun isFirstLaunch(): ObservableValue<Boolean> = isFirstLaunch
    override fun getFirstSeenTime(): ObservableValue<Long> = firstSeenTime
    override fun getUserToken(): ObservableValue<String> = userToken
    override fun getUserName(): ObservableValue<String> = userName
    /**
     * A plain Long fixed in init from defaults.appInstallVersionCode's key. A write to that key
     * after construction is not reflected here.
     */
    override fun getVersionCode(): Long = versionCode
    override fun getWallpaperSource(): ObservableValue<String> = wallpaperSource
    override fun isReviewPrompted(): ObservableValue<Boolean> = isReviewPrompted
    override fun isRated(): ObservableValue<Boolean> = isRated
    override fun isNewUser(): ObservableValue<Boolean> = isNewUser
    override fun isMigrated(): ObservableValue<Boolean> = isMigrated
    override fun getPlanInfo(): ObservableValue<RegionInfo> = planInfo
    override fun isSyncEnabled(): ObservableValue<Boolean> = isSyncEnabled
    override fun getInstallCount(): ObservableValue<Long> = installCount
    override fun isPremium(): ObservableValue<Boolean> = isPremium
    override fun getOpenCount(): ObservableValue<Long> = openCount
    override fun isSimulateNetworkFailure(): ObservableValue<Boolean> = simulateNetworkFailure
    override fun getDownloadQuota(): ObservableValue<Long> = downloadQuota
    override fun isLoggedIn(): ObservableValue<Boolean> = isLoggedIn
    override fun getScale(): ObservableValue<Double> = scale
    /**
     * The only getter typed as MutableObservableValue. Changing isLocked's block to build a
     * different type would break this override at compile time.
     */
    override fun isLocked(): MutableObservableValue<Boolean> = isLocked
    override fun isPinned(): ObservableValue<Boolean> = isPinned
    override fun getBatchSize(): ObservableValue<Long> = batchSize
    override fun getCacheExpiry(): ObservableValue<Long> = cacheExpiry
    override fun isAutoPlay(): ObservableValue<Boolean> = isAutoPlay
    override fun getLastBackupTime(): ObservableValue<Long> = lastBackupTime
    override fun isMuted(): ObservableValue<Boolean> = isMuted
    override fun getRefreshInterval(): ObservableValue<Int> = historyLimit
    override fun isDrawBitmapBounds(): ObservableValue<Boolean> = isDrawBitmapBounds
}
