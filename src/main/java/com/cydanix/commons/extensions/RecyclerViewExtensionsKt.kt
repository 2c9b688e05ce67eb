/*
 * RecyclerView helpers that tell the first fully visible item it has snapped, require an adapter
 * to be set, and scroll an item to the top.
 */
package com.cydanix.commons.extensions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.SnappableItem

/**
 * Does nothing unless the layout manager is a LinearLayoutManager and some item is fully visible.
 */
fun RecyclerView.notifyItemSnapped() {
    if (layoutManager !is LinearLayoutManager) {
        return
    }

    val manager = layoutManager as LinearLayoutManager
    val firstCompletelyVisible = manager.findFirstCompletelyVisibleItemPosition()

    if (firstCompletelyVisible == RecyclerView.NO_POSITION) {
        return
    }

    val view = layoutManager?.findViewByPosition(firstCompletelyVisible)

    if (view != null) {
        // Every child holder must be a BaseViewHolder or the cast throws, and only holders that
        // also implement SnappableItem receive the position.
        val viewHolder = getChildViewHolder(view) as BaseViewHolder<*>

        if (viewHolder is SnappableItem) {
            viewHolder.onItemSnapped(firstCompletelyVisible)
        }
    }
}

fun RecyclerView.requireAdapter(): RecyclerView.Adapter<*> {
    return adapter ?: throw IllegalStateException("Adapter should not be null")
}

fun RecyclerView.scrollToTopOf(position: Int, skip: Int = 5) {
    (layoutManager as? LinearLayoutManager)?.apply {
        // Jumps first so the smooth scroll covers at most skip items: with first visible 0,
        // position 40 and skip 5, it jumps to 35 and then animates to 40.
        if ((position - findFirstVisibleItemPosition()) > skip) {
            this@scrollToTopOf.scrollToPosition(position - skip)
        } else if ((position - findFirstVisibleItemPosition()) < -skip) {
            this@scrollToTopOf.scrollToPosition(position + skip)
        }

        // SNAP_TO_START lines the target's top up with the list's top instead of the nearest edge.
        startSmoothScroll(object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                return LinearSmoothScroller.SNAP_TO_START
            }
        }.apply {
            targetPosition = position
        })
    }
}
