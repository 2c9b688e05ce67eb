package app.interests.presentation

/**
 * Represents the origin of an interest follow, passed along with the follow tracking.
 *
 * [eventSource] defaults to the interests screen.
 */
sealed class InterestSource(
    val type: String,
    val eventSource: String = "interests_screen"
)
