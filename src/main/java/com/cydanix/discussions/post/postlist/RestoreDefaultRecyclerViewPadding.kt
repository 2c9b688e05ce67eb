/*
 * Scroll listener that trims the extra bottom padding, at most toolbarHeight, as the list scrolls
 * with negative dy, then removes itself.
 */
package com.cydanix.discussions.post.postlist

import androidx.recyclerview.widget.RecyclerView

internal class RestoreDefaultRecyclerViewPadding(
    private val bottomBarHeight: Int,
    private val toolbarHeight: Int
) : RecyclerView.OnScrollListener() {

    private var scrolledY = 0
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrolledY -= dy
        // For example, with toolbar 56 and scrolledY 20, the padding is the bar plus 36; a
        // negative scrolledY keeps the full 56.
        val paddingTop =
            Math.max(toolbarHeight - Math.max(scrolledY, 0), 0)
        recyclerView.setPadding(0, 0, 0, bottomBarHeight + paddingTop)
        if (scrolledY > toolbarHeight) {
            recyclerView.removeOnScrollListener(this)
        }
    }
}
