/*
 * Backs up and restores a fixed set of user preferences through the platform backup service.
 * onCreate builds four key lists, one per value type, and getPrefKeyGroups returns them in a fixed
 * order. onBackup serializes each list's stored prefs as "key,value" byte arrays into one entity.
 * onRestore parses each entity's values by its type index and pushes them into the helper's value
 * holders. The group order is shared by backup and restore, so reordering groups changes how
 * existing backups are read.
 */
package telmeto.ui

import telmeto.application.MainApplication
import android.app.backup.BackupAgent
import android.app.backup.BackupDataInput
import android.app.backup.BackupDataOutput
import android.os.Build
import android.os.ParcelFileDescriptor
import theme.ConstantEnum
import logging.Logger
import app.prefs2.AppPreferences2
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.ObjectStreamClass
import javax.inject.Inject
import preferences.UserPrefsBackupHelper
import preferences.PreferenceFlows

class PreferenceBackupAgent : BackupAgent() {

    @Inject
    lateinit var userPreferences: PreferenceFlows

    @Inject
    lateinit var preferenceDefaults: AppPreferences2

    @Inject
    lateinit var userPrefsBackupHelper: UserPrefsBackupHelper

    lateinit var stringPrefs: List<String>
    lateinit var intPrefs: List<String>
    lateinit var boolPrefs: List<String>
    lateinit var doublePrefs: List<String>

    /**
     * Every key list is read from the injected preferenceDefaults, so that field must be set
     * before these lists are built. Until onCreate runs, the lateinit lists and getPrefKeyGroups
     * throw.
     */
    override fun onCreate() {
        Logger.debug("onCreate()")
        val app = this.applicationContext as MainApplication
        app.prepare()
        app.backupRegistry.register(this)

        stringPrefs = listOf(
            preferenceDefaults.theme.key,
            preferenceDefaults.currentWallpaperItemId.key,
            preferenceDefaults.currentDesignId.key,
            preferenceDefaults.nextWallpaperItemId.key,
            preferenceDefaults.currentPreviewWallpaperItemId.key,
            preferenceDefaults.unlabeledStringTwo.key,
            preferenceDefaults.unlabeledStringThree.key,
            preferenceDefaults.favorites.key,
            preferenceDefaults.doubleTapTrigger.key,
            preferenceDefaults.twoFingerTapTrigger.key,
            preferenceDefaults.threeFingerTapTrigger.key,
            preferenceDefaults.fourFingerTapTrigger.key,
            preferenceDefaults.swipeUpTrigger.key,
            preferenceDefaults.swipeUpTwoFingersTrigger.key,
            preferenceDefaults.swipeUpThreeFingersTrigger.key,
            preferenceDefaults.swipeUpMultiTrigger.key,
            preferenceDefaults.swipeDownTrigger.key,
            preferenceDefaults.swipeDownTwoFingersTrigger.key,
            preferenceDefaults.swipeDownThreeFingersTrigger.key,
            preferenceDefaults.swipeDownMultiTrigger.key,
            preferenceDefaults.pinchInTrigger.key,
            preferenceDefaults.pinchOutTrigger.key
        )

        intPrefs = listOf(
            preferenceDefaults.renderDim.key,
            preferenceDefaults.tutorialClosedIndex.key
        )

        boolPrefs = listOf(
            preferenceDefaults.darkThemeUsesBlack.key,
            preferenceDefaults.centerWallpaperOnHomeScreen.key,
            preferenceDefaults.centerWallpaperOnLockScreen.key,
            preferenceDefaults.tiltEnabled.key,
            preferenceDefaults.tiltInvertHorizontal.key,
            preferenceDefaults.tiltInvertVertical.key,
            preferenceDefaults.flickEnabled.key,
            preferenceDefaults.useDarkRemixDuringDarkTheme.key,
            preferenceDefaults.dimDuringDarkTheme.key,
            preferenceDefaults.tintSystemBars.key,
            preferenceDefaults.nextWallpaperUseFavorites.key,
            preferenceDefaults.acceptedTerms.key,
            preferenceDefaults.rotateOnVisibilityChange.key,
            preferenceDefaults.showToastOnWallpaperChange.key,
            preferenceDefaults.pauseAnimDuringBatterySaver.key,
            preferenceDefaults.tutorialFeedDismissed.key
        )

        doublePrefs = listOf(
            preferenceDefaults.tiltSensitivity.key,
            preferenceDefaults.flickSensitivity.key,
            preferenceDefaults.rotationEffectSensitivity.key
        )
    }

    /**
     * Each list's position is its type index: 0 strings, 1 ints, 2 booleans, 3 floating-point
     * values. Both onBackup and onRestore rely on it.
     */
    fun getPrefKeyGroups(): List<List<String>> {
        return listOf(stringPrefs, intPrefs, boolPrefs, doublePrefs)
    }

    /**
     * Wraps the restore bytes so that deserializing any class other than the list and byte-array
     * classes written by onBackup fails with InvalidClassException.
     */
    private fun prefListInputStream(input: InputStream): ObjectInputStream {
        val allowed = setOf("java.util.ArrayList", "[B", "kotlin.collections.EmptyList")
        return object : ObjectInputStream(input) {
            override fun resolveClass(desc: ObjectStreamClass): Class<*> {
                if (desc.name !in allowed) {
                    throw InvalidClassException(desc.name, "Unexpected class in backup data")
                }
                return super.resolveClass(desc)
            }
        }
    }

