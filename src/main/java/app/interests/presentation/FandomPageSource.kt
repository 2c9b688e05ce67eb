/*
 * Fixed follow origin, and the default origin in InterestFollowTracking.
 */
package app.interests.presentation

object FandomPageSource : InterestSource(type = "fandomPage", eventSource = "fandom_view")
