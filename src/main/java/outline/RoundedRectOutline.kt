/*
 * Describes a rectangle inset by the view's padding, with corners rounded by cornerRadius, both as
 * a clipping path and as a safe area. One Path is reset and refilled on each getPath call.
 */
package outline

import android.graphics.Path
import android.graphics.Rect
import android.view.View

class RoundedRectOutline(private val cornerRadius: Float) : OutlineShape {

    private val path = Path()

    override fun getPath(view: View): Path {
        path.reset()
        // A radius of exactly zero uses a plain rectangle instead of a rounded one.
        if (cornerRadius == 0f) {
            path.addRect(
                view.paddingLeft.toFloat(),
                view.paddingTop.toFloat(),
                view.width.toFloat() - view.paddingRight,
                view.height.toFloat() - view.paddingBottom,
                Path.Direction.CW
            )
        } else {
            path.addRoundRect(
                view.paddingLeft.toFloat(),
                view.paddingTop.toFloat(),
                view.width.toFloat() - view.paddingRight,
                view.height.toFloat() - view.paddingBottom,
                cornerRadius,
                cornerRadius,
                Path.Direction.CW
            )
        }
        return path
    }

    /**
     * Every mode returns the same padded rectangle, so safeAreaConfig has no effect here.
     */
    override fun getSafeAreaRect(view: View, safeAreaConfig: SafeAreaMode): Rect {
        return Rect(
            view.paddingLeft,
            view.paddingTop,
            view.width - view.paddingRight,
            view.height - view.paddingBottom
        )
    }
}
