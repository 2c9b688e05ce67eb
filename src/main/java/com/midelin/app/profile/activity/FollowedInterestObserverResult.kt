/*
 * Result of a followed-interest update: discussions to show, or a failure with no detail.
 */
package com.midelin.app.profile.activity

import com.midelin.app.profile.model.Discussion

sealed class FollowedInterestObserverResult {
    data class Success(val discussions: List<Discussion>) : FollowedInterestObserverResult()
    class Failure : FollowedInterestObserverResult()
}
