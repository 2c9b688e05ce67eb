/*
 * Result for a radius at which the items do not fit on the arc.
 */
package com.midelin.app.fab

class Insufficient(dividerAngle: Double, arcStartRelativeToCenter: Coord, distance: Float
) : AdjustDistanceResult(dividerAngle, arcStartRelativeToCenter, distance)
