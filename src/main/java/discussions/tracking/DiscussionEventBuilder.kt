/*
 * Builds a PostInteractionEvent from a post's type and an action, adding the fixed source and the
 * current discussion values.
 */
package discussions.tracking

import com.cydanix.discussions.data.Post

class DiscussionEventBuilder(
    private val sourceOfTheEvent: String,
    internal var discussionVal: DiscussionValues
) {

    fun buildEvent(post: Post, postAction: PostAction): PostInteractionEvent {
        return PostInteractionEvent(post.postType,
                postAction,
                this.sourceOfTheEvent,
                this.discussionVal)
    }
}
