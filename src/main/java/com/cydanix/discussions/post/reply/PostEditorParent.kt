/*
 * Lets an editor hand its content provider to the screen hosting it.
 */
package com.cydanix.discussions.post.reply

import com.cydanix.discussions.post.creation.posteditor.PostEditorContentProvider

interface PostEditorParent {
    fun setContentProvider(contentProvider: PostEditorContentProvider)
}
