/*
 * Lists post actions, each with the lowercase name sent as the action value in interaction events.
 */
package discussions.tracking

enum class PostAction(val actionName: String) {
    LIKE("like"),
    DISLIKE("dislike"),
    COMMENT("comment"),
    SHARE("share"),
    FOLLOW("follow"),
    UNFOLLOW("unfollow"),
    EDIT("edit"),
    REPORT("report"),
    LOCK("lock"),
    DELETE("delete")
}
