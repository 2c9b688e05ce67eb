/*
 * Implements PostEditorContentManager by forwarding each content provider unchanged to the
 * PostEditorParent given at construction, keeping no state itself.
 */
package com.cydanix.discussions.post.creation.posteditor

import com.cydanix.discussions.post.reply.PostEditorParent

class GenericPostEditorContentManager(
        private val postEditorParent: PostEditorParent
) : PostEditorContentManager {
    override fun setContentProvider(contentProvider: PostEditorContentProvider) {
        postEditorParent.setContentProvider(contentProvider)
    }
}
