package app.ui.extensions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.list.BaseViewHolder
import app.list.Observer

/**
 * Passes the position of the first visible item to its view holder when that holder is an [Observer].
 */
internal fun RecyclerView.notifyFirstVisibleItem() {
    val linearLayoutManager = (layoutManager as? LinearLayoutManager) ?: return
    val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
    // Nothing is notified when no item is visible, such as for an empty list.
    if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
        return
    }
    val firstItemView = layoutManager?.findViewByPosition(firstVisibleItemPosition) ?: return
    // Every holder in this list must be a BaseViewHolder, or this cast throws.
    val firstItemViewHolder = getChildViewHolder(firstItemView) as BaseViewHolder<*>
    if (firstItemViewHolder !is Observer) {
        return
    }
    firstItemViewHolder.onFirstVisibleItem(firstVisibleItemPosition)
}

/**
 * Throws IllegalStateException with this message while no adapter is set.
 */
internal val RecyclerView.nonNullAdapter: RecyclerView.Adapter<*>
    get() = checkNotNull(adapter) { "Adapter should not be null" }

/**
 * Smooth scrolls to the given [position]. When the target is more than [smoothScrollOffset]
 * items away from the first visible item, the list first jumps to [smoothScrollOffset] items
 * before (or after) the target, so that only the last part of the way is animated.
 */
internal fun RecyclerView.scrollToPositionSmooth(position: Int, smoothScrollOffset: Int = 5) {
    // Layout managers other than LinearLayoutManager get no scroll at all.
    val linearLayoutManager = layoutManager as? LinearLayoutManager ?: return
    val firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()
    // With offset 5, first visible 2 and target 40, the list jumps to 35 and animates the last
    // five items. Targets within 5 items are animated the whole way.
    when {
        position - firstVisibleItem > smoothScrollOffset -> scrollToPosition(position - smoothScrollOffset)
        firstVisibleItem - position > smoothScrollOffset -> scrollToPosition(position + smoothScrollOffset)
    }
    object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference() = SNAP_TO_START
    }.apply { targetPosition = position }.also { smoothScroller -> linearLayoutManager.startSmoothScroll(smoothScroller) }
}
