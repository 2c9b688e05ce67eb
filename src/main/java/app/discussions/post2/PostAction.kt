/*
 * Lists post operations: creating or editing a thread or a reply.
 */
package app.discussions.post2

enum class PostAction {
    CREATE_THREAD,
    EDIT_THREAD,
    ADD_REPLY,
    EDIT_REPLY
}
