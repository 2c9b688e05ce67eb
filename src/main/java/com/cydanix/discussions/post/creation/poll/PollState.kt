package com.cydanix.discussions.post.creation.poll

/**
 * Snapshot of the poll being built: its answers and the flags that guide UI updates and focus.
 */
data class PollState(
    val answers: List<Answer>,
    val isVisual: Boolean = false,
    val isLimitReached: Boolean,
    val shouldUpdateUI: Boolean = true,
    val shouldFocusLast: Boolean = false,
    val hasImage: Boolean = false,
    val isEditing: Boolean = false
)
