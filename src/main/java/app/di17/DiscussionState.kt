/*
 * A discussion state is either empty or a successful list of discussions.
 */
package app.di17

import interests2.Discussion

sealed class DiscussionState {
    class Empty() : DiscussionState()

    data class Success(
        val discussions: List<Discussion>,
    ) : DiscussionState()
}
