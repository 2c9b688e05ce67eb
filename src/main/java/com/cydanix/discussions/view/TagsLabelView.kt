/*
 * A horizontal row with a background that inflates a layout holding one text view. It shows
 * article tag titles joined by ", ". setTags hides the row entirely for a null or empty list and
 * shows it otherwise.
 */
package com.cydanix.discussions.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.extensions.dpToPx
import app.ui.extensions.setVisibleOrGone
import com.cydanix.discussions.data.tag.ArticleTag
import com.midelin.app.R.drawable as DrawableIds
import com.midelin.app.R.id as IdRes
import com.midelin.app.R.layout as LayoutIds

class TagsLabelView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

	private var labelView: TextView

	init {
		setupLayout()

		// Inflates into this layout, so the label must be looked up afterwards.
		View.inflate(context, LayoutIds.view_tags_label, this)
		labelView = findViewById(IdRes.tags_label_text)
	}

	private fun setupLayout() {
		// A parent that adds this view with its own params replaces these.
		layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
		background = ContextCompat.getDrawable(context, DrawableIds.tags_label_background)
		gravity = Gravity.CENTER_VERTICAL
		orientation = HORIZONTAL
		setPadding(0, 6.dpToPx(), 0, 6.dpToPx())
	}

	fun setTags(tags: List<ArticleTag>?) {
		if (tags.isNullOrEmpty()) {
			setVisibleOrGone(false)
		} else {
			setVisibleOrGone(true)

			val sb = StringBuilder()

			for (tag in tags) {
				sb.append(tag.title)
				// The separator goes between titles only, so titles A, B and C give "A, B, C".
				if (tag != tags.last()) sb.append(", ")
			}

			labelView.text = sb.toString()
		}
	}
}
