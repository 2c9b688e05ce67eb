package com.cydanix.commons.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view whose image is drawn in one colour (its shape used as a mask).
 */
class MaskImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    fun setMaskColor(@ColorInt color: Int) {
        setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}
