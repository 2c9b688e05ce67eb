/*
 * Numeric helpers for clamping, converting degrees to radians and scaling a 0 to 1 fraction to 0
 * to 255.
 */
package com.cydanix.commons.extensions

fun Float.clamp(min: Float, max: Float): Float {
    return Math.max(Math.min(this, max), min)
}

fun Float.toRadians(): Double {
    return Math.toRadians(this.toDouble())
}

fun Float.toIntOpacity(): Int {
    return (this * 255).toInt()
}
