/*
 * Computes once, when built, the pixel size a trending interest image gets on the home feed, from
 * display metrics and layout dimensions read through the application context.
 */
package com.midelin.app.shared.prefetch

import android.content.Context
import com.midelin.app.R
import com.midelin.core.qualifier.ForApplication
import com.cydanix.commons.extensions.dpToPx

class FeedTrendingInterestImageSizer(@ForApplication private val context: Context) : TrendingInterestImageSizer {

    override val width: Int
    override val height: Int

    init {
        val resources = context.resources
        val bottomMargin = 24.dpToPx()
        val bottomNavigationHeight = resources.getDimensionPixelSize(R.dimen.home_bottom_navigation_height)
        val indicatorHeight = resources.getDimensionPixelSize(R.dimen.indicator_height)
        val recyclerTopMargin = resources.getDimensionPixelSize(R.dimen.topic_recycler_top_margin)

        width = resources.displayMetrics.widthPixels
        // Height is what is left below the fixed chrome, e.g. 2000 display minus 150 navigation,
        // 30 indicator, 40 top margin and 72 margin gives 1708 px.
        height = resources.displayMetrics.heightPixels - bottomNavigationHeight - indicatorHeight - recyclerTopMargin - bottomMargin
    }
}
