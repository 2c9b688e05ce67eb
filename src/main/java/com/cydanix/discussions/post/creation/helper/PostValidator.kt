/*
 * Routes post-content checks to a validator chosen by the content's funnel. Poll content goes to
 * the PostPollInputValidator object. Every other funnel goes to an editor validator that is built
 * once from the injected SectionsParser and reused.
 */
package com.cydanix.discussions.post.creation.helper

import com.cydanix.discussions.data.EditablePostContent
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.mapper.SectionsParser
import com.cydanix.discussions.post.creation.poll.PostPollInputValidator
import com.cydanix.discussions.post.creation.posteditor.PostEditorPostInputValidator

import javax.inject.Inject

class PostValidator @Inject constructor(sectionsParser: SectionsParser) {

    private val postEditorPostInputValidator = PostEditorPostInputValidator(sectionsParser)

    /**
     * isCreationTab decides which check runs. The thread matters only for the preview-tab check,
     * and the creation-tab path ignores it.
     */
    fun isValid(content: EditablePostContent, isCreationTab: Boolean, thread: Thread?): Boolean =
        if (isCreationTab) {
            validateForCreationTab(content)
        } else {
            validateForPreviewTab(content, thread)
        }

    fun isValidForDraft(content: EditablePostContent, thread: Thread?): Boolean {
        // The draft check does not route the same way as getValidator. POLL and TEXT get real
        // checks, and any other funnel passes without inspection, so it always returns true.
        return when (content.funnel) {
            Funnel.POLL -> PostPollInputValidator.isValidForDraft(content, thread)
            Funnel.TEXT -> postEditorPostInputValidator.isValidForDraft(content, thread)
            else -> true
        }
    }

    private fun validateForCreationTab(content: EditablePostContent): Boolean =
        getValidator(content).isValidForCreationTab(content)

    private fun validateForPreviewTab(
        content: EditablePostContent,
        thread: Thread?
    ): Boolean =
        getValidator(content).isValidForPreviewTab(content, thread)

    /**
     * Any non-POLL funnel, including ones other than TEXT, is checked by the editor validator for
     * both tabs.
     */
    private fun getValidator(content: EditablePostContent): PostInputValidator =
        when (content.funnel) {
            Funnel.POLL -> PostPollInputValidator
            else -> postEditorPostInputValidator
        }
}
