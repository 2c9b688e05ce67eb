/*
 * Immutable editor content snapshot; every field defaults to null, so callers set only what they
 * have.
 */
package com.cydanix.discussions.post.creation.posteditor

import com.cydanix.discussions.data.mapper.Attachments

data class PostEditorContent(
        val title: String? = null,
        val rawContent: String? = null,
        val jsonModel: Map<String, Any>? = null,
        val attachments: Attachments? = null
)
