/*
 * Has the same "search" type as GlobalSearchSource; only the eventSource tells the two apart.
 */
package app.interests.presentation

object InterestsScreenSource : InterestSource(type = "search", eventSource = "interests_screen")
