/*
 * Builds a rounded outline whose left edge slants: the bottom-left corner sits at the view's left
 * edge and the top-left corner is pushed right by height / tan(angle). getPath traces the outline
 * clockwise from the top edge through four arcs. It reuses one Path, resetting it on each call and
 * returning the same instance. getContentSafeArea derives the content's left bound from the same
 * slant.
 */
package com.cydanix.discussions.view.pathview.path

import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import com.cydanix.commons.extensions.toRadians
import kotlin.math.tan

internal class LeftDiagonalPathProvider(
    var radius: Float,
    var angle: Float
) : PathProvider {

    private val path = Path()

    override fun getPath(view: View): Path {
        val width = view.width.toFloat()
        val height = view.height.toFloat()
        // This is the horizontal run of the slanted side: height 100 at angle 45 gives 100.
        val verticalSideWidth = (height / tan(angle.toRadians())).toFloat()

        path.reset()
        path.moveTo(2 * radius + verticalSideWidth, 0f)
        val topRightRect = RectF(width - 2 * radius, 0f, width, 2 * radius)
        path.arcTo(topRightRect, 270f, 90f)
        val bottomRightRect = RectF(
            width - 2 * radius,
            height - 2 * radius, width, height
        )
        path.arcTo(bottomRightRect, 0f, 90f)
        val bottomLeftRect = RectF(0f, height - 2 * radius, radius * 2, height)
        // The sweep is 180 - angle, more than a quarter turn, so the bottom-left arc leaves the
        // corner already heading up the slant.
        path.arcTo(bottomLeftRect, 90f, 180 - angle)
        val topLeftRect = RectF(verticalSideWidth - 2 * radius, 0f, verticalSideWidth, 2 * radius)

        path.arcTo(topLeftRect, 270 - angle, angle)
        path.close()

        return path
    }

    override fun getContentSafeArea(view: View, safeAreaConfig: SafeAreaConfig): Rect {
        // With height 100, angle 45 and radius 8, side is 84, so MINIMAL starts content at x 84
        // and AT_CENTER at 42.
        val side = (view.height / tan(angle.toRadians()) - 2 * radius).toInt()

        return when (safeAreaConfig) {
            SafeAreaConfig.MINIMAL -> Rect(side, 0, view.width, view.height)
            SafeAreaConfig.AT_CENTER -> {
                Rect(side / 2, 0, view.width, view.height)
            }
        }
    }
}
