/*
 * Decides whether edited post content may move to the creation or preview tab, or be saved as a
 * draft, by checking required fields and comparing against an existing thread. Preview requires a
 * title, a category and a change, while a draft of an existing thread requires only a change.
 */
package com.cydanix.discussions.post.creation.posteditor

import com.cydanix.discussions.data.EditablePostContent
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.mapper.SectionsParser
import com.cydanix.discussions.post.creation.helper.PostInputValidator
import com.cydanix.discussions.post.creation.helper.requireCategory
import com.cydanix.discussions.post.creation.helper.requireJsonModel
import com.cydanix.discussions.post.creation.helper.requireTitle
import javax.inject.Inject

class PostEditorPostInputValidator @Inject constructor(
    private val sectionsParser: SectionsParser
) : PostInputValidator {

    override fun isValidForCreationTab(content: EditablePostContent): Boolean {
        return content.requireTitle()
    }

    override fun isValidForPreviewTab(content: EditablePostContent, thread: Thread?): Boolean {
        return isValidForCreationTab(content) &&
            content.requireCategory() &&
            isContentChanged(content, thread)
    }

    /**
     * A null thread always counts as changed; otherwise one difference in tags, category, title or
     * JSON model is enough, so matching fields with different tags returns true.
     */
    override fun isContentChanged(content: EditablePostContent, thread: Thread?): Boolean {
        return thread == null ||
            content.tags != thread.articleTags ||
            content.category != thread.category ||
            content.title != thread.content?.title ||
            content.jsonModel != thread.jsonModel
    }

    override fun isValidForDraft(content: EditablePostContent, thread: Thread?): Boolean {
        return if (thread != null) {
            isContentChanged(content, thread)
        } else {
            // With no thread, either a title or a JSON model is enough for a draft.
            content.requireTitle() ||
                content.requireJsonModel(sectionsParser)
        }
    }
}
