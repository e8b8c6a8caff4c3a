/*
 * Draws a vertical level meter: a feature meter marked with tiers and, above it, an optional
 * surplus meter, each showing an available fill and a lighter preview fill. bind() supplies the
 * data source, lifecycle owner, string repository, coroutine scope and compact mode.
 * refreshLayout() then sizes the meter, creates the border guidelines and places outer tier labels
 * on guidelines tagged with each tier's minimum level. setLevels() stores the current and previous
 * level and runs startAnimation() in a coroutine. That coroutine moves fills by pointing their top
 * edge at a fresh horizontal guideline, adds pooled inner labels, and fades those labels in. The
 * percent getters read guidelines that createGuidelines() makes and refreshLayout() positions, so
 * startAnimation() depends on both having run.
 */
package telmeto.feature

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import app.utils.createGuideline
import app.utils.dpToPx
import app.utils.featureDurationMillis
import app.view.util.animateHighlightingRepeatingView
import support.requireValue
import com.telmeto.swirlwalls.R
import databinding.FeatureMeterBinding
import databinding.FeatureMeterInnerLabelBinding
import databinding.FeatureMeterInnerLineBinding
import databinding.FeatureMeterOuterLabelLeftBinding
import databinding.FeatureMeterOuterLabelRightBinding
import databinding.SurplusMeterBinding
import solmenix.FeatureInfo
import solmenix.SolmeNixColors
import solmenix.SolmeNixSource
import solmenix.SolmeNixViewTierData
import solmenix.InnerLabelViewWrapper
import messages.MessageUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import messages.MessageBuilder
import strings.StringRepository
import strings.DurationFormat as TimeFormat
import app.upgrade.util.toTaldaRex as toContentTier
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlin.math.roundToInt

class SolmeNixView : LinearLayout {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Supplied by bind(); while it is null, startAnimation() launches nothing and animationJob
     * becomes null.
     */
    private var coroutineScope: CoroutineScope? = null
    /**
     * Each startAnimation() call cancels this job before launching a new one, so a new run
     * replaces the previous run instead of interleaving fills and labels with it.
     */
    private var animationJob: Job? = null

    /**
     * True until the first startAnimation() run completes. While it is true, new inner labels
     * start GONE and are faded in one by one; afterwards, labels created later appear VISIBLE at
     * once.
     */
    private var labelsHidden = true

    /**
     * Raw level from setLevels(); while it is null, startAnimation() returns and
     * onAttachedToWindow() does not start it.
     */
    private var level: Double? = null
    /**
     * When this is non-null and differs from the source's live level, the fill animates up from
     * it; every completed run resets it to null.
     */
    private var previousLevel: Double? = null
    /**
     * Compact mode set by bind(): no inner labels, no surplus meter, and the small dimensions and
     * drawables.
     */
    private var isSmall = false

    val colorHelper: SolmeNixColors by lazy { SolmeNixColors(context) }
    /**
     * Pixel margin from a dimension resource. It offsets inner tier labels at the meter's ends and
     * the top tier's tick marker.
     */
    private val adjustMargin: Int
    /**
     * 7 dp rounded to pixels; it offsets the outer label text and icon of the top tier and of the
     * zero tier.
     */
    private val tierMargin: Int

    /**
     * Filled only while useDeferredPreviewAnimation is true; flushDeferredPreviews() starts the
     * queued highlights and empties the list.
     */
    private val deferredPreviews: MutableList<DeferredPreviewAnimation> = mutableListOf()

    var useDeferredPreviewAnimation: Boolean = false

    /**
     * Bounds of the feature meter's inner area as fractions of solmeNixParent's height, where 0 is
     * the top. Every fill and label position is derived from them.
     */
    private var featureTopGuideline: Guideline? = null
    private var featureBottomGuideline: Guideline? = null
    /**
     * The same bounds for the surplus meter inside surplusParent.
     */
    private var surplusTopGuideline: Guideline? = null
    private var surplusBottomGuideline: Guideline? = null

    /**
     * Counter for ids of inner labels and line markers, which get nextViewId + 800; outer labels
     * use index + 500. Example: the first two inner labels get 800 and 801. refreshLayout() resets
     * it to 0.
     */
    private var nextViewId = 0

    /**
     * Null until bind(); formatLevel() returns an empty string until then.
     */
    private var stringRepository: StringRepository? = null

    private val layoutInflater: LayoutInflater by lazy { LayoutInflater.from(context) }
    /**
     * Both bindings are inflated without attaching, during property initialisation, which runs
     * before the constructor body adds their roots.
     */
    private val featureBinding: FeatureMeterBinding =
        FeatureMeterBinding.inflate(layoutInflater, this, false)
    private val surplusBinding: SurplusMeterBinding =
        SurplusMeterBinding.inflate(layoutInflater, this, false)
    /**
     * Pool of inner label views, each paired with an inUse flag. removeTemporaryLabels() frees
     * entries without dropping them, so later runs reuse the views; only refreshLayout() empties
     * the pool.
     */
    private val labelEntries: MutableList<InnerLabelViewWrapper> = mutableListOf()
    /**
     * Line markers added for the referrer feature's tier; removeTemporaryLabels() detaches and
     * forgets them.
     */
    private val lineMarkers: MutableList<View> = mutableListOf()

    /**
     * This is the only constructor, the one used for inflation from XML.
     */
    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        adjustMargin = resources.getDimensionPixelSize(R.dimen.feature_meter_adjust_margin)
        tierMargin = context.dpToPx(7.0f).roundToInt()

        gravity = Gravity.CENTER
        orientation = VERTICAL

