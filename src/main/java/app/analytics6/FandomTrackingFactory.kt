/*
 * Maps an Interest to a FandomTracking, with an optional overriding source.
 */
package app.analytics6

import com.midelin.app.interests.data.Interest

fun fromInterest(interest: Interest, fromDifferentSource: String? = null) =
    FandomTracking(interest.name, interest.id, interest.isFollowed, fromDifferentSource)
