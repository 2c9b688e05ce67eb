package app.pager

import androidx.viewpager2.widget.ViewPager2

/**
 * Readies a pager for a programmatic page change.
 */
object PagerHelper {

    /** Ends a drag still in progress, so the jump that follows is not undone by it. */
    fun prepare(viewPager: ViewPager2) {
        if (viewPager.isFakeDragging) {
            viewPager.endFakeDrag()
        }
    }
}
