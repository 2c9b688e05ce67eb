/*
 * An AppCompat edit text with fixed styling, namely a background, a hint color and text colors for
 * the enabled and disabled states. After a paste from the text context menu, it notifies an
 * optional listener.
 */
package com.cydanix.discussions.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import app.extensions2.getColor
import listeners.OnTextPasteListener
import res.ColorRes
import res.DrawableIds
import styles.StyleAttrs

class PostEditText @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = StyleAttrs.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

	var onTextPasteListener: OnTextPasteListener? = null

	init {
		measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

		applyStyle(context)
		setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
	}

	private fun applyStyle(context: Context) {
		setBackgroundResource(DrawableIds.editTextBackground)
		setHintTextColor(ContextCompat.getColor(context, ColorRes.hint))
		setTextColor(
			ColorStateList(
				arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf()),
				intArrayOf(
					getColor(context, ColorRes.textEnabled),
					getColor(context, ColorRes.textDisabled)
				)
			)
		)
	}

	override fun onTextContextMenuItem(id: Int): Boolean {
		// The listener runs after super has handled the paste, and super's result is returned
		// unchanged.
		val superResult = super.onTextContextMenuItem(id)
		if (id == android.R.id.paste) {
			onTextPasteListener?.onTextPasted()
		}
		return superResult
	}
}
