/*
 * Enumerates the bridge message kinds, each paired with the string value it carries.
 */
package app.bridge

enum class BridgeMessageType(val value: String) {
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
