/*
 * Gates the review prompt so the use case runs only when ReviewEligibilityChecker reports the user
 * eligible; otherwise it does nothing.
 */
package review.prompt

import android.app.Activity

class ReviewRequestController(
        private val userReviewRequestHelper: ReviewEligibilityChecker,
        private val userReviewRequestUseCase: ReviewRequestUseCase
) {
    fun maybeRequestReview(activity: Activity) {
        if (userReviewRequestHelper.isEligible()) {
            userReviewRequestUseCase.requestReview(activity)
        }
    }
}
