/*
 * Decides whether poll post content may be submitted, either as a new thread or inside an existing
 * one, by chaining the requirement checks imported from the requests package. isValid judges the
 * poll alone, isValidInThread adds a category check and a change against the thread, and
 * isDraftComplete applies a looser test.
 */
package app.discussions.post

import com.cydanix.discussions.data.EditablePostContent
import com.cydanix.discussions.data.Thread
import app.discussions.requests.ContentValidator
import app.discussions.requests.requirePollAllImages
import app.discussions.requests.requireTitle
import app.discussions.requests.requireCategory
import app.discussions.requests.requireMinAnswersCount
import app.discussions.requests.requireNonEmptyAnswers
import app.discussions.requests.requirePollQuestion
import app.discussions.requests.requirePollNoImages

object PostContentRules : ContentValidator {
    override fun isValid(content: EditablePostContent): Boolean =
            content.requirePollQuestion() &&
                    content.requireMinAnswersCount(2) &&
                    content.requireNonEmptyAnswers() &&
                    (content.requirePollAllImages() || content.requirePollNoImages())

    override fun isValidInThread(content: EditablePostContent, thread: Thread?): Boolean =
            isValid(content) && content.requireCategory() && differsFromThread(content, thread)

    /**
     * Returns true only if the category or the tags differ from the ones of [thread].
     */
    fun differsFromThread(content: EditablePostContent, thread: Thread?): Boolean {
        // With a null thread the right side is null, so this is true only when the content
        // category is null too.
        val isCategoryTheSame = content.category == thread?.category
        // With a null thread the right side is null and never equals a set, so the tags count as
        // changed and the method returns true.
        val isTagsTheSame = content.tags.toSet() == thread?.articleTags?.toSet()
        return !(isCategoryTheSame && isTagsTheSame)
    }

    fun isDraftComplete(content: EditablePostContent, thread: Thread?) =
            when (thread) {
                // For a null thread, one passing question or a single answer with text or an image
                // is enough; a missing poll yields false.
                null -> content.requirePollQuestion() || content.poll?.answers?.any { !it.text.isNullOrEmpty() || it.image != null } ?: false
                else -> differsFromThread(content, thread)
            }
}
