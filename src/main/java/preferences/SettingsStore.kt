/*
 * Exposes each setting as an observable value, backed by two SharedPreferences stores searched as
 * one source. Each property is built in three steps: migrated picks a default from whatever value
 * is already stored, observe wraps the spec in LiveData plus a write-back lambda, and bindToBridge
 * hands the result to the bridge manager. Kotlin runs the property initializers in declaration
 * order, so all of this happens once, during construction, for each property in turn.
 */
package preferences

import action.prefs.ObservableValueImpl
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import bridge.BridgeManager
import app.prefs2.AppPreferences2
import livedata.transform
import app.preference.PrefReader
import theme.ConstantEnum
import app.cancel.ObservableValue
import app.cancel.PrefLiveDataFactory
import app.cancel.PrefSpec
import app.cancel.PreferenceEditor
import app.cancel.PreferenceSourceList

class SettingsStore(
    defaults: AppPreferences2,
    val userSharedPreferences: SharedPreferences,
    val assetGateSharedPreferences: SharedPreferences,
    private val pelraDexPreferenceManager: BridgeManager
) : PreferenceFlows {

    /**
     * This must stay declared above every property because observe reads it while those properties
     * initialize. Placed lower, it would still be null when observe runs.
     */
    val prefsDataStore: PreferenceSourceList =
        PreferenceSourceList(listOf(userSharedPreferences, assetGateSharedPreferences))

    /**
     * Unlike the other properties, this one skips migrated, so its initial value is always the
     * spec's own default. Stored text is turned into the enum by valueOf and written back by name,
     * and valueOf throws for a string that matches no constant.
     */
    override val sessionState: ObservableValue<ConstantEnum> =
        bindToBridge(defaults.theme.observe({ ConstantEnum.valueOf(it) }, { it.name }))

    /**
     * Each property below follows the same pattern. The value type comes from the declared type,
     * which the reified T in migrated and observe picks up to choose a PreferenceEditor.
     */
    override val pinEnabled: ObservableValue<Boolean> =
        bindToBridge(migrated(defaults.darkThemeUsesBlack).observe())

    override val languageCode: ObservableValue<String> =
        bindToBridge(migrated(defaults.currentWallpaperItemId).observe())

    override val themeName: ObservableValue<String> =
        bindToBridge(migrated(defaults.fontFamilyName).observe())
    override val fontFamily: ObservableValue<String> =
        bindToBridge(migrated(defaults.themePresetId).observe())
    override val region: ObservableValue<String> =
        bindToBridge(migrated(defaults.countryCode).observe())
    override val vibrationEnabled: ObservableValue<Boolean> =
        bindToBridge(migrated(defaults.isFirstLaunch).observe())
    override val soundEnabled: ObservableValue<Boolean> =
        bindToBridge(migrated(defaults.hasSeenWelcome).observe())
    override val autoUpdate: ObservableValue<Boolean> =
        bindToBridge(migrated(defaults.insecureBlockBelowCourse).observe())
    override val scaleFactor: ObservableValue<Double> =
        bindToBridge(migrated(defaults.fontScale).observe())
    override val hapticFeedback: ObservableValue<Boolean> =
        bindToBridge(migrated(defaults.inAppReviewPrompted).observe())
    override val keepScreenOn: ObservableValue<Boolean> =
        bindToBridge(migrated(defaults.createLabelInputSoundEnabled).observe())
    override val offlineMode: ObservableValue<Boolean> =
        bindToBridge(migrated(defaults.visitingMode).observe())
    override val textScale: ObservableValue<Double> =
        bindToBridge(migrated(defaults.scrollSpeed).observe())
    override val gestureNav: ObservableValue<Boolean> =
        bindToBridge(migrated(defaults.isAdmin).observe())
    override val reduceMotion: ObservableValue<Boolean> =
        bindToBridge(migrated(defaults.courseAvailableNotifyOn).observe())
    override val betaChannel: ObservableValue<Boolean> =
        bindToBridge(migrated(defaults.cachedUserIsPremium).observe())
    override val screenReader: ObservableValue<Boolean> =
        bindToBridge(migrated(defaults.device_registered_at).observe())
    override val showHints: ObservableValue<Boolean> =
        bindToBridge(migrated(defaults.interleavePracticeEnabled).observe())
    override val cdnHost: ObservableValue<String> =
        bindToBridge(migrated(defaults.imageBaseUrl).observe())
    override val logFilePath: ObservableValue<String> =
        bindToBridge(migrated(defaults.logFilePath).observe())
    override val apiBaseUrl: ObservableValue<String> =
        bindToBridge(migrated(defaults.baseUrlOverride).observe())
    override val powerSaver: ObservableValue<Boolean> =
        bindToBridge(migrated(defaults.continuousEditEnabled).observe())
    override val dataSaver: ObservableValue<Boolean> =
        bindToBridge(migrated(defaults.refundPolicyShown).observe())
    override val preloadEnabled: ObservableValue<Boolean> =
        bindToBridge(migrated(defaults.wallpaperFirstMigrationDone).observe())
    override val brightness: ObservableValue<Double> =
        bindToBridge(migrated(defaults.gradingGateWarnDismissed).observe())
    override val volume: ObservableValue<Double> =
        bindToBridge(migrated(defaults.observerErrorCount).observe())
    override val wifiOnly: ObservableValue<Boolean> =
        bindToBridge(migrated(defaults.safeClasspathDone).observe())
    override val retryCount: ObservableValue<Int> =
        bindToBridge(migrated(defaults.abandonedCourseCount).observe())
    override val darkMode: ObservableValue<Boolean> =
        bindToBridge(migrated(defaults.imagesDownloadingNotifyOn).observe())
    override val fontSize: ObservableValue<Int> =
        bindToBridge(migrated(defaults.rateAfterCannedResponseDelay).observe())
    override val analyticsEnabled: ObservableValue<Boolean> =
        bindToBridge(migrated(defaults.soundCategoryEnabled_notification_exam_reminder).observe())
    override val tutorialShown: ObservableValue<Boolean> =
        bindToBridge(migrated(defaults.inbox_notif_prefs_migrated_v260).observe())
    override val maxItems: ObservableValue<Int> =
        bindToBridge(migrated(defaults.pullToRefreshCount).observe())
    override val compactView: ObservableValue<Boolean> =
        bindToBridge(migrated(defaults.soundCategoryEnabled_notification_card_update).observe())
    override val syncEnabled: ObservableValue<Boolean> =
        bindToBridge(migrated(defaults.wallpaperTintColor).observe())
    override val notificationsEnabled: ObservableValue<Boolean> =
        bindToBridge(migrated(defaults.major_releases_notify_on).observe())
    override val cacheTtl: ObservableValue<Long> =
        bindToBridge(migrated(defaults.selectedCardTheme).observe())
    override val lineSpacing: ObservableValue<Float> =
        bindToBridge(migrated(defaults.failbackProxyBaseUrl).observe())

    override val accountToken: ObservableValue<String> =
        bindToBridge(migrated(defaults.authToken).observe())
    override val privacyMode: ObservableValue<Boolean> =
        bindToBridge(migrated(defaults.analyticsEnabled).observe())
    override val highContrast: ObservableValue<Boolean> =
        bindToBridge(migrated(defaults.animationsEnabled).observe())
    override val extraOptionEnabled: ObservableValue<Boolean> =
        bindToBridge(migrated(defaults.extraOption).observe())

    // A value already stored in the user or asset-gate preferences replaces the spec's default.
    private inline fun <reified T : Any> migrated(spec: PrefSpec<T>): PrefSpec<T> {
        // The editor type is resolved before the branch because both stored-value branches need it
        // to read the raw entry.
        val type = PreferenceEditor.forType(T::class.java)
        // User preferences are checked first, so a key present in both stores takes its default
        // from the user store. For example, if the user store holds true and the asset-gate store
        // holds false, the rebuilt spec carries true.
        return if (spec.key() in userSharedPreferences) {
            PrefSpec(spec.key(), PrefReader.read(spec, type, userSharedPreferences, spec.key()))
        } else if (spec.key() in assetGateSharedPreferences) {
            PrefSpec(spec.key(), PrefReader.read(spec, type, assetGateSharedPreferences, spec.key()))
        } else {
            // With the key in neither store, the original spec, including its default provider, is
            // kept unchanged.
            spec
        }
    }

    /**
     * Identity mappers make the observed and stored types the same.
     */
    private inline fun <reified T : Any> PrefSpec<T>.observe(): ObservableValue<T> =
        observe<T, T>({ it }, { it })

    /**
     * Both mappers are noinline because they are stored, in the transform and in the write lambda,
     * rather than called in place; reified T lets T::class.java pick the editor.
     */
    private inline fun <reified T : Any, R> PrefSpec<T>.observe(
        noinline mapper: (T) -> R,
        noinline reverseMapper: (R) -> T
    ): ObservableValue<R> {
        val type = PreferenceEditor.forType(T::class.java)
        // The LiveData reads from prefsDataStore, meaning the combined user and asset-gate list,
        // rather than from a single SharedPreferences.
        val liveData: LiveData<T> = PrefLiveDataFactory.create(this, type, null, prefsDataStore)
        // The initial value comes from the spec's default provider and is not read live from
        // storage. After migrated, that default is already the stored value when one exists. It is
        // passed through mapper so it has the same type as the emitted values.
        val initialValue = mapper(defaultProvider().invoke())
        // Writes flow backwards: a value of type R is turned into T by reverseMapper before being
        // written. So mapper and reverseMapper must undo each other, or a write followed by a read
        // returns a different value.
        return ObservableValueImpl(key(), liveData.transform(mapper), initialValue) { value: R ->
            PrefLiveDataFactory.write(liveData, type, null, reverseMapper(value))
        }
    }

    /**
     * Every property exposes whatever bind returns, not the ObservableValueImpl built by observe,
     * so reads and writes go through the bridge manager's wrapper.
     */
    private fun <T> bindToBridge(value: ObservableValue<T>): ObservableValue<T> =
        pelraDexPreferenceManager.bind(value)
}
