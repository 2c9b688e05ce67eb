/*
 * Spaces thread list rows. Ordinary rows get horizontal insets and half-gap vertical insets, with
 * a full gap at the list ends. Rows whose tag is listed are left unpadded or, if cross-section
 * spacing is on, get only vertical half gaps.
 */
package com.cydanix.discussions.post.threadlist.helper

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.ui.extensions.dpToPx

class ThreadListItemDecoration(
    private val tagsToIgnore: List<String> = listOf(),
    private val applyCrossSectionSpacing: Boolean = false
) : RecyclerView.ItemDecoration() {
    private val verticalSpacing = 12.dpToPx()
    private val horizontalSpacing = 8.dpToPx()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0

        val viewTag = view.tag
        if (viewTag in tagsToIgnore) {
            if (applyCrossSectionSpacing) {
                outRect.top = if (itemPosition == 0) 0 else verticalSpacing / 2
                outRect.bottom = if (itemPosition != itemCount - 1) verticalSpacing / 2 else 0
            }
            return
        }

        // Neighbouring rows each add half of 12dp, so they end up 12dp apart, while the first
        // row's top and the last row's bottom get the full 12dp.
        outRect.top = if (itemPosition != 0) verticalSpacing / 2 else verticalSpacing
        outRect.bottom = if (itemPosition != itemCount - 1) verticalSpacing / 2 else verticalSpacing
        outRect.left = horizontalSpacing
        outRect.right = horizontalSpacing
    }
}
