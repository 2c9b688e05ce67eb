/*
 * Raises any negative edge of the rectangle to zero, in place.
 */
package com.cydanix.commons.extensions

import android.graphics.Rect
import kotlin.math.max

fun Rect.standardize() {
    left = max(left, 0)
    top = max(top, 0)
    right = max(right, 0)
    bottom = max(bottom, 0)
}
