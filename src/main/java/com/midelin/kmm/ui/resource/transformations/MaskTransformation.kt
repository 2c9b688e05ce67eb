/*
 * A Coil transformation that builds a themed image in layers on one bitmap. An overlay image sets
 * the shape, and the input is kept only where the overlay has pixels. An optional tint, a texture
 * and the theme background color follow, and a vertical gradient goes on top when the theme has
 * one. The draw order matters because several paints use Porter-Duff modes that depend on what the
 * canvas already holds.
 */
package com.midelin.kmm.ui.resource.transformations

import coil.size.Dimension
import coil.size.Size
import coil.transform.Transformation
import cache.Keyed
import loader.ThemeImageLoader
import theme.Theme
import theme.ThemeBlendMode

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader

import androidx.annotation.Keep

@Keep
class MaskTransformation(
    private val theme: Theme,
    private val themeImageLoader: ThemeImageLoader
) : Keyed, Transformation {

    private val gradientColor = theme.color
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }
    private val gradientPaint = Paint()
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = theme.color
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
    }
    private val texturePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // textureAlpha is a fraction scaled to 0..255, so 0.4 gives 102.
            alpha = (255 * theme.textureAlpha).toInt()
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
    }
    override val cacheKey = "${MaskTransformation::class.java.name}-${theme.id}"

    private fun centerCrop(
        sourceWidth: Int,
        sourceHeight: Int,
        outputWidth: Int,
        outputHeight: Int
        ): RectF {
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

    private fun getTintPaint(): Paint? = if (theme.isTinted) {
        Paint().apply {
            this.xfermode = getXfermode(theme)
            this.color = theme.color
        }
    } else {
        null
    }

    private fun getXfermode(theme: Theme): PorterDuffXfermode = when (theme.blendMode) {
        // HARD_LIGHT maps to OVERLAY, and every other blend mode maps to MULTIPLY.
        ThemeBlendMode.HARD_LIGHT -> PorterDuffXfermode(PorterDuff.Mode.OVERLAY)
        else -> PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)
    }

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val width = (size.width as? Dimension.Pixels)?.px ?: input.width
        val height = (size.height as? Dimension.Pixels)?.px ?: input.height
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            setHasAlpha(true)
        }
        // The gradient runs from transparent at the top to the theme color at 80% of the height,
        // then stays solid. It spans exactly the bitmap height, so the mirrored tiling never
        // shows.
        val gradient = LinearGradient(
                0F,
                0F,
                0F,
                height.toFloat(),
                intArrayOf(0, gradientColor, gradientColor),
                floatArrayOf(0F, 0.8F, 1F),
                Shader.TileMode.MIRROR
        )
        // The shader depends on height, so each call replaces the previous one on the shared
        // gradientPaint.
        gradientPaint.shader = gradient

        // Overlay and texture are scaled to the full width with proportional integer height, so a
        // 500x250 bitmap at width 1000 gets a 1000x500 rect. Without an overlay bitmap, SRC_IN
        // over the empty canvas leaves the input invisible.
        val canvas = Canvas(output)
        // the overlay image defines the shape the input is clipped to (SRC_IN)
        (themeImageLoader.load(theme.overlayImage, true) as? Bitmap)?.let { bitmap ->
            canvas.drawBitmap(
                    bitmap,
                    null,
                    Rect(0, 0, width, bitmap.height * width / bitmap.width),
                    Paint()
            )
        }
        // input clipped to the overlay, then optional tint and texture
        canvas.drawBitmap(
                input,
                null,
                centerCrop(input.width, input.height, width, height),
                maskPaint
        )
        // The tint rectangle blends with the clipped input already drawn. The texture after it
        // goes behind existing pixels because of DST_OVER.
        getTintPaint()?.let {
            canvas.drawRect(0F, 0F, width.toFloat(), height.toFloat(), it)
        }
        (themeImageLoader.load(theme.textureImage, false) as? Bitmap)?.let { bitmap ->
            canvas.drawBitmap(
                    bitmap,
                    null,
                    Rect(0, 0, width, bitmap.height * width / bitmap.width),
                    texturePaint
            )
        }

        // fill the background color behind everything drawn so far
        canvas.drawRect(0F, 0F, canvas.width.toFloat(), canvas.height.toFloat(), backgroundPaint)
        // Drawn with a normal paint after the background, so the gradient fades the lower part of
        // the whole image toward the theme color.
        if (theme.hasGradient) {
            canvas.drawPaint(gradientPaint)
        }

        return output
    }
}
