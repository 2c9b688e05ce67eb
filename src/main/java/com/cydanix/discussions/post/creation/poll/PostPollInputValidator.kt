/*
 * Checks whether poll content is complete enough for the creation tab, publishable from the
 * preview tab, or worth saving as a draft. When editing an existing thread, "changed" means only a
 * different category or tag set.
 */
package com.cydanix.discussions.post.creation.poll

import com.cydanix.discussions.data.EditablePostContent
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.post.creation.helper.PostInputValidator
import com.cydanix.discussions.post.creation.helper.requireCategory
import com.cydanix.discussions.post.creation.helper.requireMinAnswersCount
import com.cydanix.discussions.post.creation.helper.requireNonEmptyAnswers
import com.cydanix.discussions.post.creation.helper.requirePollAllImages
import com.cydanix.discussions.post.creation.helper.requirePollNoImages
import com.cydanix.discussions.post.creation.helper.requirePollQuestion

object PostPollInputValidator : PostInputValidator {

    /**
     * Needs a question, at least two answers, no empty answer, and images on either all answers or
     * none. A poll mixing image and text-only answers fails.
     */
    override fun isValidForCreationTab(content: EditablePostContent): Boolean =
        content.requirePollQuestion()
                && content.requireMinAnswersCount(2)
                && content.requireNonEmptyAnswers()
                && (content.requirePollAllImages() || content.requirePollNoImages())

    override fun isValidForPreviewTab(
        content: EditablePostContent,
        thread: Thread?
    ): Boolean = isValidForCreationTab(content)
            && content.requireCategory()
            && isContentChanged(content, thread)

    /**
     * Tags are compared as sets, so order and duplicates don't count. With a null thread the right
     * side is null and a Set never equals null, so new content always counts as changed.
     */
    override fun isContentChanged(
        content: EditablePostContent,
        thread: Thread?
    ): Boolean = content.category != thread?.category
            || content.tags.toSet() != thread?.articleTags?.toSet()

    override fun isValidForDraft(
        content: EditablePostContent,
        thread: Thread?
    ): Boolean {
        // For an existing thread only a category or tag change makes a draft worthwhile. Question
        // and answer edits are not considered here.
        if (thread != null) {
            return isContentChanged(content, thread)
        }

        // A new post is draftable with a question or any answer that has text or an image. A null
        // poll counts as no answers.
        return content.requirePollQuestion()
                || content.poll?.answers?.any { it.text.isNotEmpty() || it.image != null } == true
    }
}
