package outline

import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import app.ui.extensions.toRadians
import kotlin.math.sin
import kotlin.math.tan

/**
 * Mirror of AngledRoundedOutline with the slanted edge on the right; angle is in degrees.
 */
class MirroredAngledOutline(radius: Float, angle: Float) : OutlineShape {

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
        val r = radius
        // Uses the measured size, while getSafeAreaRect reads the laid-out width and height.
        val width = view.measuredWidth.toFloat()
        val height = view.measuredHeight.toFloat()
        // Horizontal run of the slanted edge; e.g. height 100 and angle 45 give 100, so offset is
        // width - 100.
        val hypotenuse = (height / tan(angle.toRadians())).toFloat()
        val offset = width - hypotenuse

        // The Path field is reused, so earlier geometry is cleared first.
        path.reset()

        // The angled side is on the right, mirroring AngledRoundedOutline

        // Start on the top edge, right of the top-left corner
        path.moveTo(r * 2, 0F)
        // Top-right corner
        val tor = RectF(width - 2 * r, 0F, width, 2 * r)
        path.arcTo(tor, 270f, 180 - angle)

        // Bottom corner at the foot of the angled side
        val halfAngle = (angle / 2f).toRadians()
        // Reduces to 2 * r whenever sin(halfAngle) is non-zero; e.g. r 10 gives 20.
        val dist = 2 * sin(halfAngle) * r / sin(halfAngle)
        val bottomInnerCircle = RectF(
            (offset - 2 * r + dist).toFloat(),
            height - 2 * r,
            (offset + dist).toFloat(),
            height
        )
        path.arcTo(bottomInnerCircle, 90 - angle, angle)

        // Bottom-left corner
        val bl = RectF(0F, height - 2 * r, 2 * r, height)
        path.arcTo(bl, 90f, 90f)

        // Top-left corner
        val tl = RectF(0F, 0F, 2 * r, 2 * r)
        path.arcTo(tl, 180f, 90f)
        path.close()

        return path
    }

    override fun getSafeAreaRect(view: View, safeAreaConfig: SafeAreaMode): Rect {
        // Right edge of the safe area; e.g. width 300, height 100, angle 45 and radius 10 give 300
        // - (100 - 20) = 220.
        val angleOffset = view.width - ((view.height / tan(angle.toRadians())) - 2 * radius).toInt()
        return when (safeAreaConfig) {
            SafeAreaMode.MINIMAL -> Rect(0, 0, angleOffset, view.height)
            // With angleOffset 220 and width 300, the edge lands at 260.
            SafeAreaMode.AT_CENTER -> {
                val offset = angleOffset + (view.width - angleOffset) / 2 // Position the offset in the center of the box.
                Rect(0, 0, offset, view.height)
            }
        }
    }
}
