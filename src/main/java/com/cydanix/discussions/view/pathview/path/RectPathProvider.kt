/*
 * Outlines the view's padded bounds as a plain or rounded rectangle, reusing one Path that is
 * reset on every call.
 */
package com.cydanix.discussions.view.pathview.path

import android.graphics.Path
import android.graphics.Rect
import android.view.View

internal class RectPathProvider(private val cornerRadius: Float = 0f) : PathProvider {

    private val path = Path()

    override fun getPath(view: View): Path {
        path.reset()
        // A zero radius takes addRect; any other value rounds all four corners with the same
        // radius on both axes.
        if (cornerRadius == 0f) {
            path.addRect(
                view.paddingLeft.toFloat(), view.paddingTop.toFloat(),
                view.width.toFloat() - view.paddingRight,
                view.height.toFloat() - view.paddingBottom, Path.Direction.CW
            )
        } else {
            path.addRoundRect(
                view.paddingLeft.toFloat(), view.paddingTop.toFloat(),
                view.width.toFloat() - view.paddingRight,
                view.height.toFloat() - view.paddingBottom, cornerRadius, cornerRadius, Path.Direction.CW
            )
        }

        return path
    }

    /**
     * The safe area is the padded bounds whatever safeAreaConfig says, so MINIMAL and AT_CENTER
     * return the same Rect.
     */
    override fun getContentSafeArea(view: View, safeAreaConfig: SafeAreaConfig): Rect {
        return Rect(view.paddingLeft, view.paddingTop, view.width - view.paddingRight, view.height - view.paddingBottom)
    }
}