        // Surplus meter first, so in the vertical layout it sits above the feature meter.
        addView(surplusBinding.root)
        addView(featureBinding.root)
    }

    /**
     * Reads the source from featureBinding; bind() and adapter write the same value into both
     * bindings.
     */
    private val dataProvider: SolmeNixSource?
        get() = featureBinding.dataProvider

    /**
     * Guideline percents count down from the top of the parent. Fills grow upward from the bottom
     * guideline, so each target top is bottom minus fraction times height. The cast fails if the
     * guideline is null.
     */
    private val solmeNixBottomGuidelinePercent: Float
        get() = ((featureBottomGuideline?.layoutParams as ConstraintLayout.LayoutParams).guidePercent)

    /**
     * Usable height of the feature meter. Example: top 0.02 and bottom 0.98 give 0.96.
     */
    private val solmeNixHeightPercent: Float
        get() {
            val end = (featureBottomGuideline?.layoutParams as ConstraintLayout.LayoutParams).guidePercent
            val start = (featureTopGuideline?.layoutParams as ConstraintLayout.LayoutParams).guidePercent

            return end - start
        }

    private val solmeNixTopGuidelinePercent: Float
        get() = ((featureTopGuideline?.layoutParams as ConstraintLayout.LayoutParams).guidePercent)

    private val surplusMeterBottomGuidelinePercent: Float
        get() = ((surplusBottomGuideline?.layoutParams as ConstraintLayout.LayoutParams).guidePercent)

    /**
     * Usable height of the surplus meter, computed the same way from its own pair of guidelines.
     */
    private val surplusMeterHeightPercent: Float
        get() {
            val end = (surplusBottomGuideline?.layoutParams as ConstraintLayout.LayoutParams).guidePercent
            val start = (surplusTopGuideline?.layoutParams as ConstraintLayout.LayoutParams).guidePercent

            return end - start
        }

    /**
     * In milliseconds: 1800 when an increase is animated, otherwise 500. It sets the fill
     * transitions and the pauses between stages; preview fills use half of it.
     */
    private val meterFillingDuration: Long
        get() = if (animateLevelIncrease) {
            1800
        } else {
            500
        }

    /**
     * Level divided by the source's maxLevel, capped at 1.0, and null without a level or a source.
     * Example: level 30 with maxLevel 40 gives 0.75; level 50 gives 1.0.
     */
    private val normalizedLevel: Double?
        get() = level?.let { level: Double ->
            dataProvider?.let { dataProvider: SolmeNixSource ->
                minOf(level / dataProvider.maxLevel, 1.0)
            }
        }

    private val referrerFeature: WallpaperTier? get() = dataProvider?.referrerFeature

    /**
     * Level the source reports for its referrer feature, or null without one. When non-null,
     * addTierLabels() adds ad-count labels up to it.
     */
    private val referrerFeatureLevel: Double?
        get() = referrerFeature?.let { feature ->
            dataProvider?.levelFor(feature)
        }

    /**
     * Compares previousLevel with the source's live level value rather than with the level field.
     * It is re-read at each use inside startAnimation().
     */
    private val animateLevelIncrease: Boolean
        get() {
            return previousLevel != null && previousLevel != dataProvider?.levelLiveData?.value
        }

    /**
     * Always false in compact mode; otherwise it follows surplusShownLiveData, and a null value
     * counts as false.
     */
    private val showSurplus: Boolean
        get() {
            return !isSmall && dataProvider?.surplusShownLiveData?.value == true
        }

    /**
     * Returns without effect when the source, level or normalized level is missing. Otherwise it
     * launches one sequence: clear inner labels, colour and move the available fill, add and
     * reveal tier labels, move the preview fill, run the surplus stages, then start the preview
     * highlights.
     */
    fun startAnimation() {
        val localDataProvider = dataProvider ?: return
        val level = level ?: return
        val normalizedLevel = normalizedLevel ?: return
        var surplusLevel: Double
        animationJob?.cancel()
        animationJob = coroutineScope?.launch {

            // Frees the pooled labels first so that addTierLabels() can reuse them instead of
            // inflating new ones.
            removeTemporaryLabels()

            // step.first is the level that the preview fill and step label are placed at;
            // step.second is the count passed to createNumAdsLabel().
            val step = localDataProvider.stepFor(level)

            // Without an increase the pause comes before the single fill move; with an increase it
            // comes between the jump and the animated rise.
            if (!animateLevelIncrease) {
                delay(200)
            }

            //Set availableFill color and apply fill height
            val availableFillColor: Int = when {
                // Thresholds are inclusive upper bounds. Example: 0.25 gives lowestColor, 0.3
                // lowColor, 0.8 highColor, 0.81 highestColor.
                normalizedLevel <= 0.25 -> {
                    colorHelper.lowestColor
                }
                normalizedLevel <= 0.45 -> {
                    colorHelper.lowColor
                }
                normalizedLevel <= 0.8 -> {
                    colorHelper.highColor
                }
                else -> {
                    colorHelper.highestColor
                }
            }
            // Both fills share the colour chosen from the feature meter's normalized level.
            featureBinding.meterAvailableFill.setBackgroundColor(availableFillColor)
            surplusBinding.surplusAvailableFill.setBackgroundColor(availableFillColor)
            // For an increase this jumps without a transition to the previous level, then animates
            // to the current one. Example: previous 10, current 25, maxLevel 40 jumps to 0.25,
            // then after 200 ms rises to 0.625 over 1800 ms. Otherwise it animates straight to the
            // current level over 500 ms.
            animateAvailableFill(
                if (animateLevelIncrease) {
                    // Not null here, because animateLevelIncrease has just checked previousLevel.
                    previousLevel!!
                } else {
                    level
                }.let { fromLevel ->
                    minOf(fromLevel / localDataProvider.maxLevel, 1.0)
                },
                !animateLevelIncrease
            )
            if (animateLevelIncrease) {
                delay(200)
                // If we animating increase we will want to move from the previous level to the current -- otherwise just animate the current one
                animateAvailableFill(normalizedLevel, true)
            }

            // The wait of meterFillingDuration + 10 ms lets the fill transition end before the
            // labels start fading in.
            if (!isSmall) {
                addTierLabels(level, step)
                delay(meterFillingDuration + 10)

                val labelEntriesInUse = labelEntries
                    .filter { it.inUse }

                // Each label fades over 100 ms and the 105 ms delay staggers them. Example: four
                // labels take about 420 ms in all.
                for (entry in labelEntriesInUse) {
                    val inflaterSet = Fade().apply {
                        setDuration(100)
                        addTarget(entry.view)
                    }
                    TransitionManager.beginDelayedTransition(featureBinding.solmeNixParent, inflaterSet)
                    entry.view.visibility = View.VISIBLE
                    delay(105)
                }
            }

            // Compact mode shows no labels but still waits for the fill before the preview fill
            // moves.
            if (isSmall) {
                delay(meterFillingDuration + 10)
            }

            // Preview height comes from step.first, capped at the full meter. Example: step.first
            // 30 with maxLevel 40 fills 0.75 of the meter height.
            animatePreviewFill(minOf(step.first / localDataProvider.maxLevel, 1.0).toFloat(), true)

            if (showSurplus) {
                delay(meterFillingDuration + 10)

                surplusLevel = requireValue(localDataProvider.surplusLevel())
                animateSurplusAvailableFill(surplusLevel.toFloat(), true)

                // At 0, animateSurplusAvailableFill() returns without changing anything, so there
                // is nothing to wait for.
                if (surplusLevel > 0) {
                    delay(meterFillingDuration + 10)
                }

                animateSurplusPreviewFill(
                    localDataProvider.surplusRatio(surplusLevel, step.first)
                        .toFloat(), true
                )
            }

            // Both previews take the feature meter's normalized level, including the surplus one.
            animatePreviewHighlight(surplusBinding.surplusPreviewFill, normalizedLevel)
            animatePreviewHighlight(featureBinding.meterPreviewFill, normalizedLevel)

            // With previousLevel cleared, a rerun such as the one on reattach does not animate the
            // increase again.
            previousLevel = null
            labelsHidden = false
        }
    }

    /**
     * Thresholds differ from the fill colour's: up to 0.25 uses the low pair, up to 0.45 the high
     * pair, and above that the highest pair. In deferred mode it paints the first colour
     * statically and queues the repeating highlight for flushDeferredPreviews().
     */
    private fun animatePreviewHighlight(view: View, normalizedLevel: Double) {
        val previewFillColors: Pair<Int, Int> = when {
            normalizedLevel <= 0.25 -> {
                Pair(colorHelper.lowColor, colorHelper.lowHighlightColor)
            }
            normalizedLevel <= 0.45 -> {
                Pair(colorHelper.highColor, colorHelper.highHighlightColor)
            }
            else -> {
                Pair(colorHelper.highestPreviewColor, colorHelper.highestHighlightColor)
            }
        }
        if (useDeferredPreviewAnimation) {
            deferredPreviews.add(
                DeferredPreviewAnimation(
                    view,
                    previewFillColors
                )
            )
            view.setBackgroundColor(previewFillColors.first)
        } else {
            view.animateHighlightingRepeatingView(previewFillColors)
        }
    }

    /**
     * Each call adds a new horizontal guideline at the target top and reconnects the fill's top to
     * it; refreshLayout() fixes the fill's bottom to featureBottomGuideline. Example: bottom 0.98,
     * height 0.96 and fillLevel 0.5 put the guideline at 0.5.
     */
    private fun animateAvailableFill(fillLevel: Double, animate: Boolean) {
        val availableFillHeightPercent = fillLevel * solmeNixHeightPercent
        val topGuidelinePercent = solmeNixBottomGuidelinePercent - availableFillHeightPercent

        val availableFillGuideline = context.createGuideline(ConstraintLayout.LayoutParams.HORIZONTAL).also {
            // The guideline is added before the clone, so the cloned constraint set includes it
            // when the fill is connected to it.
            featureBinding.solmeNixParent.addView(it)
            it.setGuidelinePercent(topGuidelinePercent.toFloat())
        }
        val applyToConstraintSet = ConstraintSet().also {
            it.clone(featureBinding.solmeNixParent)
            it.connect(
                featureBinding.meterAvailableFill.id,
                ConstraintSet.TOP,
                availableFillGuideline.id,
                ConstraintSet.BOTTOM
            )
        }

        // beginDelayedTransition must come before applyTo so that ChangeBounds records the old
        // bounds and animates to the new ones; without it the fill jumps.
        if (animate) {
            val inflaterSet = ChangeBounds().apply {
                setDuration(meterFillingDuration)
            }
            TransitionManager.beginDelayedTransition(
                featureBinding.solmeNixParent,
                inflaterSet
            )
        }
        applyToConstraintSet.applyTo(featureBinding.solmeNixParent)
    }

    /**
     * Surplus counterpart of animateAvailableFill. A zero level leaves the surplus fill where it
     * was, and levels above 1 are capped at the full surplus meter.
     */
    private fun animateSurplusAvailableFill(fillLevel: Float, animate: Boolean) {
        if (fillLevel == 0f) {
            return
        }

        val availableFillHeightPercent = minOf(fillLevel, 1.0f) * surplusMeterHeightPercent
        val topGuidelinePercent = surplusMeterBottomGuidelinePercent - availableFillHeightPercent
        val availableFillGuideline = context.createGuideline(ConstraintLayout.LayoutParams.HORIZONTAL).also {
            surplusBinding.surplusParent.addView(it)
            it.setGuidelinePercent(topGuidelinePercent)
        }
        val applyToConstraintSet = ConstraintSet().also {
            it.clone(surplusBinding.surplusParent)
            it.connect(
                surplusBinding.surplusAvailableFill.id,
                ConstraintSet.TOP,
                availableFillGuideline.id,
                ConstraintSet.BOTTOM
            )
        }

        if (animate) {
            val inflaterSet = ChangeBounds().apply {
                setDuration(meterFillingDuration)
            }

            TransitionManager.beginDelayedTransition(surplusBinding.surplusParent, inflaterSet)
        }
        applyToConstraintSet.applyTo(surplusBinding.surplusParent)
    }

    /**
     * Same guideline technique as animateAvailableFill, but for the preview fill, with half the
     * duration and a fast-out-slow-in curve.
     */
    private fun animatePreviewFill(fillLevel: Float, animate: Boolean) {
        val previewFillHeightPercent = fillLevel * solmeNixHeightPercent
        val topGuidelinePercent = solmeNixBottomGuidelinePercent - previewFillHeightPercent
        val previewFillGuideline = context.createGuideline(ConstraintLayout.LayoutParams.HORIZONTAL).also {
            featureBinding.solmeNixParent.addView(it)
            it.setGuidelinePercent(topGuidelinePercent)
        }
        val applyToConstraintSet = ConstraintSet().also {
            it.clone(featureBinding.solmeNixParent)
            it.connect(
                featureBinding.meterPreviewFill.id,
                ConstraintSet.TOP,
                previewFillGuideline.id,
                ConstraintSet.BOTTOM
            )
        }

        if (animate) {
            val inflaterSet = ChangeBounds().apply {
                setDuration(meterFillingDuration / 2)
                setInterpolator(androidx.interpolator.view.animation.FastOutSlowInInterpolator())
            }
            TransitionManager.beginDelayedTransition(
                featureBinding.solmeNixParent,
                inflaterSet
            )
        }
        applyToConstraintSet.applyTo(featureBinding.solmeNixParent)
    }

    /**
     * Surplus preview counterpart; it caps at 1, and unlike the surplus available fill it also
     * moves for a zero level.
     */
    private fun animateSurplusPreviewFill(fillLevel: Float, animate: Boolean) {
        val previewFillHeightPercent = minOf(fillLevel, 1f) * surplusMeterHeightPercent
        val topGuidelinePercent = surplusMeterBottomGuidelinePercent - previewFillHeightPercent
        val previewFillGuideline = context.createGuideline(ConstraintLayout.LayoutParams.HORIZONTAL).also {
            surplusBinding.surplusParent.addView(it)
            it.setGuidelinePercent(topGuidelinePercent)
        }
        val applyToConstraintSet = ConstraintSet().also {
            it.clone(surplusBinding.surplusParent)
            it.connect(
                surplusBinding.surplusPreviewFill.id,
                ConstraintSet.TOP,
                previewFillGuideline.id,
                ConstraintSet.BOTTOM
            )
        }

        if (animate) {
            val inflaterSet = ChangeBounds().apply {
                setDuration(meterFillingDuration / 2)
                setInterpolator(androidx.interpolator.view.animation.FastOutSlowInInterpolator())
            }
            TransitionManager.beginDelayedTransition(
                surplusBinding.surplusParent,
                inflaterSet
            )
        }
        applyToConstraintSet.applyTo(surplusBinding.surplusParent)
    }

    /**
     * Walks the tiers from the bottom and puts a duration label on each reached tier, stopping at
     * the first unreached one. It then adds the step label and, with a referrer, ad-count labels
     * for higher tiers. The positions come from guidelines that refreshLayout() tagged with each
     * tier's minimum level.
     */
    private fun addTierLabels(
        level: Double,
        step: Pair<Double, Int>
    ) {
        val localDataProvider = dataProvider ?: return

        // Looks guidelines up by their boxed Double tag; a tier whose guideline is not found is
        // dropped from the list.
        val levelBarGuidelines: List<Guideline> = localDataProvider.features.mapNotNull { entry ->
            featureBinding.solmeNixParent.findViewWithTag<Guideline>(entry.minimumLevel)
        }

        // Index of the first tier that has not been reached yet
        var nextTierIndex = 0
        val tierCount = localDataProvider.features.size
        for (index in 0 until tierCount) {
            val entry = localDataProvider.features[index]
            // A first tier starting at zero gets no inner label
            if (index == 0 && entry.minimumLevel == 0.0) {
                continue
            }
            // A tier counts as reached when the level is more than 0.01 below its minimum or above
            // it. Example: minimumLevel 10 and level 9 give -0.99, so the loop stops with
            // nextTierIndex at this index. When every tier is reached, nextTierIndex stays 0.
            val levelAboveTier = level - (entry.minimumLevel - 0.01)
            if (levelAboveTier <= 0) {
                nextTierIndex = if (levelAboveTier == 0.0) {
                    index + 1
                } else {
                    index
                }
                break
            }

            // Formats the duration that featureDurationMillis derives from the level, this tier
            // and the decay rate; without a string repository the text is empty.
            val label = formatLevel(featureDurationMillis(level, entry, localDataProvider.levelDecayRate))
            if (index < localDataProvider.features.size - 1) {
                val nextLabel = formatLevel(
                    featureDurationMillis(
                        level,
                        localDataProvider.features[index + 1],
                        localDataProvider.levelDecayRate
                    )
                )
                // Of several tiers with the same label only the last one shows it
                if (nextLabel == label) {
                    continue
                }
            }
            // Reuses a free pooled view when there is one; getOrCreateLabel() also adds it to the
            // parent.
            val innerLabelView = getOrCreateLabel(label, featureBinding.solmeNixParent)
            // Stays hidden until the labels have been revealed once
            innerLabelView.visibility = if (labelsHidden) {
                View.GONE
            } else {
                View.VISIBLE
            }

            // Pin the label to the tier guideline, centered on the meter
            val binding = featureBinding
            val applyToConstraintSet = ConstraintSet().also {
                it.clone(binding.solmeNixParent)

                it.connect(
                    innerLabelView.id,
                    ConstraintSet.BOTTOM,
                    levelBarGuidelines[index].id,
                    ConstraintSet.BOTTOM
                )
                it.connect(
                    innerLabelView.id,
                    ConstraintSet.START,
                    binding.meterContainer.id,
                    ConstraintSet.START
                )
                it.connect(
                    innerLabelView.id,
                    ConstraintSet.END,
                    binding.meterContainer.id,
                    ConstraintSet.END
                )
            }
            applyToConstraintSet.applyTo(binding.solmeNixParent)

            // A label at maxLevel gets adjustMargin on top and one at 0.0 gets it at the bottom;
            // tiers in between keep their margins.
            if (entry.minimumLevel == localDataProvider.maxLevel) {
                // If top tier is covered... add top tier specific adjusts
                applyTierMargin(innerLabelView, top = true)
            } else if (entry.minimumLevel == 0.0) {
                applyTierMargin(innerLabelView, top = false)
            }
        }

        // A full meter has no next step, so neither the step label nor the referrer labels are
        // added.
        if (level >= localDataProvider.maxLevel) {
            return
        }

        // Add the label with the ads needed for the next step
        val topSpanLevelBand = max(
            solmeNixTopGuidelinePercent,
            (solmeNixBottomGuidelinePercent -
                (step.first / localDataProvider.maxLevel) *
                solmeNixHeightPercent).toFloat()
        )
        // topSpanLevelBand is the step's guideline percent, clamped by max to the top guideline.
        // Example: bottom 0.98, height 0.96 and step.first 50 of 40 give -0.22, which becomes
        // 0.02. The new guideline is tagged with step.first like the tier guidelines.
        context.createGuideline(ConstraintLayout.LayoutParams.HORIZONTAL).also {
            featureBinding.solmeNixParent.addView(it)
            it.tag = step.first
            it.setGuidelinePercent(topSpanLevelBand)
        }.let { locationGuideline ->
            val innerLabelView = createNumAdsLabel(step.second)

            // Pin the label to the step guideline, centered on the meter
            val binding = featureBinding
            val applyToConstraintSet = ConstraintSet().also {
                it.clone(binding.solmeNixParent)

                it.connect(
                    innerLabelView.id,
                    ConstraintSet.BOTTOM,
                    locationGuideline.id,
                    ConstraintSet.BOTTOM
                )
                it.connect(
                    innerLabelView.id,
                    ConstraintSet.START,
                    binding.meterContainer.id,
                    ConstraintSet.START
                )
                it.connect(
                    innerLabelView.id,
                    ConstraintSet.END,
                    binding.meterContainer.id,
                    ConstraintSet.END
                )
            }
            applyToConstraintSet.applyTo(binding.solmeNixParent)

            // The exact comparison holds only when the clamp to the top guideline took effect.
            if (topSpanLevelBand == solmeNixTopGuidelinePercent) {
                applyTierMargin(innerLabelView, true)
            }

            referrerFeatureLevel?.let { featureLevel ->
                // Also add numAds labels for the tiers up to the referrer feature's level
                localDataProvider.features.filter {
                    // Tiers strictly above the level and no higher than the referrer's level.
                    // Example: level 12, tiers 0, 10, 20, 30 and referrer level 30 give tiers 20
                    // and 30.
                    it.minimumLevel > level && it.minimumLevel <= featureLevel
                }.let { nextTiers ->
                    nextTiers.forEachIndexed { index, featureInfo ->
                        val numAds =
                            MessageUtils.countAdsToLevel(
                                featureInfo.minimumLevel,
                                level,
                                localDataProvider.levelPerAd
                            )
                        // When a tier needs the same ad count as the next one, it gets no label,
                        // so the count shows once, on the higher tier.
                        if (index < nextTiers.size - 1 &&
                            numAds == MessageUtils.countAdsToLevel(
                                nextTiers[index + 1].minimumLevel,
                                level,
                                localDataProvider.levelPerAd
                            )
                        ) {
                            return@forEachIndexed
                        } else {
                            // The last of these tiers gets a line marker instead of a count label.
                            // Its id comes from the same counter, and lineMarkers tracks it for
                            // removal.
                            if (index == nextTiers.lastIndex) {
                                FeatureMeterInnerLineBinding.inflate(
                                    layoutInflater,
                                    featureBinding.solmeNixParent,
                                    false
                                ).also { binding ->
                                    featureBinding.solmeNixParent.addView(binding.root)
                                    binding.root.id = nextViewId + 800
                                    lineMarkers.add(binding.root)
                                    nextViewId++
                                }.root
                            } else {
                                createNumAdsLabel(numAds)
                            }.also { innerLabelView ->

                                // Pin the label to the tier guideline, centered on the meter
                                val binding = featureBinding
                                val applyToConstraintSet = ConstraintSet().also {
                                    it.clone(binding.solmeNixParent)

                                    // nextTiers starts at the first unreached tier, so offsetting
                                    // by nextTierIndex picks that tier's guideline. Example:
                                    // nextTierIndex 2 makes nextTiers[0] use
                                    // levelBarGuidelines[2].
                                    it.connect(
                                        innerLabelView.id,
                                        ConstraintSet.BOTTOM,
                                        levelBarGuidelines[nextTierIndex + index].id,
                                        ConstraintSet.BOTTOM
                                    )
                                    it.connect(
                                        innerLabelView.id,
                                        ConstraintSet.START,
                                        binding.meterContainer.id,
                                        ConstraintSet.START
                                    )
                                    it.connect(
                                        innerLabelView.id,
                                        ConstraintSet.END,
                                        binding.meterContainer.id,
                                        ConstraintSet.END
                                    )
                                }
                                applyToConstraintSet.applyTo(binding.solmeNixParent)

                                // Only count labels get the top margin; the line marker is left as
                                // inflated.
                                if (index != nextTiers.lastIndex) {
                                    if (nextTiers[index].minimumLevel == localDataProvider.maxLevel) {
                                        applyTierMargin(innerLabelView, true)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The name is empty without a source, and the icon is null when the feature maps to no content
     * tier.
     */
    fun createOuterLabelState(feature: FeatureInfo): SolmeNixViewTierData {
        val name = dataProvider?.featureName(feature.feature) ?: ""
        return SolmeNixViewTierData(
            feature.feature,
            name,
            feature.feature.toContentTier()?.iconRes
        )
    }

    /**
     * Picks the plural text for numAds, fills in the num_ads argument and shows it through a
     * pooled label. Visibility follows labelsHidden, the same way as for tier labels.
     */
    fun createNumAdsLabel(numAds: Int): View {
        return getOrCreateLabel(
            MessageUtils.build(
                MessageBuilder(
                    resources.getQuantityText(R.plurals.number_of_ads, numAds)
                ).withArg("num_ads", numAds)
            ), featureBinding.solmeNixParent
        ).also {
            it.visibility = if (labelsHidden) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * Detaches line markers and every in-use label and marks those labels free. The views stay in
     * the pool for getOrCreateLabel() to reuse.
     */
    fun removeTemporaryLabels() {
        labelEntries.toString()
        lineMarkers.forEach { featureBinding.solmeNixParent.removeView(it) }
        lineMarkers.clear()
        labelEntries.filter { it.inUse }.forEach { entry ->
            val view = entry.view
            featureBinding.solmeNixParent.removeView(view)
            labelEntries.firstOrNull { it.view.id == view.id }?.inUse = false
        }
    }

    /**
     * Does nothing outside deferred mode or with an empty queue. Views already collected are
     * skipped through the weak reference, and the queue is emptied afterwards.
     */
    fun flushDeferredPreviews() {
        if (useDeferredPreviewAnimation) {
            if (deferredPreviews.isNullOrEmpty()) {
                return
            }

            deferredPreviews.forEach { previewAnimation ->
                previewAnimation.viewRef.get()?.let { view ->
                    view.animateHighlightingRepeatingView(previewAnimation.colors)
                }
            }
            deferredPreviews.clear()
        }
    }

    /**
     * Rebuilds the static layout for the current mode and source: guidelines, sizes, borders and
     * outer tier labels. It reads dataProvider with !!, so bind() or adapter must have set a
     * source first.
     */
    fun refreshLayout() {
        removeTemporaryLabels()
        // Labels are removed from the parent before the pool is dropped, so no pooled view stays
        // attached.
        labelEntries.clear()
        nextViewId = 0
        featureTopGuideline = null
        featureBottomGuideline = null
        surplusTopGuideline = null
        surplusBottomGuideline = null
        createGuidelines()

        // Compact mode takes priority; otherwise the height depends on whether the surplus meter
        // shows.
        featureBinding.solmeNixParent.layoutParams.apply {
            height = resources.getDimension(
                if (isSmall) {
                    R.dimen.feature_meter_small_height
                } else if (!showSurplus) {
                    R.dimen.feature_meter_height_without_surplus
                } else {
                    R.dimen.feature_meter_height_with_surplus
                }
            ).roundToInt()
        }.also {
            featureBinding.solmeNixParent.layoutParams = it
        }

        // Pairs the border width resource for the current mode with the available fill's layout
        // params, which are updated below.
        val (marginDimenResourceId, availableFillLayoutParams) = if (isSmall) {
            // Set metric small width
            featureBinding.meterContainer.layoutParams.apply {
                width = featureBinding.meterContainer.resources.getDimension(
                    R.dimen.feature_meter_small_width
                ).roundToInt()
            }.also {
                featureBinding.meterContainer.layoutParams = it
            }
            featureBinding.meterContainer.setBackgroundResource(R.drawable.feature_meter_small_container_outline)
            featureBinding.meterBackground.setBackgroundResource(R.drawable.feature_meter_small_container_background)
            R.dimen.feature_meter_small_border_width to featureBinding.meterAvailableFill.layoutParams as ConstraintLayout.LayoutParams
        } else {
            // Set metric width
            featureBinding.meterContainer.layoutParams.apply {
                width = featureBinding.meterContainer.resources.getDimension(
                    R.dimen.feature_meter_width
                ).roundToInt()
            }.also {
                featureBinding.meterContainer.layoutParams = it
            }
            featureBinding.meterContainer.setBackgroundResource(R.drawable.feature_meter_container_outline)
            featureBinding.meterBackground.setBackgroundResource(R.drawable.feature_meter_container_background)
            R.dimen.feature_meter_border_width to featureBinding.meterAvailableFill.layoutParams as ConstraintLayout.LayoutParams
        }
        // Both fills are inset horizontally by the border width so that they sit inside the
        // outline.
        availableFillLayoutParams.apply {
            marginStart =
                resources.getDimension(marginDimenResourceId).roundToInt()
            marginEnd =
                resources.getDimension(marginDimenResourceId).roundToInt()
        }.also {
            featureBinding.meterAvailableFill.layoutParams = it
        }
        featureBinding.meterPreviewFill.layoutParams.run {
            this as ConstraintLayout.LayoutParams
            apply {
                marginStart =
                    resources.getDimension(marginDimenResourceId).roundToInt()
                marginEnd =
                    resources.getDimension(marginDimenResourceId).roundToInt()
            }.also {
                featureBinding.meterPreviewFill.layoutParams = it
            }
        }

        // Border width as a fraction of meter height. Example: a 4 px border on a 200 px meter
        // gives 0.02, so the guidelines sit at 0.02 and 0.98 and the usable height is 0.96.
        val layoutGuidelinePercent = resources.getDimension(marginDimenResourceId) /
            resources.getDimension(
                if (isSmall) {
                    R.dimen.feature_meter_small_height
                } else if (!showSurplus) {
                    R.dimen.feature_meter_height_without_surplus
                } else {
                    R.dimen.feature_meter_height_with_surplus
                }
            )
        featureBinding.apply {
            val featureLocalDataProvider = dataProvider!!
            solmeNixParent.visibility = if (featureLocalDataProvider.isHidden()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // The guidelines are added before the clone so that the fills' bottoms can be
            // connected to them.
            solmeNixParent.addView(featureTopGuideline)
            solmeNixParent.addView(featureBottomGuideline)
            featureTopGuideline?.setGuidelinePercent(layoutGuidelinePercent)
            featureBottomGuideline?.setGuidelinePercent(1 - layoutGuidelinePercent)
            ConstraintSet().also {
                it.clone(solmeNixParent)
                it.connect(
                    meterAvailableFill.id,
                    ConstraintSet.BOTTOM,
                    featureBottomGuideline!!.id,
                    ConstraintSet.BOTTOM
                )
                it.connect(
                    meterPreviewFill.id,
                    ConstraintSet.BOTTOM,
                    featureBottomGuideline!!.id,
                    ConstraintSet.BOTTOM
                )
            }.also {
                it.applyTo(solmeNixParent)
            }
        }

        // The surplus meter uses the full-size border width and its own height resource in every
        // mode.
        val borderGuidelinePercent =
            resources.getDimension(R.dimen.feature_meter_border_width) / resources.getDimension(
                R.dimen.surplus_meter_height
            )
        surplusBinding.apply {
            surplusParent.addView(surplusTopGuideline)
            surplusParent.addView(surplusBottomGuideline)
            surplusTopGuideline?.setGuidelinePercent(borderGuidelinePercent)
            surplusBottomGuideline?.setGuidelinePercent(1 - borderGuidelinePercent)
            ConstraintSet().also {
                it.clone(surplusParent)
                it.connect(
                    surplusAvailableFill.id,
                    ConstraintSet.BOTTOM,
                    surplusBottomGuideline!!.id,
                    ConstraintSet.BOTTOM
                )
                it.connect(
                    surplusPreviewFill.id,
                    ConstraintSet.BOTTOM,
                    surplusBottomGuideline!!.id,
                    ConstraintSet.BOTTOM
                )
            }.also {
                it.applyTo(surplusParent)
            }
        }

        // Create labels
        if (!isSmall) {
            // Removes the tier guidelines left by an earlier call, so the lookups by tag find the
            // ones added below.
            dataProvider?.let { localDataProvider ->
                localDataProvider.features.mapNotNull { entry ->
                    featureBinding.solmeNixParent.findViewWithTag<Guideline>(entry.minimumLevel)
                }.forEach { guideline ->
                    featureBinding.solmeNixParent.removeView(guideline)
                }

                localDataProvider.features.forEachIndexed { index, entry ->
                    val onLeft = index % 2 == 0
                    if (onLeft) {
                        FeatureMeterOuterLabelLeftBinding.inflate(
                            layoutInflater,
                            featureBinding.solmeNixParent,
                            false
                        ).apply {
                            this.tierData = createOuterLabelState(entry)
                            this.dataProvider = featureBinding.dataProvider
                        }
                    } else {
                        FeatureMeterOuterLabelRightBinding.inflate(
                            layoutInflater,
                            featureBinding.solmeNixParent,
                            false
                        ).apply {
                            this.tierData = createOuterLabelState(entry)
                            this.dataProvider = localDataProvider
                        }
                    }.also { binding ->
                        binding.root.id = index + 500
                        // Places the tier at bottom minus ratio times height. Example:
                        // minimumLevel 20 of 40 with bottom 0.98 and height 0.96 gives 0.5.
                        binding.root.addGuidelineAndAlignToLevel(
                            featureBinding,
                            entry.minimumLevel,
                            solmeNixBottomGuidelinePercent.toDouble(),
                            entry.minimumLevel.div(localDataProvider.maxLevel),
                            solmeNixHeightPercent.toDouble(),
                            onLeft
                        ).also {
                            // The top tier's text and icon move down by tierMargin and its marker
                            // by adjustMargin; the zero tier's text and icon move up, and its
                            // marker gets a 0 dp bottom margin.
                            if (entry.minimumLevel == localDataProvider.maxLevel) {
                                val iconView = binding.root.findViewById<View>(R.id.tierLabel)!!
                                (iconView.layoutParams as LinearLayout.LayoutParams).apply {
                                    topMargin = tierMargin
                                }.also { layoutParams ->
                                    iconView.layoutParams = layoutParams
                                }

                                val tierIconView = binding.root.findViewById<View>(R.id.tierIcon)!!
                                (tierIconView.layoutParams as LinearLayout.LayoutParams).apply {
                                    topMargin = tierMargin
                                }.also { layoutParams ->
                                    tierIconView.layoutParams = layoutParams
                                }

                                val tickView = binding.root.findViewById<View>(R.id.tierMarker)!!
                                (tickView.layoutParams as LinearLayout.LayoutParams).apply {
                                    topMargin = adjustMargin
                                }.also { layoutParams ->
                                    tickView.layoutParams = layoutParams
                                }
                            } else if (entry.minimumLevel == 0.0) {
                                val iconView = binding.root.findViewById<View>(R.id.tierLabel)!!
                                (iconView.layoutParams as LinearLayout.LayoutParams).apply {
                                    bottomMargin = tierMargin
                                }.also { layoutParams ->
                                    iconView.layoutParams = layoutParams
                                }

                                val tierIconView = binding.root.findViewById<View>(R.id.tierIcon)!!
                                (tierIconView.layoutParams as LinearLayout.LayoutParams).apply {
                                    bottomMargin = tierMargin
                                }.also { layoutParams ->
                                    tierIconView.layoutParams = layoutParams
                                }

                                val tickView = binding.root.findViewById<View>(R.id.tierMarker)!!
                                (tickView.layoutParams as LinearLayout.LayoutParams).apply {
                                    bottomMargin =
                                        context.dpToPx(0f).roundToInt()
                                }.also { layoutParams ->
                                    tickView.layoutParams = layoutParams
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds a guideline tagged with the level, adds the receiver to the parent, pins its bottom to
     * the guideline and places it between the parent edge and the meter container on the chosen
     * side. It returns the receiver.
     */
    private fun View.addGuidelineAndAlignToLevel(
        binding: FeatureMeterBinding,
        level: Double,
        bottomGuidelinePercent: Double,
        levelRatio: Double,
        heightRatio: Double,
        onLeft: Boolean
    ): View {
        this@SolmeNixView.context.createGuideline(ConstraintLayout.LayoutParams.HORIZONTAL).also { guideline ->
            binding.solmeNixParent.addView(guideline)
            guideline.tag = level
            val levelPercent = (bottomGuidelinePercent -
                (levelRatio * heightRatio))
                .toFloat()
            guideline.setGuidelinePercent(levelPercent)
        }.let { horizontalGuideline: Guideline ->
            binding.solmeNixParent.addView(this)
            val applyToConstraintSet = ConstraintSet().also {
                it.clone(binding.solmeNixParent)

                it.connect(id, ConstraintSet.BOTTOM, horizontalGuideline.id, ConstraintSet.BOTTOM)
                if (onLeft) {
                    it.connect(id, ConstraintSet.START, binding.solmeNixParent.id, ConstraintSet.START)
                    it.connect(id, ConstraintSet.END, binding.meterContainer.id, ConstraintSet.START)
                } else {
                    it.connect(id, ConstraintSet.START, binding.meterContainer.id, ConstraintSet.END)
                    it.connect(id, ConstraintSet.END, binding.solmeNixParent.id, ConstraintSet.END)
                }
            }
            applyToConstraintSet.applyTo(binding.solmeNixParent)
        }

        return this
    }

    /**
     * Takes the first free pooled view, sets its text through its binding and marks it in use.
     * Otherwise it inflates a new label with id nextViewId + 800 and adds it to the pool as in
     * use. Either way the view is added to the layout, so it must not have a parent already.
     */
    fun getOrCreateLabel(
        label: String,
        layout: ViewGroup
    ): View {

        var returnView: View? = null
        labelEntries.firstOrNull { !it.inUse }?.view?.let { view ->
            returnView = view

            DataBindingUtil.getBinding<FeatureMeterInnerLabelBinding>(view)?.setText(label)
            labelEntries.firstOrNull { it.view.id == view.id }?.inUse = true
        } ?: run {
            FeatureMeterInnerLabelBinding.inflate(layoutInflater, layout, false).apply {
                setText(label)
                root.id = nextViewId + 800
            }.also {
                returnView = it.root
                nextViewId++
                labelEntries.add(InnerLabelViewWrapper(returnView!!, true))
            }
        }

        layout.addView(returnView)

        return returnView!!
    }

    /**
     * Creates four new guidelines without attaching them; refreshLayout() adds them to their
     * parents and sets their percents.
     */
    fun createGuidelines() {
        context.run {
            featureTopGuideline = createGuideline(ConstraintLayout.LayoutParams.HORIZONTAL)
            featureBottomGuideline = createGuideline(ConstraintLayout.LayoutParams.HORIZONTAL)
            surplusTopGuideline = createGuideline(ConstraintLayout.LayoutParams.HORIZONTAL)
            surplusBottomGuideline = createGuideline(ConstraintLayout.LayoutParams.HORIZONTAL)
        }
    }

    /**
     * Expects the view to contain internalTier1Label with LinearLayout params. It sets only the
     * top or only the bottom margin and leaves the other one as it is.
     */
    fun applyTierMargin(labelView: View, top: Boolean) {
        labelView.findViewById<View>(R.id.internalTier1Label)!!.also { tierView ->
            (tierView.layoutParams as LinearLayout.LayoutParams).apply {
                if (top) {
                    topMargin = adjustMargin
                } else {
                    bottomMargin = adjustMargin
                }
            }.also { layoutParams ->
                tierView.layoutParams = layoutParams
            }
        }
    }

    /**
     * Abbreviated duration text, or an empty string before bind() supplies a repository.
     */
    fun formatLevel(millis: Long): String {
        return stringRepository?.formatDuration(
            millis,
            true,
            TimeFormat.Abbreviated
        ) ?: ""
    }

    /**
     * Holds the view weakly, so a queued highlight does not keep a removed view alive. equals and
     * hashCode combine the reference and the colour pair.
     */
    class DeferredPreviewAnimation(
        view: View,
        val colors: Pair<Int, Int>
    ) {

        val viewRef = WeakReference(view)

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is DeferredPreviewAnimation) {
                return false
            }
            return viewRef == other.viewRef && colors == other.colors
        }

        override fun hashCode(): Int {
            return viewRef.hashCode() * 31 + colors.hashCode()
        }

        override fun toString(): String {
            return "DeferredPreviewAnimation(view=$viewRef, colors=$colors)"
        }
    }

    /**
     * A level set while the view was detached is animated here, and reattaching reruns the
     * animation for the stored level.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (featureTopGuideline == null) {
            // Guidelines are created on the first attach
            createGuidelines()
        }

        if (level != null) {
            startAnimation()
        }
    }

    /**
     * Stores its inputs and gives both bindings the same lifecycle owner and source so their
     * live-data expressions update. It neither lays out nor animates the meter.
     */
    fun bind(
        dataProvider: SolmeNixSource,
        lifecycleOwner: LifecycleOwner,
        stringRepository: StringRepository,
        coroutineScope: CoroutineScope,
        isSmall: Boolean
    ) {
        this.stringRepository = stringRepository

        featureBinding.apply {
            this.lifecycleOwner = lifecycleOwner
            this.dataProvider = dataProvider
        }
        surplusBinding.apply {
            this.lifecycleOwner = lifecycleOwner
            this.dataProvider = dataProvider
        }

        this.coroutineScope = coroutineScope
        this.isSmall = isSmall
    }

    /** The running fill animation, if any; its owner cancels it when the view goes. */
    val job: Job? get() = animationJob

    /** The meter's data source as both meter bindings hold it; null drops it. */
    var adapter: SolmeNixSource?
        get() = featureBinding.dataProvider
        set(value) {
            // The two meters always get the same source, because the data binding of each one
            // reads from its own binding.
            featureBinding.dataProvider = value
            surplusBinding.dataProvider = value
        }

    /**
     * Example: setLevels(25.0, 10.0) animates a rise from 10 when the source's live level is not
     * 10. When the view is detached, onAttachedToWindow() starts the animation later.
     */
    fun setLevels(currentLevel: Double, previousLevel: Double?) {
        this.level = currentLevel
        this.previousLevel = previousLevel

        if (isAttachedToWindow) {
            startAnimation()
        }
    }
}
