/*
 * Loading, idle and failed carry no data; Items carries list rows and an optional scroll position.
 */
package discussion.threads

import app.list.ListItem

sealed class PageState {
    data class Items(
        val items: List<ListItem>,
        val positionToScroll: Int? = null
    ) : PageState()

    object Loading : PageState()
    object Idle : PageState()
    object Failed : PageState()
}
