/*
 * Holds whether the editor reported its content as empty; it is emitted through observeEvents.
 */
package app.discussion

data class PostEditorState(val isEmpty: Boolean)
