package outline

import android.graphics.Path
import android.graphics.Rect
import android.view.View

/**
 * Represents the outline of a shape.
 */
interface OutlineShape {

    /**
     * The implementations here reuse one Path, so each call overwrites the last result.
     */
    fun getPath(view: View): Path
    /**
     * Returns the safe area of the shape within the given view.
     */
    fun getSafeAreaRect(view: View, safeAreaConfig: SafeAreaMode): Rect
}
