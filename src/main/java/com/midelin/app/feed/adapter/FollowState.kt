/*
 * Two-case state: NotFoundState with no data, or InterestState holding one Interest.
 */
package com.midelin.app.feed.adapter

import com.midelin.app.interests.data.Interest

sealed class FollowState {
  object NotFoundState : FollowState()
  data class InterestState(val interest: Interest) : FollowState()
}
