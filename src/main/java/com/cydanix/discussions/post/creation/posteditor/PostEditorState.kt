/*
 * Immutable value holding one Boolean flag, isEmpty, that describes the post editor's state.
 */
package com.cydanix.discussions.post.creation.posteditor

data class PostEditorState(
        val isEmpty: Boolean
)
