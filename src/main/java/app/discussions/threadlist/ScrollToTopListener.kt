/*
 * Callback for reacting to a request to scroll to the top.
 */
package app.discussions.threadlist

interface ScrollToTopListener {
    fun onScrollToTop()
}
