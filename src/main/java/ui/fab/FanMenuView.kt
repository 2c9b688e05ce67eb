package ui.fab

import android.view.ViewGroup

/**
 * The interface that delivers the actions to be carried out on the view from the controller
 */
interface FanMenuView {
    fun collapseMenu()

    fun expandMenu()

    /**
     * point is relative to the FAB center, from rotating the arc start around (0, 0). hShift and
     * vShift are given before the item margin is taken off.
     */
    fun positionItem(item: FanMenuItem, point: Point2D, hShift: Float, vShift: Float)

    /**
     * This is called with each item's id just before that item is positioned.
     */
    fun setActiveItemId(id: Int)

    /**
     * Called when the items are positioned
     * @param items the list of items that had been positioned
     */
    fun onItemsPositioned(items: List<FanMenuItem>)

    /**
     * @return the layout params for the FAB
     */
    val fabMarginLayoutParams: ViewGroup.MarginLayoutParams

    /**
     * The distance between the FAB and the item
     */
    val itemToCenterDistance: Float

    /**
     * The radius of the FAB
     */
    val menuRadius: Float

    /**
     * The radius of the FAM item
     */
    val itemRadius: Float

    /**
     * The padding of each item
     */
    val fanPadding: Float

    /**
     * The distance between each item on the fan
     */
    val itemMargin: Float

    /**
     * The distance between each item on the fan (when there are 2 items)
     */
    val itemMarginForTwoItems: Float

    /**
     * The window's width
     */
    val windowWidth: Int

    /**
     * set the size of the FAM Fan
     */
    fun setFanSize(size: Int)

    /**
     * set the clickable area on the fan so that the fan won't block
     * the touch to the other parts of the screen
     */
    fun setClickableAreaOnFan(area: Float)
}
