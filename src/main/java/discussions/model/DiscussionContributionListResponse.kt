/*
 * Holds one page of discussion contributions, with a post count and an optional next-page link.
 */
package discussions.model

import com.cydanix.discussions.data.DiscussionContribution

data class DiscussionContributionListResponse(
    val discussionContributionList: List<DiscussionContribution>,
    val postCount: Int,
    val nextLink: String?
)
