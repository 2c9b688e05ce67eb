package ui.fab

/**
 * fig.1: The arc is above the 2 items.
 * <br/>
 * ___________  *
 * | | /   *
 * | | /   *
 * | d_O   *< a, the "divider angle" between the two items.
 * | | \   *
 * | | \   *
 * ------------  *
 * <br/>
 * <br/>
 * fig.2: The arc is beside the 2 items.
 * <br/>
 * ___ a ___   *
 * / \ /   *
 * | _ / O  d *
 * \ / \ /   *
 * ‾‾‾   ‾‾‾   *
 * <br/>
 * fig.3: The arc is below the 2 items.
 * <br/>
 * ------------  *
 * | | \   *
 * | | \   *
 * | d_O   *< a, the "divider angle" between the two items.
 * | | /   *
 * | | /   *
 * ‾‾‾‾‾‾‾‾‾‾‾‾   *
 * @param distance the distance between the FAB and the items placed at the arc
 * @param dividerAngle a of the arc, the angle between each item
 * @param arcStartRelativeToCenter
 * the point where the arc starts (the x,y coordinate of the first item)
 */
class FullFanArc(
    dividerAngle: Double,
    arcStartRelativeToCenter: Point2D,
    distance: Float,
) : FanArc(dividerAngle, arcStartRelativeToCenter, distance)
