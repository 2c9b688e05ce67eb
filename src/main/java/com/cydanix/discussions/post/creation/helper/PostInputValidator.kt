/*
 * Contract for one kind of post content: whether it passes the preview-tab check, the creation-tab
 * check and the draft check, and whether it differs from the thread.
 */
package com.cydanix.discussions.post.creation.helper

import com.cydanix.discussions.data.EditablePostContent
import com.cydanix.discussions.data.Thread

interface PostInputValidator {

    fun isValidForPreviewTab(content: EditablePostContent, thread: Thread?): Boolean

    fun isValidForCreationTab(content: EditablePostContent): Boolean

    fun isValidForDraft(content: EditablePostContent, thread: Thread?): Boolean

    fun isContentChanged(content: EditablePostContent, thread: Thread?): Boolean

}
