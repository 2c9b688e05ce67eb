/*
 * Float math helpers; toAlphaByte truncates, so 0.5 gives 127 rather than 128.
 */
package app.ui.extensions

fun Float.coerceIn(min: Float, max: Float): Float {
  return Math.max(Math.min(this, max), min)
}

fun Float.toAlphaByte(): Int {
  return (255 * this).toInt()
}

fun Float.toRadians(): Double {
  return Math.toRadians(this.toDouble())
}
