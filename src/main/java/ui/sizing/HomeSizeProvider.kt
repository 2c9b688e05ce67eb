/*
 * Computes the width and height available for home screen content once, at construction. It takes
 * the display size and subtracts fixed chrome dimensions.
 */
package ui.sizing

import android.content.Context
import app.ui.extensions.dpToPx
import com.midelin.app.R

class HomeSizeProvider(private val context: Context) : SizeProvider {

    override val width: Int
    override val height: Int

    init {
        context.resources.run {
            val horizontalMargins = 24.dpToPx()
            val bottomNavHeight = getDimensionPixelSize(R.dimen.home_bottom_navigation_height)
            val indicatorHeight = getDimensionPixelSize(R.dimen.indicator_height)
            val toolbarMargin = getDimensionPixelSize(R.dimen.topic_recycler_top_margin)

            width = displayMetrics.widthPixels
            // For a 2000 px display with 150 nav, 30 indicator, 60 margin and 72 px for 24 dp,
            // height is 1688.
            height =
                displayMetrics.heightPixels - bottomNavHeight - indicatorHeight - toolbarMargin - horizontalMargins
        }
    }
}
