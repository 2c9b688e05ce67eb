/*
 * Internal AdjustDistanceResult subclass that passes its three arguments unchanged to the parent.
 */
package com.midelin.app.fab

internal class Sufficient(
    dividerAngle: Double,
    arcStartRelativeToCenter: Coord,
    distance: Float
) : AdjustDistanceResult(dividerAngle, arcStartRelativeToCenter, distance)
