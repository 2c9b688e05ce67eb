/*
 * Works out how far from the FAB centre the menu items must sit to fit along an arc.
 * adjustDistance grows the radius one step at a time. For each radius it puts the arc's first and
 * last item centres on that circle, and checkDistance compares the arc's angle with the angle one
 * item spans.
 */
package com.midelin.app.fab

import kotlin.math.pow

class FabCalculationsHelper {

    fun adjustDistance(dist: Float, itemCount: Int, itemRadius: Float, maxMenuSize: Int, itemCenterHorizontalShift: Float, itemCenterVerticalShift: Float, itemMargin: Float, step: Int): AdjustDistanceResult {
        var distance = dist //in this method distance is a value that is being increased if needed, in order to fit item views on an arc
        do {
            // The step is added before the first check, so with dist 100 and step 10 the first
            // radius tried is 110.
            distance += step
            val arcStartCenter = calculateFirstItemCenterRelativeToFab(distance, itemCenterVerticalShift, itemMargin)
            val arcEndCenter = calculateLastItemCenterRelativeToFab(distance, itemCenterHorizontalShift, itemMargin)
            val result = checkDistance(itemCount, arcStartCenter, arcEndCenter, distance, itemRadius)
            if (result is Sufficient) {
                return result
            }
            // At the cap, the last Insufficient result is returned, and it still carries a usable
            // angle and arc start.
            if (distance >= maxMenuSize) {
                return result
            }
        } while (true)
    }

    fun checkDistance(itemCount: Int, arcStartRelativeToCenter: Coord, arcEndRelativeToCenter: Coord, distance: Float, itemRadius: Float): AdjustDistanceResult {
        val fabCenter = Coord(0f, 0f)
        // Two points at x = distance, 2·itemRadius apart, give the angle one item spans. With
        // distance 100 and itemRadius 20 that is about 22.6°.
        val itemPlaceholderLeftTop = Coord(distance, -itemRadius)
        val itemPlaceholderRightBottom = Coord(distance, itemRadius)
        val itemAngle = calculateAngleFor(fabCenter, itemPlaceholderLeftTop, itemPlaceholderRightBottom)
        val arcAngle = calculateAngleFor(fabCenter, arcStartRelativeToCenter, arcEndRelativeToCenter)
        if (isAngleSufficient(arcAngle, itemAngle, itemCount)) {
            return Sufficient(arcAngle / (itemCount - 1), arcStartRelativeToCenter, distance)
        }
        return Insufficient(arcAngle / (itemCount - 1), arcStartRelativeToCenter, distance)
    }

    fun rotateAroundOriginByAngle(angle: Double, startPoint: Coord, originPoint: Coord): Coord {
        val angleRadians = Math.toRadians(angle)
        // Standard rotation matrix with the angle negated, taken in degrees: rotating (1, 0) by 90
        // about the origin gives (0, −1).
        val x = originPoint.x + (startPoint.x - originPoint.x) * Math.cos(-angleRadians) - (startPoint.y - originPoint.y) *
                Math.sin(-angleRadians)
        val y = originPoint.y + (startPoint.x - originPoint.x) * Math.sin(-angleRadians) + (startPoint.y - originPoint.y) *
                Math.cos(-angleRadians)
        return Coord(x.toFloat(), y.toFloat())
    }

    private fun calculateFirstItemCenterRelativeToFab(distance: Float, itemCenterVerticalShift: Float, itemMargin: Float): Coord {
        // The point lies on the circle of radius distance. With distance 100 and a = 60, b = 80,
        // so the point is (−80, −60). If a is larger than distance, the square root gives NaN.
        val a = itemCenterVerticalShift - itemMargin
        val b = getBFromPythagoras(a, distance)
        return Coord(-b, -a)
    }

    private fun calculateLastItemCenterRelativeToFab(distance: Float, itemCenterHorizontalShift: Float, itemMargin: Float): Coord {
        val a = itemCenterHorizontalShift - itemMargin
        val b = getBFromPythagoras(a, distance)
        return Coord(a, b)
    }

    fun getBFromPythagoras(a: Float, c: Float) = Math.sqrt(c.toDouble().pow(2) - a.toDouble().pow(2)).toFloat()

    fun calculateAngleFor(center: Coord, p2: Coord, p3: Coord): Double {
        val a = Math.sqrt((center.x - p2.x).toDouble().pow(2) + (center.y - p2.y).toDouble().pow(2))
        val b = Math.sqrt((center.x - p3.x).toDouble().pow(2) + (center.y - p3.y).toDouble().pow(2))
        val c = Math.sqrt((p2.x - p3.x).toDouble().pow(2) + (p2.y - p3.y).toDouble().pow(2))
        // Law of cosines for the angle at center, converted to degrees, so the result is in
        // 0..180.
        return Math.acos((a.pow(2) + b.pow(2) - c.pow(2)) / (2 * a * b)) * 180 / Math.PI
    }

    fun isAngleSufficient(angle: Double, itemAngle: Double, itemCount: Int): Boolean {
        return itemAngle * (itemCount - 1) <= angle
    }

}
