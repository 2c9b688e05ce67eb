package app.discussions.util

/**
 * A screen of the home pager that reacts when its tab is chosen again (for example by scrolling
 * back to the top).
 */
interface Dismissible {
    fun dismiss()
}
