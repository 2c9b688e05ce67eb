package app.analytics6

import com.midelin.app.interests.data.Interest

/**
 * Builds the [FandomTracking] sent when an interest is picked on the feed; source, when given,
 * replaces the tracker's default source screen.
 */
object FandomTrackingFactory {
    fun fromInterest(interest: Interest, source: String? = null) =
        FandomTracking(interest.name, interest.id, interest.isFollowed, source)
}
