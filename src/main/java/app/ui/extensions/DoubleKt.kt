package app.ui.extensions

fun Double.secondsToMillis(): Long {
  // Scales before truncating, so 1.9 gives 1900.
  return (this * 1_000.0).toLong()
}
