/*
 * A custom view that fills its background with color and draws the first two or three letters of
 * the uppercased text in a very large bold font. The letters are shifted sideways by
 * textTranslation. The text paint uses the background color blended with a translucent white
 * overlay, so the letters show as a lighter tone of the background. Changing textTranslation
 * redraws the view.
 */
package com.midelin.app.topic.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.midelin.app.R
import app.theme.ColorBlender
import app.ui.extensions.takeFirst
import app.ui.extensions.withAlphaValue

import java.util.Locale

class TrendingTopicBackgroundView : View {
    private val paint = Paint()
    private val colorBlender = ColorBlender()
    /**
     * Text is 300sp, so only a few glyphs fit across the view.
     */
    private val textSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        300f,
        resources.displayMetrics
    )
    /**
     * A negative offset starts the letters slightly past the left edge.
     */
    private val textOffsetX = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        -20f,
        resources.displayMetrics
    )
    private val textBaselineY = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        260f,
        resources.displayMetrics
    )
    /**
     * White at alpha 30, blended over the background to tint the letters.
     */
    private val overlayColor = ContextCompat.getColor(context, R.color.white).withAlphaValue(30)
    private val textBounds = Rect()
    /**
     * Besides the background, the setter recomputes the text paint color from the blend.
     */
    var color: Int = Color.WHITE
        set(value) {
            setBackgroundColor(value)
            paint.color = colorBlender.blendColors(value, overlayColor)
            field = value
        }
    var text: String? = null
        set(value) {
            // Text is stored uppercased using the default locale. Setting it does not invalidate,
            // so the new text appears on the next draw.
            field = value?.uppercase(Locale.getDefault())
        }
    var textTranslation: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        paint.textSize = textSize
        paint.isAntiAlias = true
        paint.typeface = ResourcesCompat.getFont(context, R.font.rubik_bold)
        setBackgroundColor(Color.WHITE)
    }

    /**
     * Measures up to the first two characters. If they are narrower than the canvas, three
     * characters are allowed. For example, with "music", if "MU" is narrower than the view, three
     * letters are drawn.
     */
    private fun fitTextLength(text: String, canvasWidth: Int): Int {
        var textLength = Math.min(text.length, 2)
        paint.getTextBounds(text, 0, textLength, textBounds)
        if (textBounds.width() < canvasWidth) textLength = 3
        return textLength
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        text?.let {
            val textLength = fitTextLength(it, canvas.width)
            canvas.drawText(
                it.takeFirst(textLength),
                textOffsetX + textTranslation,
                textBaselineY,
                paint
            )
        }
    }
}
