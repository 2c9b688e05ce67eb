/*
 * The sealed root of topic feed states, and TopicFeedError extends it.
 */
package app.topic

sealed class TopicFeedState
