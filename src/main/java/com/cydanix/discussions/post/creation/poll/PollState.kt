package com.cydanix.discussions.post.creation.poll

data class PollState(
    val answers: List<Answer>,
    val isVisual: Boolean,
    val isLimitReached: Boolean,
    val shouldUpdateUI: Boolean,
    val shouldFocusLast: Boolean = false
)
