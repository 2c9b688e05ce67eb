/*
 * Records a click on an ad card at a feed position; its feedEvent reports the AD type, the ad URL,
 * no title and the optional source.
 */
package com.midelin.app.feed

import com.midelin.app.tracking.domain.FeedEvent
import com.midelin.app.tracking.domain.FeedType

data class AdClickInfo(
        val adUrl: String,
        val position: Int,
        val source: String? = null
) : FeedClickInfo(position) {
    override val feedEvent: FeedEvent
        get() = FeedEvent(FeedType.AD.value, adUrl, null, source)
}
