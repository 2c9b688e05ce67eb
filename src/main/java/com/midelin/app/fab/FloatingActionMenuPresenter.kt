/*
 * Keeps the menu's expanded state and lays out its items. recreate derives the starting radius and
 * item shifts from the view's measurements. It then lets FabCalculationsHelper grow the radius
 * until the items fit or a cap is reached. Finally it sizes the fan from the result, places each
 * item along the arc and binds the list.
 */
package com.midelin.app.fab

class FloatingActionMenuPresenter(
    private var view: FloatingActionMenu,
    private val fabCalculationsHelper: FabCalculationsHelper
) {

    var isExpanded: Boolean = false
        private set

    fun recreate(items: List<FloatingActionMenuItemView>) {
        val fabMarginLayoutParams = view.fabMarginLayoutParams
        val distance = view.itemToCenterDistance + view.menuRadius + view.itemRadius
        val itemCenterHorizontalShift = view.menuRadius + fabMarginLayoutParams.marginEnd - view.itemRadius
        val itemCenterVerticalShift = view.menuRadius + fabMarginLayoutParams.bottomMargin - view.itemRadius
        val itemMargin = when (items.size) {
            2 -> view.itemMarginForTwoItems
            else -> view.itemMargin
        }

        // The radius is capped at 90% of the window width and grows in 10 px steps. Sufficient and
        // Insufficient results are used the same way.
        val result = fabCalculationsHelper.adjustDistance(distance, items.size, view.itemRadius, (view.windowWidth * MAX_MENU_TO_WINDOW_RATIO).toInt(), itemCenterHorizontalShift, itemCenterVerticalShift, itemMargin, DISTANCE_STEP_PX)
        // Fan diameter: with distance 200, itemRadius 24 and fanPadding 16 it is (200 + 24)·2 + 16
        // = 464.
        val fanSize = ((result.distance + view.itemRadius) * 2 + view.fanPadding)
        view.prepareAnimations(fanSize.toInt())
        view.setClickableAreaOnFan(fanSize)

        placeItems(items, result.dividerAngle, result.arcStartRelativeToCenter, itemCenterHorizontalShift, itemCenterVerticalShift)
        view.bindItems(items)
    }

    private fun placeItems(items: List<FloatingActionMenuItemView>, dividerAngle: Double, arcStartPoint: Coord, itemCenterHorizontalShift: Float, itemCenterVerticalShift: Float) {
        items.forEachIndexed { index, item ->
            view.removeIfExists(item.id)

            // Item 0 sits at the arc start, and each following item is rotated a further
            // dividerAngle around the FAB centre.
            val rotatedPoint = fabCalculationsHelper.rotateAroundOriginByAngle(index * dividerAngle, arcStartPoint, Coord(0f, 0f))
            this@FloatingActionMenuPresenter.view.placeItem(item, rotatedPoint, itemCenterHorizontalShift, itemCenterVerticalShift)
        }
    }

    fun onFabClicked() {
        if (isExpanded) {
            collapse()
        } else {
            expand()
        }
    }

    fun onViewClicked() {
        // Clicks outside the FAB only collapse an open menu.
        if (isExpanded) {
            onFabClicked()
        }
    }

    fun expand() {
        if (isExpanded) {
            return
        }

        isExpanded = true
        view.expandView()
    }

    fun collapse() {
        if (!isExpanded) {
            return
        }

        isExpanded = false
        view.collapseView()
    }

    private companion object {
        const val MAX_MENU_TO_WINDOW_RATIO = 0.9

        const val DISTANCE_STEP_PX = 10
    }
}
