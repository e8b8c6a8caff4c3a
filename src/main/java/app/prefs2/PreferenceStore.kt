/*
 * Builds observable, persisted settings from definitions taken from AppPreferences2, all backed by
 * one SharedPreferences instance, and serves them through the UiPreferences getters at the end of
 * the class. Each setting's initializer picks a PreferenceEditor for the value's type and asks
 * PrefLiveDataFactory for a live stream tied to the shared storeRegistry. It then reads the
 * current stored value and wraps stream, value and a PreferenceWriter3 in an ObservableValueImpl,
 * which goes through bind before it is kept in the property. Property initializers run in
 * declaration order during construction, so the constructor properties and storeRegistry are set
 * before the first setting is built. The getters return these stored objects without building
 * anything, so repeated calls hand out the same instance.
 */
package app.prefs2

import action.prefs.ObservableValueImpl
import android.content.SharedPreferences
import app.cancel.ObservableValue
import app.cancel.PrefLiveDataFactory
import app.cancel.PreferenceEditor
import app.cancel.PreferenceSourceList
import app.preference.PrefReader
import util.mapLiveData
import bridge.BridgeManager
import theme.ConstantEnum

/**
 * [UiPreferences] implementation backed by the app's SharedPreferences instance.
 */
class PreferenceStore(
    defaults: AppPreferences2,
    val sharedPreferences: SharedPreferences,
    private val pelraDexPreferenceManager: BridgeManager,
) : UiPreferences {

    /**
     * Built from the same SharedPreferences the settings use, and passed as sources to each
     * PrefLiveDataFactory.create call below, so every live stream shares this one list. It has to
     * stay above the first setting: property initializers run top to bottom, and a setting moved
     * above this line would read the field before it is assigned and pass null.
     */
    val storeRegistry = PreferenceSourceList(sharedPreferences)

    // Every value is handed to the bridge manager before it is exposed.
    fun <T> bind(setting: ObservableValue<T>): ObservableValue<T> {
        // Each setting stores the object this returns, not the one passed in, so whatever the
        // bridge manager hands back is what UiPreferences callers observe.
        // pelraDexPreferenceManager is a constructor property, so it is already set when the
        // initializers below call this during construction.
        return pelraDexPreferenceManager.bridge(setting)
    }

    /**
     * The one setting whose stored form differs from its exposed form. SharedPreferences holds a
     * String, callers see a ConstantEnum, reads go String through mapper to a constant, and writes
     * go constant through rawMapper back to a String.
     */
    val themeSetting: ObservableValue<ConstantEnum> = run {
        val definition = defaults.theme
        // Turns a stored name back into a constant with valueOf, an exact, case-sensitive match on
        // the constant's name. For an enum, a stored string that names no constant makes valueOf
        // throw IllegalArgumentException, both in the initial read below and when mapLiveData
        // applies this lambda to later values.
        val mapper = { value: String -> ConstantEnum.valueOf(value) }
        // Inverse of mapper: a constant named X is written as the string "X", and valueOf reads
        // that string back as the same constant, so a round trip keeps the value. Renaming a
        // constant leaves previously stored names that valueOf no longer matches.
        val rawMapper = { value: ConstantEnum -> value.name }
        // The editor is typed to String because the value that is actually stored is the name, not
        // the enum.
        val editor = PreferenceEditor.forType(String::class.java)
        // This stream carries raw String values from storage; the ObservableValueImpl below sees
        // them only after mapLiveData has run mapper on them.
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = sharedPreferences,
            sources = storeRegistry,
        )
        // Unlike the other settings, this reads through the editor directly and passes
        // definition.defaultValue() as the fallback argument instead of going through PrefReader.
        // The raw string is mapped to a constant before it becomes the initial value, so a bad
        // stored name fails here, during construction.
        val value = mapper(editor.read(sharedPreferences, definition.key, definition.defaultValue()))
        // The positional arguments are key, mapped stream, initial value and writer. The writer
        // gets rawMapper so that enum values handed to it can be turned into the stored String
        // form, and no index argument is given.
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = sharedPreferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
            ),
        ))
    }

    /**
     * Boolean flag stored under the key of defaults.darkThemeUsesBlack. The raw and exposed types
     * match, so mapper and rawMapper are identity lambdas and no value is changed on the way in or
     * out.
     */
    val darkThemeUsesBlack: ObservableValue<Boolean> = run {
        val definition = defaults.darkThemeUsesBlack
        // Local copies of sharedPreferences and storeRegistry. The rest of the block refers only
        // to these names, so a block copied for a new setting needs changes to the definition,
        // types and index alone.
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Boolean -> value }
        val rawMapper = { value: Boolean -> value }
        // javaObjectType gives java.lang.Boolean rather than the primitive boolean class. That
        // matches the boxed values a generic ObservableValue<Boolean> holds at runtime;
        // Boolean::class.java would name the primitive type instead.
        val editor = PreferenceEditor.forType(Boolean::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        // The initial value is read once, while the property initializer runs, and this block does
        // not run again. Any later change has to reach observers through liveData.
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            // Reached only when preferences is null; in that case the definition's default becomes
            // the initial value and storage is not read.
            definition.defaultValue()
        }
        mapper(value)
        // Index 22 is passed here and to pauseAnimDuringBatterySaver's writer as well, so in this
        // class an index number does not single out one setting.
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 22,
            ),
        ))
    }

    /**
     * String setting stored under the key of defaults.currentWallpaperItemId. With identity
     * mappers, the string that is written is the string that is stored and later observed; this
     * block neither trims nor checks it.
     */
    val currentWallpaperItemId: ObservableValue<String> = run {
        val definition = defaults.currentWallpaperItemId
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: String -> value }
        val rawMapper = { value: String -> value }
        // String::class.java already names java.lang.String, so the javaObjectType used for the
        // Boolean and numeric editors is not needed here.
        val editor = PreferenceEditor.forType(String::class.java)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        // Index 3 also goes to the writers of twoFingerTapTrigger and useMilitaryTimeFormat.
        // Before changing the number, check those settings too.
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 3,
            ),
        ))
    }

    /**
     * String setting read from defaults.currentDesignId. It follows the same read, stream and
     * writer steps as currentWallpaperItemId, apart from its definition and index.
     */
    val currentDesignId: ObservableValue<String> = run {
        val definition = defaults.currentDesignId
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: String -> value }
        val rawMapper = { value: String -> value }
        val editor = PreferenceEditor.forType(String::class.java)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        // Index 12 here is also the index lockScreenRenderGray passes to its writer.
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 12,
            ),
        ))
    }

    /**
     * String setting built from defaults.nextWallpaperItemId. Because its initial value is fixed
     * at construction, the value in the property is the one read when this store was created, not
     * when a caller first touches the setting.
     */
    val nextWallpaperItemId: ObservableValue<String> = run {
        val definition = defaults.nextWallpaperItemId
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: String -> value }
        val rawMapper = { value: String -> value }
        val editor = PreferenceEditor.forType(String::class.java)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        // Index 23 goes to this writer and to useDarkRemixDuringDarkTheme's writer.
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 23,
            ),
        ))
    }

    /**
     * Built from defaults.currentPreviewWallpaperItemId, a different definition from the one
     * behind currentWallpaperItemId. The two settings get separate streams, initial reads and
     * writers even though their blocks are otherwise identical.
     */
    val currentPreviewWallpaperItemId: ObservableValue<String> = run {
        val definition = defaults.currentPreviewWallpaperItemId
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: String -> value }
        val rawMapper = { value: String -> value }
        val editor = PreferenceEditor.forType(String::class.java)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        // Index 4 is also given to threeFingerTapTrigger's writer.
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 4,
            ),
        ))
    }

    /**
     * Boolean flag from defaults.centerWallpaperOnHomeScreen. Its block matches the lock-screen
     * variant below except for the definition and index, which is 5 here and 6 there.
     */
    val centerWallpaperOnHomeScreen: ObservableValue<Boolean> = run {
        val definition = defaults.centerWallpaperOnHomeScreen
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Boolean -> value }
        val rawMapper = { value: Boolean -> value }
        val editor = PreferenceEditor.forType(Boolean::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 5,
            ),
        ))
    }

    /**
     * Lock-screen counterpart of centerWallpaperOnHomeScreen. It has its own definition, stream
     * and writer, so toggling one flag does not write the other's entry.
     */
    val centerWallpaperOnLockScreen: ObservableValue<Boolean> = run {
        val definition = defaults.centerWallpaperOnLockScreen
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Boolean -> value }
        val rawMapper = { value: Boolean -> value }
        val editor = PreferenceEditor.forType(Boolean::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 6,
            ),
        ))
    }

    /**
     * Int setting from defaults.renderBlur. Int::class.javaObjectType is java.lang.Integer, the
     * boxed type an ObservableValue<Int> holds at runtime, so the editor and the generic writer
     * agree on the class.
     */
    val renderBlur: ObservableValue<Int> = run {
        val definition = defaults.renderBlur
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Int -> value }
        val rawMapper = { value: Int -> value }
        val editor = PreferenceEditor.forType(Int::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        // With identity mappers, this block clamps and rescales nothing, so any limit on the blur
        // amount has to be applied outside it. The writer gets index 7.
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 7,
            ),
        ))
    }

    /**
     * Int setting from defaults.renderDim, shaped like renderBlur and renderGray; the three differ
     * only in definition and index, which runs 7, 8, 9.
     */
    val renderDim: ObservableValue<Int> = run {
        val definition = defaults.renderDim
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Int -> value }
        val rawMapper = { value: Int -> value }
        val editor = PreferenceEditor.forType(Int::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 8,
            ),
        ))
    }

    /**
     * Int setting from defaults.renderGray. Like the other render values it is read once at
     * construction and then updated through its stream.
     */
    val renderGray: ObservableValue<Int> = run {
        val definition = defaults.renderGray
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Int -> value }
        val rawMapper = { value: Int -> value }
        val editor = PreferenceEditor.forType(Int::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 9,
            ),
        ))
    }

    /**
     * Lock-screen counterpart of renderBlur with its own definition and index 10. No UiPreferences
     * getter in this class returns it, so code outside reaches it only through this public
     * property.
     */
    val lockScreenRenderBlur: ObservableValue<Int> = run {
        val definition = defaults.lockScreenRenderBlur
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Int -> value }
        val rawMapper = { value: Int -> value }
        val editor = PreferenceEditor.forType(Int::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 10,
            ),
        ))
    }

    /**
     * Lock-screen dim value from defaults.lockScreenRenderDim, index 11. Like
     * lockScreenRenderBlur, it has no getter among the overrides below and is read through the
     * property.
     */
    val lockScreenRenderDim: ObservableValue<Int> = run {
        val definition = defaults.lockScreenRenderDim
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Int -> value }
        val rawMapper = { value: Int -> value }
        val editor = PreferenceEditor.forType(Int::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 11,
            ),
        ))
    }

    /**
     * Lock-screen gray value from defaults.lockScreenRenderGray. It is the last of the three
     * lock-screen render settings, none of which is returned by an override.
     */
    val lockScreenRenderGray: ObservableValue<Int> = run {
        val definition = defaults.lockScreenRenderGray
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Int -> value }
        val rawMapper = { value: Int -> value }
        val editor = PreferenceEditor.forType(Int::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 12,
            ),
        ))
    }

    /**
     * Boolean flag from defaults.tiltEnabled. Its writer gets index 13, which
     * swipeUpMultiTrigger's writer also receives.
     */
    val tiltEnabled: ObservableValue<Boolean> = run {
        val definition = defaults.tiltEnabled
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Boolean -> value }
        val rawMapper = { value: Boolean -> value }
        val editor = PreferenceEditor.forType(Boolean::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 13,
            ),
        ))
    }

    /**
     * Double setting from defaults.tiltSensitivity. Double::class.javaObjectType is
     * java.lang.Double, so the editor is keyed to the boxed type that the generic stream and
     * writer carry.
     */
    val tiltSensitivity: ObservableValue<Double> = run {
        val definition = defaults.tiltSensitivity
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Double -> value }
        val rawMapper = { value: Double -> value }
        val editor = PreferenceEditor.forType(Double::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        // The same raw Double read above is the initial value, since the identity mapper leaves it
        // unchanged; index 14 is passed to the writer.
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 14,
            ),
        ))
    }

    /**
     * Horizontal inversion flag from defaults.tiltInvertHorizontal. The vertical flag below has
     * its own definition, so the two axes are stored and observed separately.
     */
    val tiltInvertHorizontal: ObservableValue<Boolean> = run {
        val definition = defaults.tiltInvertHorizontal
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Boolean -> value }
        val rawMapper = { value: Boolean -> value }
        val editor = PreferenceEditor.forType(Boolean::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 15,
            ),
        ))
    }

    /**
     * Vertical inversion flag from defaults.tiltInvertVertical, index 16; pinchOutTrigger's writer
     * receives 16 as well.
     */
    val tiltInvertVertical: ObservableValue<Boolean> = run {
        val definition = defaults.tiltInvertVertical
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Boolean -> value }
        val rawMapper = { value: Boolean -> value }
        val editor = PreferenceEditor.forType(Boolean::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 16,
            ),
        ))
    }

    /**
     * Boolean flag from defaults.useHomePagingScreen. Its index 17 is shared with
     * rotateOnVisibilityChange.
     */
    val useHomePagingScreen: ObservableValue<Boolean> = run {
        val definition = defaults.useHomePagingScreen
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Boolean -> value }
        val rawMapper = { value: Boolean -> value }
        val editor = PreferenceEditor.forType(Boolean::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 17,
            ),
        ))
    }

    /**
     * String setting from defaults.favorites. The whole value is one string with identity mappers,
     * so whatever structure callers put inside it is stored and handed back unchanged; this block
     * does not split or parse it.
     */
    val favorites: ObservableValue<String> = run {
        val definition = defaults.favorites
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: String -> value }
        val rawMapper = { value: String -> value }
        val editor = PreferenceEditor.forType(String::class.java)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        // Index 18 goes to this writer and to rotationEffectSensitivity's writer.
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 18,
            ),
        ))
    }

    /**
     * Boolean flag from defaults.nextWallpaperUseFavorites. It is independent of the favorites
     * string above: each has its own definition, stream and writer.
     */
    val nextWallpaperUseFavorites: ObservableValue<Boolean> = run {
        val definition = defaults.nextWallpaperUseFavorites
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Boolean -> value }
        val rawMapper = { value: Boolean -> value }
        val editor = PreferenceEditor.forType(Boolean::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 19,
            ),
        ))
    }

    /**
     * Int value from defaults.lastAppLoadIntroModeVersion. No override below returns it, so it is
     * reached only through this property. Its index 20 is also used by showToastOnWallpaperChange.
     */
    val lastAppLoadIntroModeVersion: ObservableValue<Int> = run {
        val definition = defaults.lastAppLoadIntroModeVersion
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Int -> value }
        val rawMapper = { value: Int -> value }
        val editor = PreferenceEditor.forType(Int::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 20,
            ),
        ))
    }

    /**
     * Boolean flag from defaults.overviewInfoClosed, written with index 21, the same index
     * animateWallpaper uses.
     */
    val overviewInfoClosed: ObservableValue<Boolean> = run {
        val definition = defaults.overviewInfoClosed
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Boolean -> value }
        val rawMapper = { value: Boolean -> value }
        val editor = PreferenceEditor.forType(Boolean::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 21,
            ),
        ))
    }

    /**
     * Boolean flag from defaults.useDarkRemixDuringDarkTheme. Its writer gets 23, the index
     * nextWallpaperItemId also uses.
     */
    val useDarkRemixDuringDarkTheme: ObservableValue<Boolean> = run {
        val definition = defaults.useDarkRemixDuringDarkTheme
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Boolean -> value }
        val rawMapper = { value: Boolean -> value }
        val editor = PreferenceEditor.forType(Boolean::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 23,
            ),
        ))
    }

    /**
     * Boolean flag from defaults.dimDuringDarkTheme. It is stored apart from the renderDim amount:
     * this block holds a Boolean, that one an Int, under different definitions.
     */
    val dimDuringDarkTheme: ObservableValue<Boolean> = run {
        val definition = defaults.dimDuringDarkTheme
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Boolean -> value }
        val rawMapper = { value: Boolean -> value }
        val editor = PreferenceEditor.forType(Boolean::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        // Index 24 goes to this writer and to tutorialClosedIndex's.
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 24,
            ),
        ))
    }

    /**
     * Boolean flag from defaults.tintSystemBars, index 25, which tutorialFeedDismissed also
     * passes.
     */
    val tintSystemBars: ObservableValue<Boolean> = run {
        val definition = defaults.tintSystemBars
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Boolean -> value }
        val rawMapper = { value: Boolean -> value }
        val editor = PreferenceEditor.forType(Boolean::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 25,
            ),
        ))
    }

    /**
     * Boolean flag from defaults.flickEnabled. Its paired sensitivity below is a Double with its
     * own definition, so turning the flag off leaves the stored sensitivity as it is.
     */
    val flickEnabled: ObservableValue<Boolean> = run {
        val definition = defaults.flickEnabled
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Boolean -> value }
        val rawMapper = { value: Boolean -> value }
        val editor = PreferenceEditor.forType(Boolean::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 26,
            ),
        ))
    }

    /**
     * Double setting from defaults.flickSensitivity. It is read once at construction like the
     * others, and its writer gets index 27.
     */
    val flickSensitivity: ObservableValue<Double> = run {
        val definition = defaults.flickSensitivity
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Double -> value }
        val rawMapper = { value: Double -> value }
        val editor = PreferenceEditor.forType(Double::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 27,
            ),
        ))
    }

    /**
     * The property is named autoSave, not isAutoSave (its definition is
     * defaults.noCutoutPresetDismissed). A Kotlin val named isAutoSave would compile to a JVM getter
     * isAutoSave() with the same signature as the isAutoSave() override below, and the two would
     * clash.
     */
    val autoSave: ObservableValue<Boolean> = run {
        // The key comes from this definition, so renaming the property does not move the stored
        // entry; the existing preference keeps being read.
        val definition = defaults.noCutoutPresetDismissed
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Boolean -> value }
        val rawMapper = { value: Boolean -> value }
        val editor = PreferenceEditor.forType(Boolean::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        // Index 28 also goes to scheduledChangeTimeGap's writer.
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 28,
            ),
        ))
    }

    /**
     * Boolean flag from defaults.blurHomeWallpaper. It is separate from the renderBlur amount and
     * is written with index 29, shared with scheduledChangeTypeProbability.
     */
    val blurHomeWallpaper: ObservableValue<Boolean> = run {
        val definition = defaults.blurHomeWallpaper
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Boolean -> value }
        val rawMapper = { value: Boolean -> value }
        val editor = PreferenceEditor.forType(Boolean::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 29,
            ),
        ))
    }

    /**
     * Boolean flag from defaults.acceptedTerms. From here the index numbering starts again at 0,
     * and centerPointAnchor also passes 0 further down.
     */
    val acceptedTerms: ObservableValue<Boolean> = run {
        val definition = defaults.acceptedTerms
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Boolean -> value }
        val rawMapper = { value: Boolean -> value }
        val editor = PreferenceEditor.forType(Boolean::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 0,
            ),
        ))
    }

    /**
     * Boolean flag from defaults.contextualSpin, index 1, the same number drawBitmapBounds uses.
     */
    val contextualSpin: ObservableValue<Boolean> = run {
        val definition = defaults.contextualSpin
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Boolean -> value }
        val rawMapper = { value: Boolean -> value }
        val editor = PreferenceEditor.forType(Boolean::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 1,
            ),
        ))
    }

    /**
     * Boolean flag from defaults.spinOnSingleFingerTap. Index 2 is passed here, by
     * doubleTapTrigger and by android12BetaWarningDismissed.
     */
    val spinOnSingleFingerTap: ObservableValue<Boolean> = run {
        val definition = defaults.spinOnSingleFingerTap
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Boolean -> value }
        val rawMapper = { value: Boolean -> value }
        val editor = PreferenceEditor.forType(Boolean::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 2,
            ),
        ))
    }

    /**
     * First of the gesture-trigger String settings. Each of them stores its trigger as a plain
     * string with identity mappers, so the stored text is exactly what observers receive. Their
     * indexes run from 2 here up to 16 for pinchOutTrigger, with 12 not used in this group.
     */
    val doubleTapTrigger: ObservableValue<String> = run {
        val definition = defaults.doubleTapTrigger
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: String -> value }
        val rawMapper = { value: String -> value }
        val editor = PreferenceEditor.forType(String::class.java)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 2,
            ),
        ))
    }

    /**
     * String trigger from defaults.twoFingerTapTrigger. It is built the same way as
     * doubleTapTrigger and reads its own definition's key.
     */
    val twoFingerTapTrigger: ObservableValue<String> = run {
        val definition = defaults.twoFingerTapTrigger
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: String -> value }
        val rawMapper = { value: String -> value }
        val editor = PreferenceEditor.forType(String::class.java)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 3,
            ),
        ))
    }

    /**
     * String trigger from defaults.threeFingerTapTrigger, index 4.
     */
    val threeFingerTapTrigger: ObservableValue<String> = run {
        val definition = defaults.threeFingerTapTrigger
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: String -> value }
        val rawMapper = { value: String -> value }
        val editor = PreferenceEditor.forType(String::class.java)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 4,
            ),
        ))
    }

    /**
     * String trigger from defaults.fourFingerTapTrigger, index 5; centerWallpaperOnHomeScreen's
     * writer also gets 5.
     */
    val fourFingerTapTrigger: ObservableValue<String> = run {
        val definition = defaults.fourFingerTapTrigger
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: String -> value }
        val rawMapper = { value: String -> value }
        val editor = PreferenceEditor.forType(String::class.java)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 5,
            ),
        ))
    }

    /**
     * Single-finger swipe-up trigger from defaults.swipeUpTrigger. The two- and three-finger
     * variants below each have their own definition, so every finger count is stored separately.
     */
    val swipeUpTrigger: ObservableValue<String> = run {
        val definition = defaults.swipeUpTrigger
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: String -> value }
        val rawMapper = { value: String -> value }
        val editor = PreferenceEditor.forType(String::class.java)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 6,
            ),
        ))
    }

    /**
     * Two-finger swipe-up trigger from defaults.swipeUpTwoFingersTrigger, index 7.
     */
    val swipeUpTwoFingersTrigger: ObservableValue<String> = run {
        val definition = defaults.swipeUpTwoFingersTrigger
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: String -> value }
        val rawMapper = { value: String -> value }
        val editor = PreferenceEditor.forType(String::class.java)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 7,
            ),
        ))
    }

    /**
     * Three-finger swipe-up trigger from defaults.swipeUpThreeFingersTrigger, index 8.
     */
    val swipeUpThreeFingersTrigger: ObservableValue<String> = run {
        val definition = defaults.swipeUpThreeFingersTrigger
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: String -> value }
        val rawMapper = { value: String -> value }
        val editor = PreferenceEditor.forType(String::class.java)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 8,
            ),
        ))
    }

    /**
     * Single-finger swipe-down trigger from defaults.swipeDownTrigger. It mirrors swipeUpTrigger
     * with indexes offset by three, 9 against 6.
     */
    val swipeDownTrigger: ObservableValue<String> = run {
        val definition = defaults.swipeDownTrigger
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: String -> value }
        val rawMapper = { value: String -> value }
        val editor = PreferenceEditor.forType(String::class.java)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 9,
            ),
        ))
    }

    /**
     * Two-finger swipe-down trigger from defaults.swipeDownTwoFingersTrigger, index 10.
     */
    val swipeDownTwoFingersTrigger: ObservableValue<String> = run {
        val definition = defaults.swipeDownTwoFingersTrigger
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: String -> value }
        val rawMapper = { value: String -> value }
        val editor = PreferenceEditor.forType(String::class.java)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 10,
            ),
        ))
    }

    /**
     * Three-finger swipe-down trigger from defaults.swipeDownThreeFingersTrigger, index 11. The
     * next setting in the group jumps to 13.
     */
    val swipeDownThreeFingersTrigger: ObservableValue<String> = run {
        val definition = defaults.swipeDownThreeFingersTrigger
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: String -> value }
        val rawMapper = { value: String -> value }
        val editor = PreferenceEditor.forType(String::class.java)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 11,
            ),
        ))
    }

    /**
     * String trigger from defaults.swipeUpMultiTrigger. It is a separate entry from the
     * fixed-count swipe-up triggers above, with its own stream and writer.
     */
    val swipeUpMultiTrigger: ObservableValue<String> = run {
        val definition = defaults.swipeUpMultiTrigger
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: String -> value }
        val rawMapper = { value: String -> value }
        val editor = PreferenceEditor.forType(String::class.java)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 13,
            ),
        ))
    }

    /**
     * Downward counterpart of swipeUpMultiTrigger, read from defaults.swipeDownMultiTrigger with
     * index 14.
     */
    val swipeDownMultiTrigger: ObservableValue<String> = run {
        val definition = defaults.swipeDownMultiTrigger
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: String -> value }
        val rawMapper = { value: String -> value }
        val editor = PreferenceEditor.forType(String::class.java)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 14,
            ),
        ))
    }

    /**
     * Pinch-in trigger from defaults.pinchInTrigger. Like the other triggers, its initial value
     * comes from PrefReader unless preferences is null.
     */
    val pinchInTrigger: ObservableValue<String> = run {
        val definition = defaults.pinchInTrigger
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: String -> value }
        val rawMapper = { value: String -> value }
        val editor = PreferenceEditor.forType(String::class.java)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 15,
            ),
        ))
    }

    /**
     * Pinch-out trigger from defaults.pinchOutTrigger, index 16, the last of the trigger group.
     */
    val pinchOutTrigger: ObservableValue<String> = run {
        val definition = defaults.pinchOutTrigger
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: String -> value }
        val rawMapper = { value: String -> value }
        val editor = PreferenceEditor.forType(String::class.java)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 16,
            ),
        ))
    }

    /**
     * Boolean flag from defaults.rotateOnVisibilityChange. Its intensity values are the two Double
     * settings that follow, each stored under its own definition.
     */
    val rotateOnVisibilityChange: ObservableValue<Boolean> = run {
        val definition = defaults.rotateOnVisibilityChange
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Boolean -> value }
        val rawMapper = { value: Boolean -> value }
        val editor = PreferenceEditor.forType(Boolean::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 17,
            ),
        ))
    }

    /**
     * Double setting from defaults.rotationEffectSensitivity, read through a java.lang.Double
     * editor, index 18.
     */
    val rotationEffectSensitivity: ObservableValue<Double> = run {
        val definition = defaults.rotationEffectSensitivity
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Double -> value }
        val rawMapper = { value: Double -> value }
        val editor = PreferenceEditor.forType(Double::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 18,
            ),
        ))
    }

    /**
     * Double setting from defaults.postDragRotationIntensity, index 19. Like the other Double
     * settings, it passes through unchanged because both mappers are identity.
     */
    val postDragRotationIntensity: ObservableValue<Double> = run {
        val definition = defaults.postDragRotationIntensity
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Double -> value }
        val rawMapper = { value: Double -> value }
        val editor = PreferenceEditor.forType(Double::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 19,
            ),
        ))
    }

    /**
     * Boolean flag from defaults.showToastOnWallpaperChange, index 20.
     */
    val showToastOnWallpaperChange: ObservableValue<Boolean> = run {
        val definition = defaults.showToastOnWallpaperChange
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Boolean -> value }
        val rawMapper = { value: Boolean -> value }
        val editor = PreferenceEditor.forType(Boolean::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 20,
            ),
        ))
    }

    /**
     * Boolean flag from defaults.animateWallpaper. The next flag, pauseAnimDuringBatterySaver, is
     * stored separately, so this block does not combine the two.
     */
    val animateWallpaper: ObservableValue<Boolean> = run {
        val definition = defaults.animateWallpaper
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Boolean -> value }
        val rawMapper = { value: Boolean -> value }
        val editor = PreferenceEditor.forType(Boolean::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 21,
            ),
        ))
    }

    /**
     * Boolean flag from defaults.pauseAnimDuringBatterySaver, index 22.
     */
    val pauseAnimDuringBatterySaver: ObservableValue<Boolean> = run {
        val definition = defaults.pauseAnimDuringBatterySaver
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Boolean -> value }
        val rawMapper = { value: Boolean -> value }
        val editor = PreferenceEditor.forType(Boolean::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 22,
            ),
        ))
    }

    /**
     * Int value from defaults.tutorialClosedIndex, read through a java.lang.Integer editor. Its
     * writer gets index 24, and index 23 is not used among the settings at this end of the class.
     */
    val tutorialClosedIndex: ObservableValue<Int> = run {
        val definition = defaults.tutorialClosedIndex
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Int -> value }
        val rawMapper = { value: Int -> value }
        val editor = PreferenceEditor.forType(Int::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 24,
            ),
        ))
    }

    /** pref_gestures_enabled: whether gesture triggers are on. */
    val gesturesEnabled: ObservableValue<Boolean> = booleanSetting(defaults.gesturesEnabled)

    /** pref_feature_meter_enabled: whether the feature meter is active. */
    val solmeNixEnabled: ObservableValue<Boolean> = booleanSetting(defaults.solmeNixEnabled)

    /** A Boolean setting read from and written to [sharedPreferences], passed to the bridge. */
    private fun booleanSetting(definition: app.cancel.PrefSpec<Boolean>): ObservableValue<Boolean> {
        // Unlike the run blocks, this function reads storage without the null check and passes no
        // index to the writer. It is called from the initializers of gesturesEnabled and
        // solmeNixEnabled, which run after storeRegistry and the constructor properties are set.
        val preferences = sharedPreferences
        val mapper = { value: Boolean -> value }
        val rawMapper = { value: Boolean -> value }
        val editor = PreferenceEditor.forType(Boolean::class.javaObjectType)
        // The sources come straight from the storeRegistry field rather than a local, giving the
        // same list the run blocks use.
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = storeRegistry,
        )
        // Read directly through PrefReader with no defaultValue branch, so the initial value comes
        // only from what PrefReader returns for this key.
        val value = PrefReader.read(definition, editor, preferences, definition.key)
        return bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
            ),
        ))
    }

    /**
     * Boolean flag from defaults.tutorialFeedDismissed. It is declared after the booleanSetting
     * function, which does not matter because only property initializers run in order.
     */
    val tutorialFeedDismissed: ObservableValue<Boolean> = run {
        val definition = defaults.tutorialFeedDismissed
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Boolean -> value }
        val rawMapper = { value: Boolean -> value }
        val editor = PreferenceEditor.forType(Boolean::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 25,
            ),
        ))
    }

    /**
     * The property is named animated, not isAnimated (its definition is
     * defaults.powerSaverInfoClosed). A Kotlin val named isAnimated would compile to a JVM getter
     * isAnimated() identical to the isAnimated() override below, and the two would clash.
     */
    val animated: ObservableValue<Boolean> = run {
        // Storage uses this definition's key, so the stored entry stays the same whatever the
        // property is called.
        val definition = defaults.powerSaverInfoClosed
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Boolean -> value }
        val rawMapper = { value: Boolean -> value }
        val editor = PreferenceEditor.forType(Boolean::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 26,
            ),
        ))
    }

    /**
     * Boolean flag from defaults.crashTrackingEnabled, index 27. As with the other flags, its
     * value is only stored and observed here; nothing in this block acts on it.
     */
    val crashTrackingEnabled: ObservableValue<Boolean> = run {
        val definition = defaults.crashTrackingEnabled
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Boolean -> value }
        val rawMapper = { value: Boolean -> value }
        val editor = PreferenceEditor.forType(Boolean::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 27,
            ),
        ))
    }

    /**
     * Long setting from defaults.scheduledChangeTimeGap. Long::class.javaObjectType is
     * java.lang.Long, which matches the boxed values the generic stream carries. No unit
     * conversion takes place, because both mappers are identity.
     */
    val scheduledChangeTimeGap: ObservableValue<Long> = run {
        val definition = defaults.scheduledChangeTimeGap
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Long -> value }
        val rawMapper = { value: Long -> value }
        val editor = PreferenceEditor.forType(Long::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 28,
            ),
        ))
    }

    /**
     * Float setting from defaults.scheduledChangeTypeProbability, read through a java.lang.Float
     * editor. Nothing here keeps the value within a probability range, so a stored value outside 0
     * to 1 comes back as it is.
     */
    val scheduledChangeTypeProbability: ObservableValue<Float> = run {
        val definition = defaults.scheduledChangeTypeProbability
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Float -> value }
        val rawMapper = { value: Float -> value }
        val editor = PreferenceEditor.forType(Float::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 29,
            ),
        ))
    }

    /**
     * String setting from defaults.centerPointAnchor. With index 0 it starts the last run of
     * indexes, which goes up to 3 at useMilitaryTimeFormat.
     */
    val centerPointAnchor: ObservableValue<String> = run {
        val definition = defaults.centerPointAnchor
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: String -> value }
        val rawMapper = { value: String -> value }
        val editor = PreferenceEditor.forType(String::class.java)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 0,
            ),
        ))
    }

    /**
     * Boolean flag from defaults.drawBitmapBounds, index 1.
     */
    val drawBitmapBounds: ObservableValue<Boolean> = run {
        val definition = defaults.drawBitmapBounds
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Boolean -> value }
        val rawMapper = { value: Boolean -> value }
        val editor = PreferenceEditor.forType(Boolean::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 1,
            ),
        ))
    }

    /**
     * Boolean flag from defaults.android12BetaWarningDismissed, index 2.
     */
    val android12BetaWarningDismissed: ObservableValue<Boolean> = run {
        val definition = defaults.android12BetaWarningDismissed
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Boolean -> value }
        val rawMapper = { value: Boolean -> value }
        val editor = PreferenceEditor.forType(Boolean::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 2,
            ),
        ))
    }

    /**
     * Boolean flag from defaults.useMilitaryTimeFormat, the last setting built. Its getter below
     * is the override whose name matches its property.
     */
    val useMilitaryTimeFormat: ObservableValue<Boolean> = run {
        val definition = defaults.useMilitaryTimeFormat
        val preferences = sharedPreferences
        val sources = storeRegistry
        val mapper = { value: Boolean -> value }
        val rawMapper = { value: Boolean -> value }
        val editor = PreferenceEditor.forType(Boolean::class.javaObjectType)
        val liveData = PrefLiveDataFactory.create(
            definition = definition,
            valueEditor = editor,
            sharedPreferences = preferences,
            sources = sources,
        )
        val value = if (preferences != null) {
            PrefReader.read(definition, editor, preferences, definition.key)
        } else {
            definition.defaultValue()
        }
        mapper(value)
        bind(ObservableValueImpl(
            definition.key,
            mapLiveData(liveData, mapper),
            value,
            PreferenceWriter3(
                sharedPreferences = preferences,
                valueEditor = editor,
                rawMapper = rawMapper,
                observable = liveData,
                index = 3,
            ),
        ))
    }

    /**
     * Returns the favorites setting object, so values read or written through this getter use
     * defaults.favorites's entry and share that setting's stream.
     */
    override fun getAppTitle(): ObservableValue<String> = favorites

    /**
     * Backed by blurHomeWallpaper; a write here changes the Boolean stored for that definition.
     */
    override fun isBannerVisible(): ObservableValue<Boolean> = blurHomeWallpaper

    /**
     * Returns the tintSystemBars object itself, so this getter and that property share one set of
     * observers.
     */
    override fun isCompactMode(): ObservableValue<Boolean> = tintSystemBars

    /**
     * Backed by the Double postDragRotationIntensity setting.
     */
    override fun getTextScale(): ObservableValue<Double> = postDragRotationIntensity

    /**
     * Returns currentDesignId, whose String is stored and handed out unchanged.
     */
    override fun getFontFamily(): ObservableValue<String> = currentDesignId

    /**
     * Backed by the single-finger swipeDownTrigger String.
     */
    override fun getAccentColor(): ObservableValue<String> = swipeDownTrigger

    /**
     * Backed by swipeDownThreeFingersTrigger.
     */
    override fun getBackgroundColor(): ObservableValue<String> = swipeDownThreeFingersTrigger

    /**
     * Backed by swipeDownMultiTrigger.
     */
    override fun getIconPack(): ObservableValue<String> = swipeDownMultiTrigger

    /**
     * Backed by twoFingerTapTrigger.
     */
    override fun getSortOrder(): ObservableValue<String> = twoFingerTapTrigger

    /**
     * Backed by swipeUpThreeFingersTrigger.
     */
    override fun getFilterTag(): ObservableValue<String> = swipeUpThreeFingersTrigger

    /**
     * Backed by acceptedTerms, the flag whose writer gets index 0.
     */
    override fun isGridLayout(): ObservableValue<Boolean> = acceptedTerms

    /**
     * Backed by rotateOnVisibilityChange.
     */
    override fun isShowLabels(): ObservableValue<Boolean> = rotateOnVisibilityChange

    /**
     * Returns the property named animated, whose storage comes from defaults.powerSaverInfoClosed.
     */
    override fun isAnimated(): ObservableValue<Boolean> = animated

    /**
     * Backed by swipeUpTwoFingersTrigger.
     */
    override fun getHomeScreen(): ObservableValue<String> = swipeUpTwoFingersTrigger

    /**
     * Backed by centerPointAnchor.
     */
    override fun getLaunchPage(): ObservableValue<String> = centerPointAnchor

    /**
     * Backed by nextWallpaperItemId.
     */
    override fun getNavStyle(): ObservableValue<String> = nextWallpaperItemId

    /**
     * Backed by crashTrackingEnabled.
     */
    override fun isSearchVisible(): ObservableValue<Boolean> = crashTrackingEnabled

    /**
     * Returns the setting whose property name matches this getter.
     */
    override fun isUseMilitaryTimeFormat(): ObservableValue<Boolean> = useMilitaryTimeFormat

    /**
     * Backed by the Double flickSensitivity setting, which is separate from the flickEnabled flag.
     */
    override fun getZoomLevel(): ObservableValue<Double> = flickSensitivity

    /**
     * Backed by the Int tutorialClosedIndex setting.
     */
    override fun getPageSize(): ObservableValue<Int> = tutorialClosedIndex

    /**
     * Backed by the Double rotationEffectSensitivity setting.
     */
    override fun getSpacing(): ObservableValue<Double> = rotationEffectSensitivity

    /**
     * Backed by the Double tiltSensitivity setting.
     */
    override fun getPadding(): ObservableValue<Double> = tiltSensitivity

    /**
     * Backed by pinchInTrigger.
     */
    override fun getDateFormat(): ObservableValue<String> = pinchInTrigger

    /**
     * Returns showToastOnWallpaperChange.
     */
    override fun isWallpaperChangeToastEnabled(): ObservableValue<Boolean> = showToastOnWallpaperChange

    /**
     * Backed by currentWallpaperItemId, not by the preview id.
     */
    override fun getTimeFormat(): ObservableValue<String> = currentWallpaperItemId

    /**
     * Backed by android12BetaWarningDismissed.
     */
    override fun isHeaderShown(): ObservableValue<Boolean> = android12BetaWarningDismissed

    /**
     * Backed by animateWallpaper.
     */
    override fun isCacheEnabled(): ObservableValue<Boolean> = animateWallpaper

    /**
     * Backed by drawBitmapBounds.
     */
    override fun isPreviewEnabled(): ObservableValue<Boolean> = drawBitmapBounds

    /**
     * Backed by swipeDownTwoFingersTrigger.
     */
    override fun getLocale(): ObservableValue<String> = swipeDownTwoFingersTrigger

    /**
     * Returns themeSetting, the one getter typed ConstantEnum. Its value is converted from the
     * stored name by valueOf, so an unknown stored name fails when the store is built, not when
     * this getter is called.
     */
    override fun getSubscriptionInfo(): ObservableValue<ConstantEnum> = themeSetting

    /**
     * Backed by spinOnSingleFingerTap.
     */
    override fun isNotifyEnabled(): ObservableValue<Boolean> = spinOnSingleFingerTap

    /**
     * Returns the autoSave property, whose entry is keyed by defaults.noCutoutPresetDismissed.
     */
    override fun isAutoSave(): ObservableValue<Boolean> = autoSave

    /**
     * Backed by flickEnabled.
     */
    override fun isSpellCheck(): ObservableValue<Boolean> = flickEnabled

    /**
     * Backed by overviewInfoClosed.
     */
    override fun isSwipeEnabled(): ObservableValue<Boolean> = overviewInfoClosed

    /**
     * Backed by useDarkRemixDuringDarkTheme.
     */
    override fun isHapticsOn(): ObservableValue<Boolean> = useDarkRemixDuringDarkTheme

    /**
     * Backed by tutorialFeedDismissed.
     */
    override fun isScrollSnap(): ObservableValue<Boolean> = tutorialFeedDismissed

    /**
     * Returns the setting built by booleanSetting from defaults.gesturesEnabled.
     */
    override fun isGesturesEnabled(): ObservableValue<Boolean> = gesturesEnabled

    /**
     * Returns the other booleanSetting result, built from defaults.solmeNixEnabled.
     */
    override fun isSolmeNixEnabled(): ObservableValue<Boolean> = solmeNixEnabled

    /**
     * Backed by currentPreviewWallpaperItemId.
     */
    override fun getCurrency(): ObservableValue<String> = currentPreviewWallpaperItemId

    /**
     * Backed by the Int renderGray setting, not its lock-screen counterpart.
     */
    override fun getMaxItems(): ObservableValue<Int> = renderGray

    /**
     * Backed by doubleTapTrigger.
     */
    override fun getRegion(): ObservableValue<String> = doubleTapTrigger

    /**
     * Backed by useHomePagingScreen.
     */
    override fun isWidgetEnabled(): ObservableValue<Boolean> = useHomePagingScreen

    /**
     * Backed by the Float scheduledChangeTypeProbability setting, the only Float in this class.
     */
    override fun getBrightness(): ObservableValue<Float> = scheduledChangeTypeProbability

    /**
     * Backed by the Int renderBlur setting.
     */
    override fun getColumnCount(): ObservableValue<Int> = renderBlur

    /**
     * Backed by centerWallpaperOnHomeScreen.
     */
    override fun isTipsVisible(): ObservableValue<Boolean> = centerWallpaperOnHomeScreen

    /**
     * Backed by nextWallpaperUseFavorites.
     */
    override fun isLegacyMode(): ObservableValue<Boolean> = nextWallpaperUseFavorites

    /**
     * Backed by swipeUpMultiTrigger.
     */
    override fun getProfileImage(): ObservableValue<String> = swipeUpMultiTrigger

    /**
     * Backed by dimDuringDarkTheme.
     */
    override fun isExperimental(): ObservableValue<Boolean> = dimDuringDarkTheme

    /**
     * Backed by pinchOutTrigger.
     */
    override fun getSupportEmail(): ObservableValue<String> = pinchOutTrigger

    /**
     * Backed by tiltInvertVertical.
     */
    override fun isDebugOverlay(): ObservableValue<Boolean> = tiltInvertVertical

    /**
     * Backed by the Long scheduledChangeTimeGap setting, the only Long in this class.
     */
    override fun getRetentionDays(): ObservableValue<Long> = scheduledChangeTimeGap

    /**
     * Backed by threeFingerTapTrigger.
     */
    override fun getBuildTag(): ObservableValue<String> = threeFingerTapTrigger

    /**
     * Backed by pauseAnimDuringBatterySaver.
     */
    override fun isMetricsOn(): ObservableValue<Boolean> = pauseAnimDuringBatterySaver

    /**
     * Backed by tiltInvertHorizontal.
     */
    override fun isAudioOn(): ObservableValue<Boolean> = tiltInvertHorizontal

    /**
     * Backed by centerWallpaperOnLockScreen.
     */
    override fun isMotionReduced(): ObservableValue<Boolean> = centerWallpaperOnLockScreen

    /**
     * Backed by darkThemeUsesBlack.
     */
    override fun isHighContrast(): ObservableValue<Boolean> = darkThemeUsesBlack

    /**
     * Backed by the Int renderDim setting.
     */
    override fun getHistorySize(): ObservableValue<Int> = renderDim

    /**
     * Backed by contextualSpin.
     */
    override fun isKeepScreenOn(): ObservableValue<Boolean> = contextualSpin

    /**
     * Backed by the single-finger swipeUpTrigger.
     */
    override fun getDefaultTab(): ObservableValue<String> = swipeUpTrigger

    /**
     * Backed by tiltEnabled.
     */
    override fun isLargeText(): ObservableValue<Boolean> = tiltEnabled

    /**
     * Backed by fourFingerTapTrigger.
     */
    override fun getHelpUrl(): ObservableValue<String> = fourFingerTapTrigger
}
