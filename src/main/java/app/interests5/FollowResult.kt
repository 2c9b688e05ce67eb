/*
 * Closed set of outcomes for a follow or unfollow request.
 */
package app.interests5

sealed class FollowResult
