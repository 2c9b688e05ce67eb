/*
 * Sealed set of payloads for discussion events; every variant overrides the shared discussion id
 * and domain, and each adds one field: an open source, a sort type or filters.
 */
package app.discussions.tracking2

import com.cydanix.discussions.data.ThreadSortType

sealed class DiscussionsTrackingData(open val discussionId: String, open val discussionDomain: String) {

    data class DiscussionsPostOpenTracking(
        override val discussionId: String,
        override val discussionDomain: String,
        val source: OpenSource) : DiscussionsTrackingData(discussionId, discussionDomain)

    data class DiscussionsSwitchTracking(
        override val discussionId: String,
        override val discussionDomain: String,
        val sortType: ThreadSortType) : DiscussionsTrackingData(discussionId, discussionDomain)

    /**
     * filters may be left out, in which case it takes its declared default.
     */
    data class DiscussionsTracking(
        override val discussionId: String,
        override val discussionDomain: String,
        val filters: String = "") : DiscussionsTrackingData(discussionId, discussionDomain)
}
