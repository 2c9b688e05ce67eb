/*
 * Declares how a push-notification open is reported; the work is deferred in an Rx Single that
 * yields Unit.
 */
package com.cydanix.discussions.tracker

import io.reactivex.Single

interface DiscussionPushTracker {

    fun trackPushOpened(requestId: String): Single<Unit>
}
