package app.ui.extensions

fun Double.secondsToMillis(): Long {
  // Truncates before scaling, so 1.9 gives 1000, not 1900.
  return toLong() * 1_000L
}
