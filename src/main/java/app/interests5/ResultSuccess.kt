/*
 * Successful follow outcome carrying the followed and unfollowed ids from the response.
 */
package app.interests5

data class ResultSuccess(val followedIds: List<String>, val unfollowedIds: List<String>) : FollowResult()
