/*
 * Sealed base of feed click payloads, each carrying its item position and tracking event.
 */
package com.midelin.app.feed

import com.midelin.app.tracking.domain.FeedEvent

sealed class FeedClickInfo(val itemPosition: Int) {
    abstract val feedEvent: FeedEvent
}
