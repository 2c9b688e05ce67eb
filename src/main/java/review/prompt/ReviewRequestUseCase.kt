/*
 * Contract for starting a store review prompt from a given activity.
 */
package review.prompt

import android.app.Activity

interface ReviewRequestUseCase {
    fun requestReview(activity: Activity)
}
