package ui.fab

/**
 * A basic class that represent a point on the screen.
 */
class Point2D(
    val x: Float,
    val y: Float,
)
