/*
 * A feed state for a failed load that flags whether connectivity caused it.
 */
package app.topic

data class TopicFeedError(val isNoConnectionError: Boolean) : TopicFeedState()
