/*
 * Models a badge outcome: either nothing, or a drawable resource id to show.
 */
package app.postpreview

sealed class BadgeState {
    object Empty : BadgeState()
    data class Resource(val resourceId: Int) : BadgeState()
}
