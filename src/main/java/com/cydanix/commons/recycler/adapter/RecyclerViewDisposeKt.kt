package com.cydanix.commons.recycler.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * Recycles the holders of the rows on screen, e.g. when the list's own row is recycled.
 */
fun RecyclerView.disposeVisible() {
    for (i in 0 until childCount) {
        (getChildViewHolder(getChildAt(i)) as? Recyclable)?.recycle()
    }
}
