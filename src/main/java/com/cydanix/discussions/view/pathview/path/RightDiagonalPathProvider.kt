/*
 * Builds a rounded outline whose right edge slants: the top spans the full width, while the bottom
 * ends height / tan(angle) short of the right edge. getPath reads the measured size, starts on the
 * top edge and runs clockwise through four arcs. It reuses one Path that it resets each call.
 * getContentSafeArea places the content's right bound from the same slant, and the SafeAreaConfig
 * value chooses how far toward the slant that bound reaches.
 */
package com.cydanix.discussions.view.pathview.path

import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import com.cydanix.commons.extensions.toRadians
import kotlin.math.sin
import kotlin.math.tan

internal class RightDiagonalPathProvider(
    var radius: Float,
    var angle: Float
) : PathProvider {

    private val path = Path()

    override fun getPath(view: View): Path {
        val width = view.measuredWidth.toFloat()
        val height = view.measuredHeight.toFloat()
        // With width 300, height 100 and angle 45, the slant runs 100 horizontally, so
        // verticalSideWidth is 200.
        val verticalFreeSideHeight = (height / tan(angle.toRadians())).toFloat()
        val verticalSideWidth = width - verticalFreeSideHeight

        path.reset()
        path.moveTo(2 * radius, 0f)
        val topRightRect = RectF(width - 2 * radius, 0f, width, 2 * radius)
        // The sweep is 180 - angle, past a quarter turn, so the top-right arc leaves the corner
        // already heading down the slant.
        path.arcTo(topRightRect, 270f, 180 - angle)
        // The two sines cancel, so offset comes out as 2 * radius whenever sin(angle / 2) is
        // nonzero, which puts the bottom-right arc rect between verticalSideWidth and
        // verticalSideWidth + 2 * radius.
        val verticalSideAnglePart = angle / 2
        // Horizontal shift of the bottom right corner arc along the slanted side
        val offset = 2 * sin(verticalSideAnglePart.toRadians()) * radius / sin(verticalSideAnglePart.toRadians())
        val bottomRightRect = RectF(
            (verticalSideWidth - 2 * radius + offset).toFloat(), height - 2 * radius,
            (verticalSideWidth + offset).toFloat(), height
        )
        path.arcTo(bottomRightRect, 90 - angle, angle)
        val bottomLeftRect = RectF(0f, height - 2 * radius, radius * 2, height)
        path.arcTo(bottomLeftRect, 90f, 90f)
        val topLeftRect = RectF(0f, 0f, 2 * radius, 2 * radius)
        path.arcTo(topLeftRect, 180f, 90f)

        path.close()

        return path
    }

    override fun getContentSafeArea(view: View, safeAreaConfig: SafeAreaConfig): Rect {
        // With width 300, height 100, angle 45 and radius 8, side is 300 - 84 = 216, and AT_CENTER
        // moves the bound halfway to the right edge: 216 + 42 = 258.
        val side = view.width - (view.height / tan(angle.toRadians()) - 2 * radius).toInt()

        return when (safeAreaConfig) {
            SafeAreaConfig.MINIMAL -> Rect(0, 0, side, view.height)
            SafeAreaConfig.AT_CENTER -> {
                val calculatedSide = side + (view.width - side) / 2
                Rect(0, 0, calculatedSide, view.height)
            }
        }
    }
}
