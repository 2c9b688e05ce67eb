package ui.fab

/**
 * The arc (d) of an oval where all the items are placed upon
 * <br/>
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
 * @param distance the distance between the FAB and the items placed at the arc
 * @param dividerAngle a of the arc, the angle between each item.
 * @param arcStartRelativeToCenter
 * the point where the arc starts (the x,y coordinate of the first item)
 */
sealed class FanArc(
    val dividerAngle: Double,
    val arcStartRelativeToCenter: Point2D,
    val distance: Float,
)
