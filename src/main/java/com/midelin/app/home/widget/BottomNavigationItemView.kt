/*
 * A single tab cell that inflates a layout holding an icon and a dot. It takes its starting icon
 * from the first entry of its styleable attributes and recolours the icon whenever its selected
 * state changes.
 */
package com.midelin.app.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.midelin.app.R
import app.ui.extensions.setVisibleOrGone
import com.midelin.app.extensions.setTintCompat

class BottomNavigationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val icon: ImageView
    private val dot: View

    init {
        inflate(context, R.layout.bottom_navigation_item_view, this)
        icon = findViewById(R.id.icon)
        dot = findViewById(R.id.dot)

        // Index 0 is the first attribute of the BottomNavigationItemView styleable. The array is
        // recycled in finally, even if reading the drawable throws.
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.BottomNavigationItemView, 0, 0)
        try {
            icon.setImageDrawable(ta.getDrawable(0))
        } finally {
            ta.recycle()
        }
    }

    fun setDotVisible(visible: Boolean) {
        dot.setVisibleOrGone(visible)
    }

    fun setIcon(@DrawableRes resId: Int) {
        icon.setImageDrawable(ContextCompat.getDrawable(context, resId))
    }

    /**
     * The tint follows selection: colorAccent when selected, text_primary otherwise.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        val colorResId = if (selected) R.color.colorAccent else R.color.text_primary
        icon.setTintCompat(ContextCompat.getColor(context, colorResId))
    }
}
