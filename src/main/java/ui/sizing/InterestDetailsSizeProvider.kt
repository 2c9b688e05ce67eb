/*
 * Computes the width and height available for content on the interest details screen once, at
 * construction. It reserves tab height only when hasLessSpace is true.
 */
package ui.sizing

import android.content.Context
import app.ui.extensions.dpToPx
import com.midelin.app.R

class InterestDetailsSizeProvider(private val context: Context, hasLessSpace: Boolean) :
    SizeProvider {

    override val width: Int
    override val height: Int

    init {
        context.resources.run {
            val horizontalMargins = 24.dpToPx()
            val toolbarHeight = getDimensionPixelSize(R.dimen.toolbar_height)
            val indicatorHeight = getDimensionPixelSize(R.dimen.indicator_height)
            val toolbarMargin = getDimensionPixelSize(R.dimen.topic_recycler_top_margin)

            // With hasLessSpace false nothing is reserved, so the two cases differ in height by
            // exactly the tabs dimension.
            val tabReservedSpace = when {
                hasLessSpace -> getDimensionPixelSize(R.dimen.interest_details_tabs_height)
                else -> 0
            }

            width = displayMetrics.widthPixels
            height =
                displayMetrics.heightPixels - toolbarHeight - indicatorHeight - toolbarMargin - tabReservedSpace - horizontalMargins
        }
    }
}
