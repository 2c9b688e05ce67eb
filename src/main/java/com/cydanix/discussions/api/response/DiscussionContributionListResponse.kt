/*
 * Carries a list of discussion contributions with a post count and a nullable next link.
 */
package com.cydanix.discussions.api.response

import com.cydanix.discussions.data.DiscussionContribution

data class DiscussionContributionListResponse(
    val discussionContributionList: List<DiscussionContribution>,
    val postCount: Int,
    val nextLink: String?
)
