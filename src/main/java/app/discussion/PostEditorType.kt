/*
 * Chooses the editor mode; only REPLY sets the reply flag in the CREATE payload.
 */
package app.discussion

enum class PostEditorType { POST_CREATOR, REPLY }
