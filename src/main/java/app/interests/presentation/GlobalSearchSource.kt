/*
 * Fixed follow origin with type "search", the same type as InterestsScreenSource.
 */
package app.interests.presentation

object GlobalSearchSource : InterestSource(type = "search", eventSource = "global_search")
