/*
 * Lays out exactly three children. The first fills an image area at the top, the second is centred
 * inside that area, and the third sits below it within its margins. The image area's height is
 * whatever remains after the third child's measured height and vertical margins, and it is capped
 * at the layout's width.
 */
package com.midelin.app.shared.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Works with 3 child views: Image, ImageView and TextView
 */
class ImageAndTextDynamicLayout
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Any other child count throws during layout, not at inflation.
        if (childCount != 3) {
            throw IllegalStateException("Layout supports specific number of children")
        }

        val image = getChildAt(0)
        val imageView = getChildAt(1)
        val text = getChildAt(2)
        // The third child must have MarginLayoutParams, or this cast fails.
        val stubLayoutParams = text.layoutParams as ViewGroup.MarginLayoutParams
        val topMargin = stubLayoutParams.topMargin
        val bottomMargin = stubLayoutParams.bottomMargin
        val startMargin = stubLayoutParams.marginStart
        val endMargin = stubLayoutParams.marginEnd
        val stubHeight = text.measuredHeight
            .plus(topMargin)
            .plus(bottomMargin)

        // The image area is never taller than the layout is wide
        var imageHeight = height - stubHeight
        // For example, with width 300 and height 500, a 40-pixel text child with 10 pixels of
        // margins leaves 450 pixels, which is capped to 300.
        if (imageHeight > width) {
            imageHeight = width
        }

        // Centers the image view horizontally across the layout's width and vertically within the image area.
        val imageViewLeft = (width - imageView.measuredWidth) / 2
        val imageViewTop = (imageHeight - imageView.measuredHeight) / 2

        image.layout(0, 0, width, imageHeight)
        imageView.layout(
            imageViewLeft,
            imageViewTop,
            imageViewLeft.plus(imageView.measuredWidth),
            imageViewTop.plus(imageView.measuredHeight)
        )
        // The text spans from below the image area to the layout's bottom margin, so it gets any
        // height the cap freed up.
        text.layout(startMargin, imageHeight + topMargin, width - endMargin, height - bottomMargin)
    }

}
