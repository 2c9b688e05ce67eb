/*
 * Combines the discussion tracking callbacks with interest follow tracking and with storing fandom
 * details.
 */
package app.interests.tracking

import app.analytics6.FandomTracking
import app.discussions.DiscussionsTrackingListener
import app.interests.presentation.FandomPageSource
import app.interests.presentation.InterestSource
import com.midelin.app.interests.data.Interest

interface InterestFollowTracking : DiscussionsTrackingListener {

    /**
     * When a caller leaves out origin, the follow is attributed to FandomPageSource.
     */
    fun trackFollowInterest(interest: Interest, isFollow: Boolean, origin: InterestSource = FandomPageSource)

    fun setDetails(details: FandomTracking)
}
