/*
 * Lays out exactly five children by index, after FrameLayout has measured them: background, text
 * container, centered message, footer and a bottom strip. The background takes whatever height the
 * footer and bottom strip leave, but never more than the width. The area below it holds the footer
 * and the bottom strip.
 */
package com.midelin.app.shared.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

class SocialInterruptLayout
@JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(
        context,
        attrs,
        defStyleAttr
) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Rejecting any other count keeps getChildAt(0..4) in onLayout from returning null.
        if (childCount != SupportedChildren) {
            throw IllegalStateException("Layout supports specific number of children")
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val background = getChildAt(0)
        val textContainer = getChildAt(1)
        val message = getChildAt(2)
        val footer = getChildAt(3)
        val footerBottom = getChildAt(4)

        val bottomHeight = footerBottom.measuredHeight
        val footerParams = footer.layoutParams as ViewGroup.MarginLayoutParams
        val topFooterMargin = footerParams.topMargin
        val bottomFooterMargin = footerParams.bottomMargin
        val footerMarginStart = footerParams.marginStart
        val footerMarginEnd = footerParams.marginEnd
        val footerHeight = footer.measuredHeight + topFooterMargin + bottomFooterMargin
        // Example: width 400 and height 900, with a 100 px footer and 8 px top and bottom margins
        // (116 px total) and a 60 px bottom strip. That gives 900 - 116 - 60 = 724, which is
        // capped to 400.
        val bottomBorder = height - footerHeight - bottomHeight
        val backgroundBottom = when {
            bottomBorder > width -> width
            else -> bottomBorder
        }
        background.layout(0, 0, width, backgroundBottom)
        // The text container fills everything under the background, behind the footer and bottom
        // strip, which are drawn after it.
        textContainer.layout(0, backgroundBottom, width, height)
        message.layout(
                (width - message.measuredWidth) / 2,
                (backgroundBottom - message.measuredHeight) / 2,
                message.measuredWidth + (width - message.measuredWidth) / 2,
                message.measuredHeight + (backgroundBottom - message.measuredHeight) / 2
        )
        footer.layout(
                footerMarginStart,
                backgroundBottom + topFooterMargin,
                width - footerMarginEnd,
                height - bottomFooterMargin - bottomHeight
        )
        footerBottom.layout(0, height - bottomHeight, width, height)
    }

    companion object {
        const val SupportedChildren = 5
    }

}
