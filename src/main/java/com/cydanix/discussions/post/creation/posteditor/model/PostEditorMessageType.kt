/*
 * Kinds of messages exchanged with the editor, each paired with its wire string in type.
 */
package com.cydanix.discussions.post.creation.posteditor.model

enum class PostEditorMessageType(val type: String) {
    CREATE("create"),
    GET_CONTENT("getContent"),
    EDITOR_CONTENT("editorContent"),
    EDITOR_STATE("editorState"),
    IMAGE_UPLOAD("imageUpload"),
    OPEN_GRAPH("openGraph"),
    TRACKING("tracking"),
    ERROR("error"),
    USER_SUGGESTIONS("userSuggestions")
}
