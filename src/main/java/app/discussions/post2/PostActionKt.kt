/*
 * Classifies post actions, treating only thread and reply edits as edits.
 */
package app.discussions.post2

fun PostAction.isEditAction() = when (this) {
    PostAction.EDIT_THREAD, PostAction.EDIT_REPLY -> true
    else -> false
}
