/*
 * Fetches one page of a user's contributions through ContributionService and maps each entry to a
 * thread or post list item. The items and the next-page link are packed into LoadResult.Success.
 * load asks for the first page using the site's hide-deleted setting. loadNextPage follows a link
 * from an earlier Success.
 */
package discussion.contributions

import app.discussions.item.PostContributionItem
import app.discussions.item.ThreadContributionItem
import app.discussions2.DiscussionContributionMapper
import com.cydanix.discussions.api.response.DiscussionContributionListResponseDTO
import com.cydanix.discussions.data.PostContribution
import com.cydanix.discussions.data.ThreadContribution
import discussion.threads.DeletedPostsPreferences

/**
 * Turns contribution responses into LoadResult. A response failing it.isSuccessful() or lacking a body
 * becomes Error, and so does the fallback lambda.
 */
class ContributionLoader(
    private val contributionService: ContributionService,
    private val contributionListMapper: DiscussionContributionMapper,
    private val moderationSettingsProvider: DeletedPostsPreferences
) {

    fun load(siteId: String, userId: String, isCurrentUser: Boolean): io.reactivex.Single<LoadResult> {
        // The site's hide-deleted preference is sent as viewableOnly, and the limit is sent as the
        // string "30". singleOrError fails when the Observable emits no response or more than one,
        // and onErrorReturn turns that failure, or any throw inside map, into Error.
        return contributionService.fetchPosts(siteId, userId, QUERY_LIMIT, moderationSettingsProvider.getHideDeletedPosts(siteId))
            .map { if (it.isSuccessful()) mapToResult(it, isCurrentUser) else LoadResult.Error() }
            .singleOrError()
            .onErrorReturn { LoadResult.Error() }
    }

    fun loadNextPage(url: String, isCurrentUser: Boolean): io.reactivex.Single<LoadResult> {
        return contributionService.fetchUrl(url)
            .map { if (it.isSuccessful()) mapToResult(it, isCurrentUser) else LoadResult.Error() }
            .singleOrError()
            .onErrorReturn { LoadResult.Error()}
    }

    private fun mapToResult(response: retrofit2.Response<DiscussionContributionListResponseDTO>, isCurrentUser: Boolean): LoadResult {
        if (response.body() == null) return LoadResult.Error()

        val contributionList = contributionListMapper.toSections(response.body()!!)
        val nextPage = contributionList.nextLink
        val items = contributionList.discussionContributionList.map {
            // isThread decides which cast runs; a cast that throws surfaces as Error through
            // onErrorReturn.
            if (it.isThread) {
                ThreadContributionItem((it as ThreadContribution).thread)
            } else {
                // Every post item gets the same isCurrentUser flag.
                PostContributionItem(it as PostContribution, isCurrentUser)
            }
        }
        return LoadResult.Success(items, nextPage)
    }

    companion object {
        private const val QUERY_LIMIT = "30"
    }
}
