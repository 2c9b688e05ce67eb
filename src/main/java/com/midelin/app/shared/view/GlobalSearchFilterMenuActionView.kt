/*
 * Menu action view that inflates its own layout, shows a badge with the number of active filters,
 * and dims itself while disabled.
 */
package com.midelin.app.shared.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.extensions.setVisibleOrGone
import com.midelin.app.R

class GlobalSearchFilterMenuActionView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    private val filtersCountView: TextView

    init {
        inflate(context, R.layout.global_search_filter_menu_action, this)
        filtersCountView = findViewById(R.id.global_search_filters_count)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // A disabled view is drawn at 30% opacity.
        alpha = if (enabled) 1f else .3f
    }

    // Hides the badge for a count of zero or less, but the text is still updated.
    fun setFiltersCount(count: Int) {
        filtersCountView.setVisibleOrGone(count > 0)
        filtersCountView.text = count.toString()
    }

}
