/*
 * Successful outcome with the ids the server confirmed as changed.
 */
package com.midelin.app.management.domain

data class ResultSuccess(
    val followedIds: List<String>,
    val unfollowedIds: List<String>) : FollowInterestsResult()
