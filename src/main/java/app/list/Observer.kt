package app.list

/**
 * A view holder told the position of the first visible item of its list.
 */
interface Observer {
    fun onFirstVisibleItem(position: Int)
}
