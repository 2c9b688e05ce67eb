/*
 * Failed follow outcome, keeping the error message and both requested id lists.
 */
package app.interests5

data class ResultError(val errorMsg: String, val idsToFollow: List<String>, val idsToUnfollow: List<String>) : FollowResult()
