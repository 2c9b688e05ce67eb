/*
 * Immutable poll snapshot with image-layout, six-answer-limit, UI-refresh and focus flags.
 */
package app.discussions.post

data class PollState(val answers: List<Answer>,
                     val isVisual: Boolean,
                     val isLimitReached: Boolean,
                     val shouldUpdateUI: Boolean,
                     val shouldFocusLast: Boolean = false)
