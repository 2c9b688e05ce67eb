/*
 * Fetches a user's contributions either as a first page for a site or by following a next-page
 * url, and turns each response into a ContributionResult. Both paths run the HTTP response through
 * mapResponse, narrow the stream to a Single, and replace any failure with Error. mapResponse maps
 * the body with the list mapper, splits entries into thread or post items and keeps the next link
 * for the following call.
 */
package com.midelin.app.profile.activity.domain

import com.midelin.app.profile.activity.data.PostContributionItem
import com.midelin.app.profile.activity.data.ThreadContributionItem
import com.cydanix.discussions.api.response.DiscussionContributionListResponseDTO
import com.cydanix.discussions.data.PostContribution
import com.cydanix.discussions.data.ThreadContribution
import com.cydanix.discussions.data.mapper.ContributionListMapper
import com.cydanix.discussions.post.threadlist.domain.ModerationSettingsProvider
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Response

class ContributionLoader @Inject constructor(
    private val contributionService: PostContributionService,
    private val contributionListMapper: ContributionListMapper,
    private val moderationSettingsProvider: ModerationSettingsProvider
) {

    /**
     * The hide-deleted flag is read from the moderation settings for this site on every call, and
     * LIMIT is passed as the limit argument.
     */
    fun load(siteId: String, userId: String, isCurrentUser: Boolean): Single<ContributionResult> =
        contributionService
            .contributionList(siteId, userId, LIMIT, moderationSettingsProvider.shouldHideDeletedPosts(siteId))
            .map {
                // A response outside the 2xx range becomes Error as a value. singleOrError fails
                // if the service stream does not emit exactly one response, and onErrorReturn
                // turns that failure into Error too.
                if (it.isSuccessful) mapResponse(it, isCurrentUser) else ContributionResult.Error()
            }
            .singleOrError()
            .onErrorReturn { ContributionResult.Error() }

    fun loadNextPage(url: String, isCurrentUser: Boolean): Single<ContributionResult> =
        contributionService
            .contributionListNextPage(url)
            .map {
                if (it.isSuccessful) mapResponse(it, isCurrentUser) else ContributionResult.Error()
            }
            .singleOrError()
            .onErrorReturn { ContributionResult.Error() }

    private fun mapResponse(
        response: Response<DiscussionContributionListResponseDTO>,
        isCurrentUser: Boolean
    ): ContributionResult {
        // A successful response with no body is still treated as Error.
        val body = response.body()
        if (body == null) {
            return ContributionResult.Error()
        }

        val listResponse = contributionListMapper.map(body)

        return ContributionResult.Success(
            items = listResponse.discussionContributionList
                .map {
                    // Threads are unwrapped to their inner thread. Posts keep the whole
                    // contribution plus whether the profile belongs to the current user.
                    if (it.isThread) {
                        ThreadContributionItem((it as ThreadContribution).contribution)
                    } else {
                        PostContributionItem(it as PostContribution, isCurrentUser)
                    }
                },
            nextPage = listResponse.nextLink
        )
    }

    private companion object {
        const val LIMIT = "30"
    }
}