    /**
     * Writes all the prefs to the `data` output, one entity per value type.
     */
    override fun onBackup(
        oldState: ParcelFileDescriptor,
        data: BackupDataOutput,
        newState: ParcelFileDescriptor
    ) {
        Logger.debug("onBackup()")
        // From API 24 on, the "user_prefs" file is read from device-protected storage; older
        // versions use normal app storage.
        val context =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                applicationContext.createDeviceProtectedStorageContext()
            } else {
                applicationContext
            }

        val prefs = context.getSharedPreferences("user_prefs", MODE_PRIVATE)
        try {
            // Every group yields one entity, even when none of its keys are stored, in which case
            // an empty list is serialized.
            for ((index, keys) in getPrefKeyGroups().withIndex()) {
                val byteStream = ByteArrayOutputStream()
                val outputStream = ObjectOutputStream(byteStream)
                // Each stored pref is written as "key,value"; the group index tells the value type
                outputStream.writeObject(
                    when (index) {
                        // Keys missing from the file are left out rather than written with a
                        // default, so restore only sets prefs that existed. A string pref k
                        // holding v becomes the bytes of "k,v".
                        0 -> keys.mapNotNull { key ->
                            if (prefs.contains(key))
                                "$key,${prefs.getString(key, "")}".toByteArray()
                            else
                                null
                        }
                        1 -> keys.mapNotNull { key ->
                            if (prefs.contains(key))
                                "$key,${prefs.getInt(key, -1)}".toByteArray()
                            else
                                null
                        }
                        2 -> keys.mapNotNull { key ->
                            if (prefs.contains(key))
                                "$key,${prefs.getBoolean(key, false)}".toByteArray()
                            else
                                null
                        }
                        // This group is read with getFloat, so its prefs must be stored as floats.
                        3 -> keys.mapNotNull { key ->
                            if (prefs.contains(key))
                                "$key,${prefs.getFloat(key, -1f)}".toByteArray()
                            else
                                null
                        }
                        else -> emptyList()
                    }
                )
                val buffer = byteStream.toByteArray()
                val len = buffer.size
                // The header key carries the group index, such as test_backup_key_2 for booleans,
                // which onRestore uses to pick the parser.
                data.writeEntityHeader("test_backup_key_$index", len)
                data.writeEntityData(buffer, len)
            }
        } catch (e: IOException) {
            // The error is logged, then rethrown so the failure reaches the caller of onBackup.
            Logger.error(e)
            throw e
        }

    }

    /**
     * Restores the prefs from the `data` input.
     */
    override fun onRestore(
        data: BackupDataInput,
        appVersionCode: Int,
        newState: ParcelFileDescriptor
    ) {
        Logger.debug("onRestore()")
        // Prefs from all entities are merged into one map before any is applied, and a key seen
        // twice keeps the later value.
        val allRestoredPrefs = mutableMapOf<String, Any>()
        // Loop over the entities in the restore set and collect their prefs
        while (data.readNextHeader()) {
            val dataBuf = ByteArray(data.dataSize)
            data.readEntityData(dataBuf, 0, data.dataSize)
            val byteStream = ByteArrayInputStream(dataBuf)
            val inputStream = prefListInputStream(byteStream)
            // A class outside the allowed set makes readObject throw before this cast.
            val thisPrefs = inputStream.readObject() as List<ByteArray>
            thisPrefs.forEach { thisPref ->
                val parts = String(thisPref).split(',', limit = 2)
                val mapKey = parts[0]
                val mapValue = parts[1]
                // The entity key's suffix picks the parser by group index. The int and float
                // groups throw on text that does not parse, such as "abc".
                val v: Any? = when (data.key.substringAfter("test_backup_key_")) {
                    "0" -> mapValue
                    "1" -> mapValue.toInt()
                    "2" -> mapValue.toBoolean()
                    "3" -> mapValue.toFloat()
                    else -> null
                } ?: data.skipEntityData()

                v?.let {
                    allRestoredPrefs[mapKey] = it
                }
            }
        }
        Logger.debugFormat(
            "[backuprestore] allRestoredPrefs=%s",
            allRestoredPrefs
        )
        // Values are applied only after every entity is read, so a parse error above leaves all
        // prefs unchanged.
        allRestoredPrefs.forEach { (key, value) ->
            // The first key of the helper's source map holds an enum value
            if (key == userPrefsBackupHelper.source.keys.first()) {
                // The stored string must name a ConstantEnum constant, since valueOf throws for
                // any other text.
                userPrefsBackupHelper.source.getValue(key).value =
                    ConstantEnum.valueOf(value as String)
            } else {
                // The value's runtime type picks the helper map. Keys the map lacks are skipped,
                // and floats are widened to Double for the holder map.
                when (value) {
                    is String -> userPrefsBackupHelper.category[key]?.value = value
                    is Int -> userPrefsBackupHelper.event[key]?.value = value
                    is Boolean -> userPrefsBackupHelper.errorCode[key]?.value = value
                    is Float -> userPrefsBackupHelper.holder[key]?.value = value.toDouble()
                }
            }
        }
    }
}
