/*
 * Single-method contract for accepting a PostEditorContentProvider; implementations decide where
 * it goes.
 */
package com.cydanix.discussions.post.creation.posteditor

interface PostEditorContentManager {
    fun setContentProvider(contentProvider: PostEditorContentProvider)
}
