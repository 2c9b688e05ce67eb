package com.cydanix.discussions.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.dpToPx
import com.midelin.app.R

class MaxHeightRecyclerView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

	private val maxHeight = 400.dpToPx()
	/**
	 * Fade begins at two thirds of the cap: with maxHeight of 600 px it starts at 400 px.
	 */
	private val fadeStart = maxHeight / 1.5f

	/**
	 * @return true if the view's height is limited to [maxHeight]
	 *
	 * @param limitHeight set true to limit the view's height to [maxHeight]
	 */
	var limitHeight: Boolean = true

	private var preview: Boolean = false

	private val clickFallbackTag = context.getString(R.string.sections_click_fallback)

	private val fadePaint: Paint = Paint().apply {
		// The vertical gradient goes from transparent at fadeStart to the background color at
		// maxHeight. CLAMP keeps it fully transparent above and fully opaque below that band.
		shader = LinearGradient(
			0f, fadeStart,
			0f, maxHeight.toFloat(),
			ContextCompat.getColor(context, R.color.transparent),
			ContextCompat.getColor(context, R.color.background_primary),
			Shader.TileMode.CLAMP
		)
	}

	init {
		isNestedScrollingEnabled = false
	}

	/**
	 * @param preview set true to intercept all touch events in a preview mode
	 */
	fun setPreview(preview: Boolean) {
		this.preview = preview
	}

	override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
		return when {
			preview -> true
			// Touches are taken from the children only once the list sits exactly at the cap, and
			// only inside the fade region.
			limitHeight && height == maxHeight -> {
				return isTouchInFadeRegion(e)
			}

			else -> super.onInterceptTouchEvent(e)
		}
	}

	override fun onTouchEvent(e: MotionEvent): Boolean {
		// Touches in the fade region go to the tagged ancestor and are consumed. ACTION_CANCEL is
		// forwarded too, so the ancestor sees the gesture end.
		if (limitHeight && height >= maxHeight) {
			if (isTouchInFadeRegion(e)) {
				val parentWithButton = findTaggedParent()
				parentWithButton?.onTouchEvent(e)
				return true
			} else if (e.action == MotionEvent.ACTION_CANCEL) {
				val parentWithButton = findTaggedParent()
				parentWithButton?.onTouchEvent(e)
			}
		}
		// super.onTouchEvent is never called, so the list does not scroll by touch.
		return false
	}

	override fun onMeasure(widthSpec: Int, heightSpec: Int) {
		val adjustedHeightSpec = if (limitHeight) {
			// AT_MOST lets short content wrap but never exceed maxHeight. The parent's height spec
			// is ignored while limiting.
			MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
		} else {
			heightSpec
		}
		super.onMeasure(widthSpec, adjustedHeightSpec)
	}

	override fun draw(canvas: Canvas) {
		super.draw(canvas)
		if (height == maxHeight) {
			canvas.drawPaint(fadePaint)
		}
	}

	// Walks up the view hierarchy to the ancestor tagged with the click fallback tag
	private fun findTaggedParent(): View? {
		var target: View? = parent as? View
		// Stops at the first ancestor whose tag equals the fallback string, or at the root when
		// none matches.
		while (target?.parent != null && target.tag != clickFallbackTag) {
			target = target.parent as? View
		}
		if (target?.tag != clickFallbackTag) {
			return null
		}
		return target
	}

	// True below the fade start, or below the top of the child that crosses the fade start
	private fun isTouchInFadeRegion(e: MotionEvent): Boolean {
		if (e.y > fadeStart) return true

		// If no child spans fadeStart, fadeStart itself is the threshold.
		return e.y > this.children.find { v ->
			v.top < fadeStart && v.bottom > fadeStart
		}?.top?.toFloat() ?: fadeStart
	}
}
