/*
 * Keeps a baseline of discussions selected from the last interests. On each re-check it replaces
 * that baseline and sends a Unit event when the differ's hasMissingDiscussion returns true for the
 * old and new lists.
 */
package app.profile.interests2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di17.DiscussionListBuilder
import app.discussion2.DiscussionDiffer
import app.interests7.InterestDetails
import app.profile.ProfilePayload
import interests2.Discussion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Checks whether the selected discussions have changed and emits an event when they did.
 */
class LanguageInInterestCheckViewModel(
    private val discussionInterestsFilter: DiscussionListBuilder,
    private val discussionChangeUseCase: DiscussionDiffer,
    private val isCurrentProfile: Boolean,
    private val payload: ProfilePayload?
) : ViewModel(), InterestsListener {
    /**
     * A default MutableSharedFlow has no replay and no buffer, so emit suspends until every
     * collector takes the event, and an event sent with no collector is dropped.
     */
    private val discussionChecks = MutableSharedFlow<Unit>()
    val discussionCheckEvents: Flow<Unit> = discussionChecks

    private var interests: List<InterestDetails> = listOf()
    private var discussions: List<Discussion> = listOf()

    override fun showInterests(interests: List<InterestDetails>) {
        this.interests = interests
        // Resets the baseline without emitting, so a new interests list is never itself reported
        // as a change.
        discussions = discussionInterestsFilter.selectDiscussions(interests, isCurrentProfile, payload)
    }

    fun checkDiscussions() {
        // The selection runs on the calling thread before the coroutine starts, using the
        // interests last given to showInterests, which are empty before any call.
        val newDiscussions = discussionInterestsFilter.selectDiscussions(interests, isCurrentProfile, payload)
        viewModelScope.launch {
            // An empty baseline is filled silently. If the differ returns false, the old baseline
            // is kept.
            if (discussions.isEmpty()) {
                discussions = newDiscussions
            } else if (discussionChangeUseCase.hasMissingDiscussion(discussions, newDiscussions)) {
                discussions = newDiscussions
                discussionChecks.emit(Unit)
            }
        }
    }
}
