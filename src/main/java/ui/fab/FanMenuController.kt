package ui.fab

class FanMenuController(
    private var view: FanMenuView,
    private val fabCalculationsHelper: FanCalculations,
) {
    // keep track of expanded state
    private var expanded = false

    fun collapse() {
        // The guards make collapse and expand idempotent: the view is only called when the state
        // changes.
        if (!expanded) return

        expanded = false

        view.collapseMenu()
    }

    fun expand() {
        if (expanded) return

        expanded = true

        view.expandMenu()
    }

    fun isExpanded() = expanded

    fun toggle() {
        if (expanded) {
            collapse()
        } else {
            expand()
        }
    }

    /**
     * toggle the FAB if expanded is true
     */
    fun toggleIfExpanded() {
        if (expanded) {
            toggle()
        }
    }

    /**
     * Index and position each item on the fan
     */
    fun layoutItems(items: List<FanMenuItem>) {
        val fabMarginLayoutParams = view.fabMarginLayoutParams

        // distance between item when collapsed and FAB
        val itemToMenuDistance = view.itemToCenterDistance + view.menuRadius + view.itemRadius

        // This is the room from the FAB center to the end edge, less one item radius; menu radius
        // 28, marginEnd 16 and item radius 20 give 24.
        val horizontalShift =
            view.menuRadius + fabMarginLayoutParams.marginEnd - view.itemRadius

        val verticalShift =
            view.menuRadius + fabMarginLayoutParams.bottomMargin - view.itemRadius

        // The distance grows in steps of 10 until all items fit or it reaches 90% of the window
        // width.
        val arc = fabCalculationsHelper.calculateFanLayout(
            itemToMenuDistance,
            items.size,
            view.itemRadius,
            (view.windowWidth * 0.9).toInt(),
            horizontalShift,
            verticalShift,
            if (items.size == 2) view.itemMarginForTwoItems else view.itemMargin,
            step = 10,
        )

        // fan size (diameter)
        val fanSize = 2 * (arc.distance + view.itemRadius) + view.fanPadding

        // set the fan size
        view.setFanSize(fanSize.toInt())
        // The unrounded size is passed here; distance 110, item radius 20 and padding 8 give 2 *
        // 130 + 8 = 268.
        view.setClickableAreaOnFan(fanSize)

        // position relative to the fan
        positionItems(items, arc.dividerAngle, arc.arcStartRelativeToCenter, horizontalShift, verticalShift)

        // and apply them in the layout.
        view.onItemsPositioned(items)
    }

    /**
     * rotate the arc start around the origin (0, 0) for each item
     */
    private fun positionItems(
        items: List<FanMenuItem>,
        itemAngle: Double,
        arcStart: Point2D,
        horizontalShift: Float,
        verticalShift: Float,
    ) {
        // Item i is turned i * dividerAngle from the arc start, so item 0 sits exactly on it.
        for (i in items.indices) {
            view.setActiveItemId(items[i].id)

            val portion = i * itemAngle

            val point =
                fabCalculationsHelper.rotatePoint(
                    portion,
                    arcStart,
                    Point2D(0f, 0f),
                )

            view.positionItem(items[i], point, horizontalShift, verticalShift)
        }
    }

    private companion object
}
