/*
 * Failed follow outcome, with a message and the ids that were requested.
 */
package com.midelin.app.management.domain

data class ResultError(
    val errorMsg: String,
    val idsToFollow: List<String>,
    val idsToUnfollow: List<String>) : FollowInterestsResult()
