/*
 * News tab with its topic slug and optional theme, reported as "news" with id 0.
 */
package app.fandom.selectedinterest

import app.interests4.InterestTheme

data class NewsTab(
	val topicSlug: String, val interestTheme: InterestTheme?) : TabItem("news", 0)
