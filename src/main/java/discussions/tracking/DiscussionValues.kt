/*
 * Holds the discussion ID and domain that interaction events report.
 */
package discussions.tracking

data class DiscussionValues(
    val discussionId: String,
    val discussionDomain: String
)
