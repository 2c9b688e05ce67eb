/*
 * Fixed follow origin typed "suggested", with the default eventSource "interests_screen".
 */
package app.interests.presentation

object SuggestedSource : InterestSource(type = "suggested")
