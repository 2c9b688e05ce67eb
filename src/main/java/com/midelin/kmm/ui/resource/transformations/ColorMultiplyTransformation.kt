/*
 * A Coil transformation that greyscales the input, scales it to cover the requested size centred,
 * and multiplies a rectangle of the theme color over it, giving an image tinted by the theme. The
 * cache key joins the class name and the theme id, so results for different themes are cached
 * apart.
 */
package com.midelin.kmm.ui.resource.transformations

import coil.size.Dimension
import coil.size.Size
import coil.transform.Transformation
import cache.Keyed
import theme.Theme

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF

import androidx.annotation.Keep

@Keep
class ColorMultiplyTransformation(theme: Theme) : Keyed, Transformation {
    private val imagePaint = Paint()
    private val maskPaint = Paint()
    private val maskColor = theme.color
    override val cacheKey = "${ColorMultiplyTransformation::class.java.name}-${theme.id}"

    init {
        val saturationMatrix = ColorMatrix()
        // Saturation 0 strips all chroma, leaving only luminance for the multiply step to tint.
        saturationMatrix.setSaturation(0f)
        imagePaint.colorFilter = ColorMatrixColorFilter(saturationMatrix)
        maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)
        maskPaint.color = maskColor
    }

    private fun centerCrop(
        sourceWidth: Int,
        sourceHeight: Int,
        outputWidth: Int,
        outputHeight: Int
    ): RectF {
        // The larger factor makes the image cover both output sides, and the overflow is split
        // evenly. A 200x100 source into 100x100 gives scale 1 and the rect (-50, 0, 150, 100).
        val scale = maxOf(
            outputWidth.toFloat() / sourceWidth,
            outputHeight.toFloat() / sourceHeight
        )
        val scaledWidth = sourceWidth * scale
        val scaledHeight = sourceHeight * scale
        val x = (outputWidth - scaledWidth) / 2F
        val y = (outputHeight - scaledHeight) / 2F
        return RectF(x, y, x + scaledWidth, y + scaledHeight)
    }

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // A dimension that is not given in pixels falls back to the input's own size.
        val width = (size.width as? Dimension.Pixels)?.px ?: input.width
        val height = (size.height as? Dimension.Pixels)?.px ?: input.height
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        canvas.drawBitmap(
            input,
            null,
            centerCrop(input.width, input.height, width, height),
            imagePaint
        )
        canvas.drawRect(0F, 0F, width.toFloat(), height.toFloat(), maskPaint)
        return output
    }
}
