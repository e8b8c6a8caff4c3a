package telmeto.feed.root

import androidx.lifecycle.LiveData
import solmenix.FeatureInfo
import solmenix.SolmeNixSource
import telmeto.feature.WallpaperTier

/**
 * The feature meter as the root feed's meter card reads it, under the feed's names; every
 * [SolmeNixSource] member answers through the feed name of the same value.
 */
interface FeedMeterSource : SolmeNixSource {
    /** The level that unlocks the feature, or null. */
    fun getFeatureCost(feature: WallpaperTier): Double?

    /** The feature's name as the meter texts quote it. */
    fun getFeatureMessage(feature: WallpaperTier): String

    /** The meter level. */
    fun getFeatureLevelLiveData(): LiveData<Double>

    /** Whether the meter shows. */
    fun getMeterVisible(): LiveData<Boolean>

    /** The level shown now. */
    val solmeNixValue: Double

    /** The top of the meter, -1 when unknown. */
    val solmeNixMax: Double

    /** The tiers, in order. */
    val entries: List<FeatureInfo>

    /** The factor between a stored level and the level shown. */
    fun getMeterScale(): Double

    /** The level reached with one more step of delta, with the number of ads it takes. */
    fun addFeatureDelta(delta: Double): Pair<Double, Int>

    /** Whether the meter's source is ready (licensed: every tier open). */
    val shouldShowRefresh: Boolean

    /** The level above the top tier. */
    fun getSolmeNixLiveData(): LiveData<Double>

    /** Whether the surplus meter shows. */
    fun getSignInLiveData(): LiveData<Boolean>

    /** Where a level stands on the surplus meter (0..1). */
    fun calculateFill(current: Double, max: Double): Float

    /** The feature the meter was opened for, or null. */
    fun getCurrentFeature(): WallpaperTier?

    /** The caption of the surplus meter. */
    fun getMeterLabel(): LiveData<String>

    override fun getActiveFeature(): WallpaperTier? = getCurrentFeature()
    override fun getLevel(): LiveData<Double> = getFeatureLevelLiveData()
    override fun getOverLimit(): LiveData<Boolean> = getSignInLiveData()
    override fun currentLevel(): Double = solmeNixValue
    override fun getEnabledState(): LiveData<Boolean> = getMeterVisible()
    override fun featureLevel(tier: WallpaperTier): Double? = getFeatureCost(tier)
    override fun featureName(tier: WallpaperTier): String = getFeatureMessage(tier)
    override fun getDuration(): Double = getMeterScale()
    override fun getMinLevel(): Double = solmeNixMax
    override fun getMilestones(): List<FeatureInfo> = entries
    override fun isSourceReady(): Boolean = shouldShowRefresh
    override fun levelToPosition(level: Double, maxLevel: Double): Float = calculateFill(level, maxLevel)
    override fun predictLevel(amount: Double): Pair<Double, Int> = addFeatureDelta(amount)
    override fun getSurplusLabel(): LiveData<String> = getMeterLabel()
    override fun getSurplusLevel(): LiveData<Double> = getSolmeNixLiveData()
}
