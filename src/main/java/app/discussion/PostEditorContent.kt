/*
 * Holds one editor snapshot; the presenter acts only on its non-null fields.
 */
package app.discussion

import com.cydanix.discussions.data.mapper.Attachments

data class PostEditorContent(
    val title: String? = null,
    val rawContent: String? = null,
    val jsonModel: Map<String, Any>? = null,
    val attachments: Attachments? = null
)
