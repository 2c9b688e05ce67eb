/*
 * Wraps the post list read from doc:posts, which may be missing or null.
 */
package com.cydanix.discussions.api.response

import com.squareup.moshi.Json
import com.cydanix.discussions.api.dto.DiscussionContributionDTO

data class DiscussionContributionList(
    @Json(name = "doc:posts")
    val postList: List<DiscussionContributionDTO>?
)
