/*
 * Holds extension helpers for views, LiveData, files and lists: LiveData mapping, change-only
 * updates that set or post depending on the thread, recursive view and file walks, a tag-guarded
 * Y-translation animation, and a background-colour pulse animator with a repeating variant. The
 * update helpers are layered: updateIntValue calls updateValueIfNew, which calls setValueIfNew on
 * the main thread and postValueIfNew elsewhere.
 */
@file:JvmName("ViewExtensionsKt")

package app.view.util

import com.telmeto.swirlwalls.R
import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.TargetApi
import android.content.res.Resources
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.core.view.children
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import animation.TranslationInterpolator
import colors.ColorUtil
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter

/**
 * The mediator follows its source only while it has active observers. Until then its value stays
 * unset, even if the source already holds one.
 */
inline fun <X, Y> LiveData<X>.map(crossinline body: (X) -> Y): LiveData<Y> {
    return MediatorLiveData<Y>().apply {
        addSource(this@map) {
            value = body(it)
        }
    }
}

/**
 * Pre-order walk: the view itself comes first, then each descendant depth-first.
 */
fun View.iterateAllChildren(block: (View) -> Unit) {
    block(this)
    if (this is ViewGroup) {
        children.forEach { it.iterateAllChildren(block) }
    }
}

@TargetApi(Build.VERSION_CODES.M)
fun View.getCompatColor(@ColorRes id: Int, theme: Resources.Theme? = null): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        resources.getColor(id, theme)
    } else {
        resources.getColor(id)
    }
}

fun View.animateTranslateY(
    value: Float,
    duration: Long = 500L,
    delay: Long = 0,
    endAction: (() -> Unit)? = null,
) {
    // Runs unless the view already rests at value with no animation and no tag, or the tag already
    // equals value, meaning that same target is already being animated.
    if ((translationY != value || animation != null || getTag(R.id.tag_animateTranslationY) != null)
        && getTag(R.id.tag_animateTranslationY) != value) {
        setTag(R.id.tag_animateTranslationY, value)
        animate()
            .translationY(value)
            .withEndAction(ClearTagAction(this, R.id.tag_animateTranslationY, endAction))
            .setInterpolator(TranslationInterpolator())
            .setDuration(duration)
            .setStartDelay(delay)
            .start()
    }
}

fun createColorCycleAnimator(
    view: View,
    @ColorInt colorFrom: Int,
    @ColorInt colorTo: Int,
    repeats: Boolean = false
): ValueAnimator {
    val colorAnimation = ValueAnimator.ofFloat(0f, 1f)
    colorAnimation.duration = 1600
    // Blends from -> to -> from twice over one run of the animator.
    colorAnimation.addUpdateListener { animator ->
        val fraction = animator.animatedValue as Float
        // For example, at fraction 0.6 the third branch blends from→to with weight (0.6 − 0.5) /
        // 0.25 = 0.4.
        when (fraction) {
            in 0f..0.25f -> ColorUtil.blend(colorFrom, colorTo, fraction / 0.25f)
            in 0.25f..0.5f -> ColorUtil.blend(colorTo, colorFrom, (fraction - 0.25f) / 0.25f)
            in 0.5f..0.75f -> ColorUtil.blend(colorFrom, colorTo, (fraction - 0.5f) / 0.25f)
            else -> ColorUtil.blend(colorTo, colorFrom, (fraction - 0.75f) / 0.25f)
        }.also(view::setBackgroundColor)
    }
    // With repeats, each 1600 ms run restarts from fraction 0, so the pulse continues until
    // cancelled.
    if (repeats) colorAnimation.repeatCount = ValueAnimator.INFINITE
    colorAnimation.start()
    return colorAnimation
}


fun View.animateHighlightingRepeatingView(
        colors: Pair<Int, Int>,
        onRepeat: (() -> Unit)? = null
): ValueAnimator {
    // onRepeat fires once per completed 1600 ms cycle, because this animator repeats infinitely.
    return createHighlightAnimator(this, colors, true).apply {
        addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {}
                    override fun onAnimationEnd(animator: Animator) {}
                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {
                        onRepeat?.invoke()
                    }
                }
        )
    }
}

fun createHighlightAnimator(
        view: View,
        colors: Pair<Int, Int>,
        repeats: Boolean = false
): ValueAnimator {
    val (colorFrom, colorTo) = colors
    return createColorCycleAnimator(view, colorFrom, colorTo, repeats)
}

fun File.deleteRecursive() {
    // Children go first because File.delete fails on a non-empty directory. For a plain file,
    // listFiles gives null and the file is deleted directly. Failures are ignored.
    listFiles()?.forEach { it.deleteRecursive() }
    delete()
}

fun <T> List<T>.nullIfEmpty(): List<T>? = if (isEmpty()) null else this

/**
 * Keeps the receiver's order and duplicates, and appends only elements not yet in the result. For
 * example, [1,1,2] with [2,3,3] gives [1,1,2,3].
 */
fun <E> List<E>.plusIfDistinct(elements: List<E>): List<E> {
    val result = toMutableList()
    for (element in elements) {
        if (!result.contains(element)) {
            result.add(element)
        }
    }
    return result
}

fun <T> MutableLiveData<T>.postValueIfNew(value: T) {
    // Compared on the main thread when applied, so a value still pending from an earlier post counts.
    ArchTaskExecutor.getInstance().postToMainThread {
        setValueIfNew(value)
    }
}

fun <T> MutableLiveData<T>.setValueIfNew(value: T) {
    // Compared with equals, so an equal value leaves observers unnotified.
    if (this.value != value) {
        this.value = value
    }
}

/**
 * Returns the whole printed trace, causes included, as one string.
 */
fun Exception.getStackTraceString(): String {
    val stringWriter = StringWriter()
    printStackTrace(PrintWriter(stringWriter))
    return stringWriter.toString()
}

// Sets the value directly on the main thread, otherwise posts it.
fun <T> MutableLiveData<T>.updateValue(value: T) {
    if (ArchTaskExecutor.getInstance().isMainThread) {
        this.value = value
    } else {
        postValue(value)
    }
}

fun <T> MutableLiveData<T>.updateValueIfNew(value: T) {
    if (ArchTaskExecutor.getInstance().isMainThread) {
        setValueIfNew(value)
    } else {
        postValueIfNew(value)
    }
}

/** [updateValueIfNew] for an Int value (a resource id), as Java callers pass it. */
fun MutableLiveData<Int>.updateIntValue(value: Int) {
    updateValueIfNew(value)
}
