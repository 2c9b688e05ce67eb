/*
 * Routes post validation to a content validator chosen by the post's funnel. POLL content goes to
 * PostContentRules and every other funnel goes to a PostEditValidator built from the given
 * SectionsParser. The creation tab checks content alone, while other tabs also check it against
 * the thread.
 */
package app.discussions.requests

import app.discussion.PostEditValidator
import app.discussions.post.PostContentRules
import app.discussions2.SectionsParser
import com.cydanix.discussions.data.EditablePostContent
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.Thread

class PostValidator(sectionsParser: SectionsParser) {

    private val textValidator = PostEditValidator(sectionsParser)

    /**
     * The choice depends only on content.funnel, so it is made again on every call.
     */
    private fun selectValidator(content: EditablePostContent): ContentValidator {
        return when (content.funnel) {
            Funnel.POLL -> PostContentRules
            else -> textValidator
        }
    }

    private fun EditablePostContent.isValidPost(): Boolean {
        return selectValidator(this).isValid(this)
    }

    private fun EditablePostContent.isValidPostInThread(thread: Thread?): Boolean {
        return selectValidator(this).isValidInThread(this, thread)
    }

    /**
     * When isCreationTab is true, thread is ignored.
     */
    fun validate(content: EditablePostContent, isCreationTab: Boolean, thread: Thread?): Boolean =
        if (isCreationTab) {
            content.isValidPost()
        } else {
            content.isValidPostInThread(thread)
        }

    /**
     * This is separate from validate. POLL needs a complete draft, TEXT needs changes compared
     * with the thread, and any other funnel is always ready.
     */
    fun isReadyToSubmit(content: EditablePostContent, thread: Thread?): Boolean {
        return when (content.funnel) {
            Funnel.POLL -> PostContentRules.isDraftComplete(content, thread)
            Funnel.TEXT -> textValidator.hasChanges(content, thread)

            else -> true
        }
    }
}
