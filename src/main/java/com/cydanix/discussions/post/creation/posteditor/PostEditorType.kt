/*
 * Two constants that tell the editor's post-creator mode apart from its reply mode.
 */
package com.cydanix.discussions.post.creation.posteditor

enum class PostEditorType {
    POST_CREATOR,
    REPLY
}
