/*
 * Builds a clipping path for a view shaped as a rounded rectangle whose left side slants by angle
 * degrees, and a safe-area rectangle that keeps content clear of the slant. The slant's horizontal
 * run is height / tan(angle), so smaller angles give a wider slant. One Path is reset and refilled
 * on each getPath call, so the next call overwrites a path returned earlier.
 */
package outline

import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import app.ui.extensions.toRadians
import kotlin.math.tan

class AngledRoundedOutline(radius: Float, angle: Float) : OutlineShape {

    private val path = Path()

    var radius = radius
        set(value) {
            field = value
        }

    var angle = angle
        set(value) {
            field = value
        }

    override fun getPath(view: View): Path {
        val width = view.width.toFloat()
        val height = view.height.toFloat()
        // For example, height 100 and angle 45 give an offset of 100, while angle 90 gives about
        // 0.
        val angleOffset = ((height / tan(angle.toRadians())).toFloat())

        path.reset()
        // Start on the top edge, right of the angled top-left corner
        path.moveTo(angleOffset + 2 * radius, 0f)
        // Top-right corner
        val rightTopTangent = RectF(width - 2 * radius, 0f, width, 2 * radius)
        path.arcTo(rightTopTangent, 270f, 90f)
        // Bottom-right corner
        val rightBottomCurve = RectF(width - 2 * radius, height - 2 * radius, width, height)
        path.arcTo(rightBottomCurve, 0f, 90f)
        // Bottom-left corner
        val leftTopTangent = RectF(0f, height - 2 * radius, 2 * radius, height)
        path.arcTo(leftTopTangent, 90f, 180 - angle)
        // Angled top-left corner
        val leftAngledTangent = RectF(angleOffset - 2 * radius, 0f, angleOffset, 2 * radius)
        path.arcTo(leftAngledTangent, 270f - angle, angle)
        path.close()
        return path
    }

    override fun getSafeAreaRect(view: View, safeAreaConfig: SafeAreaMode): Rect {
        // Subtracting 2 * radius puts the left edge at the left side of the angled corner's arc
        // box; for example, height 100, angle 45 and radius 10 give 80.
        val angleOffset = ((view.height / tan(angle.toRadians())) - 2 * radius).toInt()
        return when (safeAreaConfig) {
            SafeAreaMode.MINIMAL -> Rect(angleOffset, 0, view.width, view.height)
            // AT_CENTER halves the offset, which moves the left edge further into the slanted
            // region.
            SafeAreaMode.AT_CENTER -> Rect(angleOffset / 2, 0, view.width, view.height)
        }
    }
}
