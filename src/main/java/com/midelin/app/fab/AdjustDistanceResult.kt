/*
 * Outcome of fitting items on an arc: the angle between neighbouring items, the arc start and the
 * radius.
 */
package com.midelin.app.fab

sealed class AdjustDistanceResult(
    val dividerAngle: Double,
    val arcStartRelativeToCenter: Coord,
    val distance: Float
)
