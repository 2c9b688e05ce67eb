/*
 * Diff payloads that tell the adapter whether an item's chosen flag flipped.
 */
package app.fandom.follow

enum class FollowState {
    UNCHOSEN,
    CHOSEN,
    OTHER,
}
