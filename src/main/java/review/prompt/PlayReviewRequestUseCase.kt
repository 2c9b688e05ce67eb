/*
 * Asks the Play review API for a ReviewInfo and launches the in-app review flow on the given
 * activity only if that request succeeds. A failed request is dropped with no callback or error.
 */
package review.prompt

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.tasks.Task

class PlayReviewRequestUseCase(
    private val reviewManager: ReviewManager
) : ReviewRequestUseCase {

    override fun requestReview(activity: Activity) {
        val request: Task<ReviewInfo> = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                reviewManager
                    .launchReviewFlow(activity, reviewInfo)
            }
        }
    }
}
