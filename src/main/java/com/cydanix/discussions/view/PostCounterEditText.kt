/*
 * Draws, at its right edge, how many more characters may be typed, and while focused a clear icon
 * beside that number; a tap on the icon's area goes to a listener instead of the text. One max
 * length, read from attributes or set later, drives both the InputFilter that caps input and the
 * counter string, and onTextChanged keeps the counter current. Unless newlines are allowed, typed
 * or pasted newlines become spaces. The height measured once at construction is used to center the
 * counter and icon vertically within the bottom row.
 */
package com.cydanix.discussions.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.res.ResourcesCompat
import app.ui.extensions.dpToPx
import app.ui.extensions.empty
import com.midelin.app.R

class PostCounterEditText @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

	private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

	/**
	 * Int.MAX_VALUE is the default when the attribute is absent, so the length filter then never
	 * cuts input.
	 */
	private var maxLength: Int = Int.MAX_VALUE

	private var counterText: String = String.empty

	private val textBounds: Rect = Rect()

	private val clearIconSize = 12.dpToPx()
	private val clearIconMargin = 8.dpToPx()

	private val allowNewlines: Boolean
	/**
	 * Measured once in init, before any text is entered, and kept as the height of one row, so the
	 * counter and icon stay on the bottom row as the field grows.
	 */
	private val measuredHeight: Int

	private var removeEditTextListener: RemoveEditTextListener? = null

	private var clearIcon: Drawable? = null

	// controls whether remaining counter is shown when not in focus
	private var forceCounter: Boolean = true

	init {
		val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PostCounterEditText)
		maxLength = typedArray.getInt(R.styleable.PostCounterEditText_maxLength, Int.MAX_VALUE)
		allowNewlines = typedArray.getBoolean(R.styleable.PostCounterEditText_allowNewlines, false)
		typedArray.recycle()

		filters = arrayOf(InputFilter.LengthFilter(maxLength))

		textPaint.color = context.getColor(R.color.dis_text_tertiary)
		textPaint.typeface = ResourcesCompat.getFont(context, R.font.discussions_font_family)

		textPaint.textSize = TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_SP,
			12f,
			context.resources.displayMetrics
		)

		measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		measuredHeight = getMeasuredHeight()

		// Right padding is set only here: it is the counter's width at construction plus icon
		// space, which is 0 because clearIcon is still null at this point.
		updateCounter(true)
		applyStyle(context)
	}

	fun setMaxLength(maxLength: Int) {
		this.maxLength = maxLength
		filters = arrayOf(InputFilter.LengthFilter(maxLength))
		// Passes false, so the right padding keeps the width reserved at construction even if the
		// new counter string is wider.
		updateCounter(false)
	}

	fun setRemoveEditTextListener(listener: RemoveEditTextListener?) {
		removeEditTextListener = listener
	}

	fun setClearIcon(drawable: Drawable?) {
		clearIcon = drawable
	}

	fun setForceCounter(forceCounter: Boolean) {
		this.forceCounter = forceCounter
		invalidate()
	}

	private fun clearIconSpace(): Int {
		// Returns 0 when no icon is set, so the counter and the touch hit area then sit flush
		// right.
		return if (clearIcon == null) 0 else clearIconSize + clearIconMargin
	}

	private fun updateCounter(updatePadding: Boolean) {
		// A null text counts as length 0; for example, maxLength 500 with 120 characters gives the
		// string "380".
		val remainingCharacters = maxLength - (text ?: String.empty).length

		val newText = "$remainingCharacters"
		counterText = newText

		// Fills textBounds, whose width and height draw uses to place the counter.
		textPaint.getTextBounds(newText, 0, newText.length, textBounds)

		if (updatePadding) {
			setPadding(paddingLeft, paddingTop, textBounds.width() + clearIconSpace(), paddingBottom)
		}
	}

	private fun applyStyle(context: Context) {
		setBackgroundResource(R.drawable.edit_text_background)
		setHintTextColor(context.getColor(R.color.dis_text_tertiary))
		setTextColor(
			ColorStateList(
				arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf()),
				intArrayOf(
					context.getColor(R.color.dis_text_primary),
					context.getColor(R.color.dis_text_secondary)
				)
			)
		)
	}

	override fun draw(canvas: Canvas) {
		super.draw(canvas)

		// The icon is drawn only while the view is focused, so the counter shifts left to make
		// room for it only then.
		val extraOffset = if (hasFocus()) clearIconSpace().toFloat() else 0f
		val offsetLeft = width - textBounds.width() - 1f - extraOffset
		// Puts the baseline half a text height below the point measuredHeight/2 above the bottom,
		// which centers the digits there.
		val offsetTop = height - measuredHeight / 2f + textBounds.height() / 2f

		// The counter is hidden only when the view is unfocused and forceCounter is false.
		if (hasFocus() || forceCounter) {
			canvas.drawText(counterText, offsetLeft, offsetTop, textPaint)
		}

		if (hasFocus()) {
			clearIcon?.let {
				val left = width - clearIconSize
				val top = height - measuredHeight / 2 - clearIconSize / 2
				it.setBounds(left, top, left + clearIconSize, top + clearIconSize)
				it.draw(canvas)
			}
		}
	}

	override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
		val connection = super.onCreateInputConnection(outAttrs)
		// Removes IME_FLAG_NO_ENTER_ACTION, which the super call may set for multi-line fields, so
		// the keyboard can show the editor action.
		outAttrs.imeOptions = outAttrs.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION.inv()
		return connection
	}

	override fun onFocusChanged(
		focused: Boolean,
		direction: Int,
		previouslyFocusedRect: Rect?
	) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect)
		// Redraws so the counter and icon follow the new focus state.
		invalidate()
	}

	override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
		super.onTextChanged(text, start, before, count)

		// An edit that replaces text with the same number of characters leaves the length
		// unchanged, so the counter is not recomputed.
		if (before != count) {
			updateCounter(false)
		}

		if (allowNewlines.not() && text.contains('\n')) {
			// Each newline becomes one space, so the length stays the same. The nested
			// onTextChanged then finds no newline and stops, and the cursor goes to the end of the
			// inserted range.
			setText(text.toString().replace('\n', ' '))
			setSelection(start + count)
		}
	}

	override fun onTouchEvent(event: MotionEvent): Boolean {
		// The hit area is the strip clearIconSpace() wide at the right edge and clearIconSize +
		// clearIconMargin high at the bottom, checked only on ACTION_UP while focused.
		if (
			event.action == MotionEvent.ACTION_UP &&
			hasFocus() &&
			clearIcon != null &&
			event.x > width - clearIconSpace() &&
			event.y > (height - clearIconSize - clearIconMargin)
		) {
			// The tap is consumed, and the listener decides what clearing means.
			removeEditTextListener?.onClearClicked(this)
			return true
		}
		return super.onTouchEvent(event)
	}

	interface RemoveEditTextListener {
		fun onClearClicked(editText: PostCounterEditText)
	}
}
