/*
 * Sizes a card to the screen width minus a side padding on each side, with a height of 1.33 times
 * that width, whatever size the parent offers.
 */
package com.cydanix.discussions.view

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import app.ui.extensions.exactlyMeasureSpec
import resources.DimenIds

class FeaturedArticleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    CardView(context, attrs, defStyleAttr) {

    /**
     * The width is read once at construction, so later changes in display width are not picked up
     * by this instance.
     */
    private val screenWidth = context.resources.displayMetrics.widthPixels
    private val sidePadding = context.resources.getDimensionPixelSize(DimenIds.featured_article_side_padding)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = screenWidth - sidePadding * 2
        // For example, a 1080px screen with 16px padding gives a width of 1048 and a height of
        // (1048 × 1.33).toInt() = 1393.
        val height = (width * 1.33f).toInt()

        super.onMeasure(width.exactlyMeasureSpec(), height.exactlyMeasureSpec())
    }
}
