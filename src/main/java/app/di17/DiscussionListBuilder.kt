package app.di17

import app.fandom.selectedinterest.InterestLanguageProvider
import app.interests7.InterestDetails
import app.profile.ProfilePayload
import app.di20.ServiceProvider
import interests2.Discussion

class DiscussionListBuilder(
    private val serviceProvider: ServiceProvider,
    private val interestLanguageProvider: InterestLanguageProvider,
) {
    /**
     * Own profile gives followed interests ordered by most recent interaction; any other profile
     * merges the payload's discussion with followed ones, ordered by sortKey.
     */
    fun selectDiscussions(
        interests: List<InterestDetails>,
        isCurrentUserProfile: Boolean,
        payload: ProfilePayload?,
    ): List<Discussion> =
        if (isCurrentUserProfile) {
            interests
                .filterWithDiscussions()
                .sortedWith(
                    compareByDescending {
                        // Interests unknown to interestsRepository or without a date give null, and
                        // compareByDescending places nulls last.
                        serviceProvider.interestsRepository.findInterest(it.id)?.lastInteractionDate
                    },
                ).mapNotNull { interest ->
                    interestLanguageProvider
                        .selectWiki(interest)
                        ?.let {
                            // Interests with no wiki, or a wiki without a wikiId, are dropped.
                            it.wikiId?.let { wikiId ->
                                Discussion(
                                    wikiId,
                                    it.url,
                                    interest.name,
                                    interest.id,
                                )
                            }
                        }
                }
        } else {
            combineDiscussions(interests, payload)
        }

    private fun combineDiscussions(
        interests: List<InterestDetails>,
        payload: ProfilePayload?,
    ): List<Discussion> {
        // A set keeps a payload discussion once when it equals one built from the interests, as
        // decided by Discussion's equality.
        val discussionSet = mutableSetOf<Discussion>()
        payload?.findPayloadDiscussion()?.let {
            discussionSet.add(it)
        }
        discussionSet.addAll(
            interests
                .filterWithDiscussions()
                .mapNotNull { interest ->
                    interestLanguageProvider
                        .selectWiki(interest)
                        ?.let {
                            it.wikiId?.let { wikiId ->
                                Discussion(
                                    wikiId,
                                    it.url,
                                    interest.name,
                                    interest.id,
                                )
                            }
                        }
                },
        )
        // The final order comes only from the name, so the payload discussion is not necessarily
        // first.
        return discussionSet.sortedBy { it.name }
    }

    // Discussion of the payload's site, built from the first of the user's interests that has a wiki with that site id.
    private fun ProfilePayload.findPayloadDiscussion(): Discussion? =
        serviceProvider.interestsRepository.get()?.firstOrNull { interest ->
            interest.wikis.any { it.id == siteId }
        }?.let {
            Discussion(siteId, discussionDomain, it.name, it.id)
        }

    /**
     * Keeps interests whose wiki has discussions; an interest with no wiki has none.
     */
    private fun List<InterestDetails>.filterWithDiscussions(): List<InterestDetails> =
        filter { interestLanguageProvider.selectWiki(it)?.hasDiscussions ?: false }
}
