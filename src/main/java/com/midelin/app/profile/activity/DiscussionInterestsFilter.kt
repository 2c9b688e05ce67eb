/*
 * Turns interests into Discussion entries, keeping only those whose preferred wiki has discussions
 * and a non-null wiki id. For the current user the list follows the most recent interaction stored
 * in the session's interest state. For another user it is sorted by name and may add an entry
 * built from the profile payload.
 */
package com.midelin.app.profile.activity

import com.midelin.app.interest.InterestLanguageProvider
import com.midelin.app.interest.api.InterestDetails
import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.profile.ProfilePayload
import com.midelin.app.profile.model.Discussion

class DiscussionInterestsFilter(
    private val userSessionManager: UserSessionManager,
    private val interestLanguageProvider: InterestLanguageProvider
) {

    fun filteredDiscussions(
        interests: List<InterestDetails>,
        isCurrentUserProfile: Boolean,
        payload: ProfilePayload?
    ): List<Discussion> {
        return if (isCurrentUserProfile) {
            currentUserDiscussions(interests)
        } else {
            otherUserDiscussions(interests, payload)
        }
    }

    private fun currentUserDiscussions(interests: List<InterestDetails>): List<Discussion> {
        // Descending sort places interests with no stored interaction date (null) last.
        val interestsFiltered =
            interestsWithDiscussions(interests).sortedByDescending { interest ->
                userSessionManager.interestState().find(interest.id)?.lastInteractionDate
            }

        return interestsFiltered.mapNotNull { interest ->
            val preferredWiki = interestLanguageProvider.findPreferredWiki(interest)
            val wikiId = preferredWiki?.wikiId
            if (preferredWiki != null && wikiId != null) Discussion(
                wikiId,
                preferredWiki.url,
                interest.name,
                interest.id
            ) else null
        }
    }

    private fun otherUserDiscussions(
        interests: List<InterestDetails>,
        payload: ProfilePayload?
    ): List<Discussion> {
        // A set, so an entry discussion equal to one derived from the interests is kept only once.
        val discussions = mutableSetOf<Discussion>()

        val entryDiscussion = generateEntryDiscussion(payload)
        if (entryDiscussion != null) {
            discussions.add(entryDiscussion)
        }

        val otherDiscussions = interestsWithDiscussions(interests).mapNotNull { interest ->
            val preferredWiki = interestLanguageProvider.findPreferredWiki(interest)
            val wikiId = preferredWiki?.wikiId
            if (preferredWiki != null && wikiId != null) Discussion(
                wikiId,
                preferredWiki.url,
                interest.name,
                interest.id
            ) else null
        }
        discussions.addAll(otherDiscussions)

        // Sorting by name drops insertion order, so the entry discussion has no fixed position.
        return discussions.sortedBy { discussion -> discussion.name }
    }

    private fun generateEntryDiscussion(payload: ProfilePayload?): Discussion? {
        return if (payload == null) {
            null
        } else {
            // The entry is matched against the session's own interests, not the profiled user's,
            // and the first one whose wikis include payload.siteId is used. If nothing matches,
            // there is no entry.
            val interests = userSessionManager.interestState().get() ?: return null
            val interest = interests.find { interest ->
                interest.wikis.find { wiki -> wiki.id == payload.siteId } != null
            } ?: return null
            // Takes its id and url from the payload instead of from a preferred wiki.
            Discussion(payload.siteId, payload.discussionDomain, interest.name, interest.id)
        }
    }

    private fun interestsWithDiscussions(interests: List<InterestDetails>): List<InterestDetails> =
        interests.filter { interest ->
            val wiki = interestLanguageProvider.findPreferredWiki(interest)
            // An interest with no preferred wiki counts as having no discussions.
            wiki?.hasDiscussions ?: false
        }
}
