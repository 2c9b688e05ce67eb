/*
 * Carries one post interaction, whose fields InteractionEventTracker turns into analytics
 * parameters.
 */
package discussions.tracking

import app.discussions.tracking2.ContentType

data class PostInteractionEvent(
    val type: ContentType,
    val action: PostAction,
    val source: String,
    val discussionValues: DiscussionValues
)
