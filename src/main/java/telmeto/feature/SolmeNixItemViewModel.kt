/*
 * Drives one meter widget: a value from the attached meter source comes in through levelObserver
 * and becomes an over-limit flag, a surplus level and a surplus label, each published as LiveData
 * through the SolmeNixSource methods. setMeterSource swaps the source by removing levelObserver
 * from the old one, storing the new one and observing it with observeForever, and refreshEvents
 * fires on each bind and on each over-limit flip. The limit comes from
 * solmeNixConstants.lastLevel, so when that is null the observer does nothing. The prediction
 * methods combine the active feature's minimum level with currentLevel.
 */
package telmeto.feature

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import calc.computeDurationMillis
import calc.resolveFeatureValue
import com.telmeto.swirlwalls.R
import events.MutableState
import solmenix.FeatureInfo
import solmenix.SolmeNixConstants
import solmenix.SolmeNixData
import solmenix.SolmeNixManager
import solmenix.SolmeNixSource
import solmenix.SolmeNixState
import levels.getMinimumLevel
import levels.surplusNeeded
import strings.DurationFormat as DurationStyle
import strings.StringRepository
import app.view.util.updateValueIfNew
import utils.computeFeatureRequirement
import javax.inject.Inject

class SolmeNixItemViewModel @Inject constructor(
    private val solmeNixConstants: SolmeNixConstants,
    private val solmeNixState: SolmeNixState,
    val stringRepository: StringRepository,
    private val solmeNixManager: SolmeNixManager
) : ViewModel(), LifecycleObserver, SolmeNixSource {
    /**
     * Only read through getActiveFeature, which hides it once solmeNixManager.consumeFeature
     * accepts it.
     */
    var feature: WallpaperTier? = null
    /** The meter behind this widget, for the hosting fragment's post-watch message. */
    val manager: SolmeNixManager get() = solmeNixManager
    /**
     * Null until setMeterSource is called, so the bind in init attaches nothing and only fires
     * refreshEvents.
     */
    private var meterSource: SolmeNixData? = null;
    val events: MutableState<Unit> = MutableState();
    private val level: MutableLiveData<Double> = MutableLiveData();
    private val surplusLevel: MutableLiveData<Double> = MutableLiveData();
    private val overLimit: MutableLiveData<Boolean> = MutableLiveData();
    private val label: MutableLiveData<String> = MutableLiveData();
    val refreshEvents: MutableLiveData<Unit> = MutableLiveData();
    /**
     * Skips the whole update while lastLevel is null, so none of the meter's LiveData gets a value
     * then.
     */
    private val levelObserver: Observer<Double> = Observer {
        val minimum = solmeNixConstants.lastLevel ?: return@Observer
        // Over the limit if the value has reached the minimum or its prediction passes it, for
        // example with minimum 10 a value of 8 predicted to 11 counts; predictLevel goes through
        // getActiveFeature, which calls consumeFeature.
        val isOverLimit = it >= minimum || predictLevel(it).first > minimum
        // The old flag is read before the update so that a flip can be seen and announced on
        // refreshEvents.
        val oldOverLimit = overLimit.value
        overLimit.updateValueIfNew(isOverLimit)
        if (oldOverLimit != isOverLimit) {
            refreshEvents.setValue(Unit)
        }

        // For example a value of 12 with minimum 10 gives surplus 2, and the surplus branch runs;
        // a value equal to the minimum takes the empty branch.
        val surplus = it - minimum
        val surplusDuration = it.computeDurationMillis(minimum, getDuration())
        if (surplus > 0) {
            // The surplus level shown comes from the shared solmeNixState, not from the surplus
            // computed here, and is 0.0 while that state has no value.
            surplusLevel.updateValueIfNew(solmeNixState.surplusLevel.value ?: 0.0);
            label.updateValueIfNew(stringRepository.getPhrase(R.string.surplus_meter_label).apply {
                put(
                    "duration",
                    stringRepository.formatDuration(surplusDuration, false,
                        DurationStyle.Abbreviated)
                )
            }.formatToString())
        } else {
            surplusLevel.updateValueIfNew(0.0)
            label.updateValueIfNew(stringRepository.getString(R.string.surplus_meter_empty_label))
        }
        // The raw level is published after the derived values.
        level.updateValueIfNew(it)
    }

    init {
        bindSource();
    }

    override fun getLevel(): LiveData<Double> = level
    override fun getEnabledState(): LiveData<Boolean> {
        return solmeNixState.lowMeterVisible;
    }

    override fun getSurplusLevel(): LiveData<Double> {
        return surplusLevel;
    }

    override fun getOverLimit(): LiveData<Boolean> {
        return overLimit;
    }

    /**
     * A nonzero level maps to level plus computeFraction(level); at zero the surplus is used
     * instead, for example surplus 15, minimum 10 and a resolved fallback of 5 give 1.0.
     */
    override fun levelToPosition(level: Double, surplusLevel: Double): Float {
        return (if (level != 0.0) level + solmeNixState.computeFraction(level)
        else {
            (surplusLevel - getMinLevel()) / solmeNixConstants.fallback.resolveFeatureValue(minLevel = 0.0, duration = getDuration())
        }).toFloat();
    }

    /**
     * Falls back to -1.0 when no tiers define a last level.
     */
    override fun getMinLevel(): Double = solmeNixConstants.lastLevel ?: -1.0;
    override fun getMilestones(): List<FeatureInfo> {
        return solmeNixConstants.tiers ?: emptyList();
    }

    override fun getDuration(): Double = solmeNixConstants.getWindowHours();
    override fun getActiveFeature(): WallpaperTier? {
        val feature = feature ?: return null
        if (solmeNixManager.consumeFeature(feature)) return null;
        return feature;
    }

    override fun getSurplusLabel(): LiveData<String> = label
    override fun onFeatureSelected(tier: WallpaperTier) {
        // no op;
    }

    override fun featureLevel(tier: WallpaperTier): Double? {
        return tier.getMinimumLevel(solmeNixConstants);
    }

    override fun featureName(tier: WallpaperTier): String {
        return stringRepository.getFeatureName(tier, false);
    }

    /**
     * True only when a source is attached and it reports isLicensed as true.
     */
    override fun isSourceReady(): Boolean {
        return meterSource?.isLicensed == true;
    }

    /**
     * Reads the latest level value, which may still be null before the source has sent anything.
     */
    override fun currentLevel(): Double {
        return solmeNixConstants.getRate(solmeNixConstants.surplusNeeded(level.value));
    }

    /**
     * With an active feature, the value is futureBump plus requirement times currentLevel, for
     * example bump 2, requirement 3 and current 1.5 give 6.5 with requirement 3; otherwise the
     * count is 1.
     */
    override fun predictLevel(futureBump: Double): Pair<Double, Int> {
        val min = getActiveFeature()?.getMinimumLevel(solmeNixConstants);
        if (min != null) {
            val requirement = min.computeFeatureRequirement(futureBump, currentLevel());
            val predictedSurplus = futureBump + (requirement * currentLevel());
            return predictedSurplus to requirement;
        }
        return futureBump + currentLevel() to 1;
    }

    fun setMeterSource(source: SolmeNixData) {
        // Unbinding first stops the old source's LiveData from feeding levelObserver alongside the
        // new one.
        unbindSource()
        meterSource = source
        bindSource();
    }

    override fun unbindSource() {
        meterSource?.valueLiveData?.removeObserver(levelObserver)
    }

    /**
     * Runs only while this view model is registered as a lifecycle observer, and only asks an
     * attached source to refresh.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onLifecycleResume() {
        meterSource?.refresh()
    }

    fun bindSource() {
        // observeForever has no owner, so the observer stays attached until unbindSource removes
        // it.
        meterSource?.valueLiveData?.observeForever(levelObserver)
        refreshEvents.setValue(Unit)
    }
}
