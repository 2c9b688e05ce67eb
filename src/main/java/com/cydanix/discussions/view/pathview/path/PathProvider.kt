/*
 * Contract for outline shapes: getPath sizes a Path to a view, and getContentSafeArea gives the
 * rectangle where content fits, defaulting to MINIMAL.
 */
package com.cydanix.discussions.view.pathview.path

import android.graphics.Path
import android.graphics.Rect
import android.view.View

internal interface PathProvider {
    fun getPath(view: View): Path
    fun getContentSafeArea(
        view: View,
        safeAreaConfig: SafeAreaConfig = SafeAreaConfig.MINIMAL
    ): Rect
}
