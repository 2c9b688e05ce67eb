/*
 * Computes once, when built, the pixel size a trending interest image gets on a topic screen: full
 * display width, and display height less a 24 dp margin, the toolbar, the indicator and the
 * recycler top margin.
 */
package com.midelin.app.shared.prefetch

import android.content.Context
import com.midelin.app.R
import com.midelin.core.qualifier.ForApplication
import com.cydanix.commons.extensions.dpToPx

class TopicTrendingInterestImageSizer(@ForApplication private val context: Context,
                                      hasLessSpace: Boolean) : TrendingInterestImageSizer {

    override val width: Int
    override val height: Int

    init {
        val resources = context.resources
        val margin = 24.dpToPx()
        val toolbarHeight = resources.getDimensionPixelSize(R.dimen.toolbar_height)
        val indicatorHeight = resources.getDimensionPixelSize(R.dimen.indicator_height)
        val recyclerTopMargin = resources.getDimensionPixelSize(R.dimen.topic_recycler_top_margin)
        // The details tabs height is taken off as well only when hasLessSpace is true; otherwise
        // nothing more is subtracted.
        val tabsHeight = if (hasLessSpace) {
            resources.getDimensionPixelSize(R.dimen.interest_details_tabs_height)
        } else {
            0
        }

        width = resources.displayMetrics.widthPixels
        height = resources.displayMetrics.heightPixels - margin - toolbarHeight - indicatorHeight - recyclerTopMargin - tabsHeight
    }
}
