package ui.fab

import kotlin.math.PI
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * the class that encapsulates the calculations of the arc
 * (d) of an oval
 * where all the items are placed upon
 */
class FanCalculations {

    /**
     * calculate the arc on an oval with the gap between each point.
     * What this does is:
     * <ul>
     * <li>calculate the start point of the arc from the vertical shift.</li>
     * <li>calculate the end point of the arc from the horizontal shift.</li>
     * <li>calculate the angle between the 2 points that we just calculated above.</li>
     * <li>while the items don't fit on the arc, the distance grows by `step`
     * and the calculation is repeated, until the distance reaches `maxMenuSize`.</li>
     * </ul>
     * @param dist the distance between the item and the center of the FAB
     * @param itemCount the number of item we need to calculate for. This will determine the angle
     */
    fun calculateFanLayout(
        dist: Float,
        itemCount: Int,
        itemRadius: Float,
        maxMenuSize: Int,
        itemCenterHorizontalShift: Float,
        itemCenterVerticalShift: Float,
        itemMargin: Float,
        step: Int,
    ): FanArc {
        // The step is added before the first calculation, so the first arc tried is at dist +
        // step; with dist 100 and step 10 that is 110.
        var distanceTouched = dist
        var isPartialCircle: Boolean
        var newArc: FanArc
        // This runs at least once. It stops at the first full arc, or once the distance reaches
        // maxMenuSize, in which case a partial arc is returned.
        do {
            distanceTouched += step.toFloat()

            val vertical = computeVerticalPoint(distanceTouched, itemCenterVerticalShift, itemMargin)
            val horizontal = computeHorizontalPoint(distanceTouched, itemCenterHorizontalShift, itemMargin)

            // The vertical point is the arc start and the horizontal point is the arc end.
            newArc = createArc(itemCount, vertical, horizontal, distanceTouched, itemRadius)

            isPartialCircle = newArc is PartialFanArc
        } while (isPartialCircle && distanceTouched < maxMenuSize)

        return newArc
    }

    /**
     * (itemCenterHorizontalShift, chord) sits on the oriental axis coordinate system
     * facing 0 degree
     * where the positive point on the X axis is on your right hand side
     */
    private fun computeHorizontalPoint(
        distance: Float,
        itemCenterHorizontalShift: Float,
        itemMargin: Float,
    ): Point2D {
        // If the shift is larger than the distance, the chord is NaN. The arc then never tests as
        // full, so the loop keeps growing the distance.
        val horizontalShiftRemoveMargin = itemCenterHorizontalShift - itemMargin
        val chord = computeChordOffset(horizontalShiftRemoveMargin, distance)
        return Point2D(horizontalShiftRemoveMargin, chord)
    }

    /**
     * (-chord, -itemCenterVerticalShift) sits on the oriental axis coordinate system
     * facing 270 degree
     * where the positive point on the Y axis is on your top side
     */
    private fun computeVerticalPoint(
        distance: Float,
        itemCenterVerticalShift: Float,
        itemMargin: Float,
    ): Point2D {
        // both coordinates of this point are negated
        val verticalShiftRemoveMargin = itemCenterVerticalShift - itemMargin
        val chord = computeChordOffset(verticalShiftRemoveMargin, distance)
        return Point2D(-chord, -(verticalShiftRemoveMargin))
    }

    /**
     * calculate the angle in degrees at `center` between `p2` and `p3`,
     * using the law of cosines.
     */
    fun angleBetween(
        center: Point2D,
        p2: Point2D,
        p3: Point2D,
    ): Double {
        // If p2 or p3 equals center, the divisor is zero and the result is NaN. Center (0, 0), p2
        // (1, 0) and p3 (0, 1) give 90.
        val radius1 = sqrt((center.x - p2.x).toDouble().pow(2) + (center.y - p2.y).toDouble().pow(2))
        val radius2 = sqrt((center.x - p3.x).toDouble().pow(2) + (center.y - p3.y).toDouble().pow(2))
        val chord = sqrt((p2.x - p3.x).toDouble().pow(2) + (p2.y - p3.y).toDouble().pow(2))

        var cos = (radius1.pow(2) + radius2.pow(2) - chord.pow(2)) / (2 * radius1 * radius2)

        cos = acos(cos)

        return cos * 180 / PI
    }

    /**
     * Create either a PartialFanArc or FullFanArc, depends on
     * the number of items that we have.
     *
     * The shape that this returns depends on whether `(itemCount - 1) * itemAngle <= arc`.
     *
     * fig.1
     * * on the left hand side: a partial circle,
     * no more space to draw out new items.
     * * on the right hand side: a full circle,
     * more space left to draw out new items.
     * <br/>
     * ___________ ________  *
     * | | / |      | *
     * | | / ____ / _  O  *
     * | d_ / |    \ _ /  *
     * | /   \ _____/  *
     * -------------------  *
     * <br/>
     * @param arcStartRelativeToCenter the starting point of the arc
     * @param arcEndRelativeToCenter the end point of the arc
     * @param itemCount the number of items
     */
    fun createArc(
        itemCount: Int,
        arcStartRelativeToCenter: Point2D,
        arcEndRelativeToCenter: Point2D,
        distance: Float,
        itemRadius: Float,
    ): FanArc {
        val origin = Point2D(0f, 0f)
        // This is the angle one item of width 2 * itemRadius takes up at this distance; radius 20
        // at distance 100 gives about 22.6 degrees.
        val itemAngle =
            angleBetween(
                origin,
                Point2D(distance, -itemRadius),
                Point2D(distance, itemRadius),
            )
        val arc = angleBetween(origin, arcStartRelativeToCenter, arcEndRelativeToCenter)

        return if (isFullCircle(arc, itemAngle, itemCount)) {
            // The arc is spread over itemCount - 1 gaps, so the first item sits at the start and
            // the last at the end; 90 degrees and 4 items give 30.
            FullFanArc(arc / (itemCount - 1), arcStartRelativeToCenter, distance)
        } else {
            PartialFanArc(arc / (itemCount - 1), arcStartRelativeToCenter, distance)
        }
    }

    /**
     * calculate the length of chord given offset, where offset is a leg
     * and fanSize the hypotenuse of a right-angled triangle.
     */
    fun computeChordOffset(
        offset: Float,
        currentFanSize: Float,
    ): Float = sqrt(currentFanSize.toDouble().pow(2.0) - offset.toDouble().pow(2.0)).toFloat()

    /**
     * check if the arc that we're going to draw is completely filled with
     * items.
     */
    fun isFullCircle(
        angle: Double,
        itemAngle: Double,
        itemCount: Int,
    ): Boolean = (itemAngle) * (itemCount - 1) <= angle

    /**
     * rotate a point around an origin for the `angle` degree
     */
    fun rotatePoint(
        angle: Double,
        startPoint: Point2D,
        originPoint: Point2D,
    ): Point2D {
        // The angle is negated, so with y pointing up a positive angle turns clockwise: (1, 0)
        // rotated by 90 becomes (0, -1).
        val angleInRadian = Math.toRadians(angle)

        val x =
            originPoint.x +
                    (startPoint.x - originPoint.x) * cos(-angleInRadian) -
                    (startPoint.y - originPoint.y) * sin(-angleInRadian)

        val y =
            originPoint.y +
                    (startPoint.x - originPoint.x) * sin(-angleInRadian) +
                    (startPoint.y - originPoint.y) * cos(-angleInRadian)

        return Point2D(x.toFloat(), y.toFloat())
    }
}
