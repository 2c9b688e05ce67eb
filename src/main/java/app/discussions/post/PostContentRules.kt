package app.discussions.post

import com.cydanix.discussions.data.EditablePostContent
import com.cydanix.discussions.data.Thread
import app.discussions.requests.ContentValidator
import app.discussions.requests.allRepliesHaveId
import app.discussions.requests.hasBody
import app.discussions.requests.hasDiscussionId
import app.discussions.requests.hasMinimumReplies
import app.discussions.requests.hasNoEmptyReplies
import app.discussions.requests.hasTitle
import app.discussions.requests.noRepliesHaveId

object PostContentRules : ContentValidator {
    /**
     * Needs at least 2 non-empty replies. Ids must be on all replies or on none, so new and
     * existing replies cannot mix.
     */
    override fun isValid(content: EditablePostContent): Boolean =
            content.hasTitle() &&
                    content.hasMinimumReplies(2) &&
                    content.hasNoEmptyReplies() &&
                    (content.allRepliesHaveId() || content.noRepliesHaveId())

    override fun isValidInThread(content: EditablePostContent, thread: Thread?): Boolean =
            isValid(content) && content.hasDiscussionId() && differsFromThread(content, thread)

    /**
     * Returns true only if the category or the tags differ from the ones of [thread].
     */
    fun differsFromThread(content: EditablePostContent, thread: Thread?): Boolean {
        val isCategoryTheSame = content.category == thread?.category
        // toSet ignores order and duplicates. With a null thread this compares a set to null and
        // is false, so a null thread always counts as different.
        val isTagsTheSame = content.tags.toSet() == thread?.articleTags?.toSet()
        return !(isCategoryTheSame && isTagsTheSame)
    }

    fun isDraftComplete(content: EditablePostContent, thread: Thread?) =
            when (thread) {
                // A new post needs a title, or an answer with text or an image.
                null -> content.hasTitle() || content.poll?.answers?.any { !it.text.isNullOrEmpty() || it.image != null } ?: false
                else -> differsFromThread(content, thread)
            }
}
