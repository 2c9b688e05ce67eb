package app.di17

import interests2.Discussion

/**
 * Empty is a plain class, so two Empty instances never compare equal.
 */
internal sealed class DiscussionState {
    internal class Empty() : DiscussionState()

    internal data class Success(
        val discussions: List<Discussion>,
    ) : DiscussionState()
}
