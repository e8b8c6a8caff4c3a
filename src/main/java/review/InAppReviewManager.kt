package review

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import logging.Logger
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The Play in-app review flow. [launchReview] fetches the review info ahead, so the flow opens at
 * once when a screen calls [requestReview]; [reviewCompleted] fires each time a flow has finished
 * (Play does not say whether a review was left).
 */
@Singleton
open class InAppReviewManager @Inject constructor(context: Context) {

    private val reviewManager: ReviewManager = ReviewManagerFactory.create(context.applicationContext ?: context)
    private var reviewInfo: ReviewInfo? = null
    private val completed = MutableLiveData<Unit>()

    fun reviewCompleted(): LiveData<Unit> = completed

    /** Whether review info is at hand, so the flow can open without waiting. */
    fun isReviewAvailable(): Boolean = reviewInfo != null

    /** Fetches the review info for the next [requestReview]. */
    fun launchReview() {
        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewInfo = task.result
            } else {
                Logger.d("requestReviewFlow failed")
            }
        }
    }

    /** Opens the review flow over the activity; onComplete runs when it has finished. */
    fun requestReview(activity: Activity, onComplete: () -> Any?) {
        val info = reviewInfo
        if (info != null) {
            reviewInfo = null
            launch(activity, info, onComplete)
        } else {
            reviewManager.requestReviewFlow().addOnCompleteListener { task ->
                if (task.isSuccessful) launch(activity, task.result, onComplete)
            }
        }
    }

    private fun launch(activity: Activity, info: ReviewInfo, onComplete: () -> Any?) {
        reviewManager.launchReviewFlow(activity, info).addOnCompleteListener {
            onComplete()
            completed.value = Unit
        }
    }
}
