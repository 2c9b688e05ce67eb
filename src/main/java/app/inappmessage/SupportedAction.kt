/*
 * Sealed set of message actions whose applyOffset adds 0 to 4 to a base id by kind, so ReplyAction
 * on 10 gives 14.
 */
package app.inappmessage

sealed class SupportedAction {

    fun applyOffset(id: Int): Int {
        return when (this) {
            is ContentAction -> id
            is LikeAction -> id + 1
            is DislikeAction -> id + 2
            is UpvoteAction -> id + 3
            is ReplyAction -> id + 4
        }
    }
}
