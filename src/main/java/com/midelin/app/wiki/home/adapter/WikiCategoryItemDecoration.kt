/*
 * Spaces grid items so that the gaps between and around columns stay equal, with half the spacing
 * above and below each item. Views whose tag is in ignoreTags get no offsets.
 */
package com.midelin.app.wiki.home.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class WikiCategoryItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val ignoreTags: List<String> = emptyList()
) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (view.tag in ignoreTags) {
            return
        }

        val position: Int = parent.getChildAdapterPosition(view) // item position
        val column = position % spanCount // item column

        // This uses integer math: with spanCount 3 and spacing 30, columns 0, 1 and 2 get
        // left/right insets of 30/10, 20/20 and 10/30.
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount
        outRect.top = spacing / 2
        outRect.bottom = spacing / 2
    }
}
