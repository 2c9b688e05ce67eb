/*
 * Fixed follow origin: type "trending", eventSource "trending_fandoms".
 */
package app.interests.presentation

object TrendingSource : InterestSource(type = "trending", eventSource = "trending_fandoms")
