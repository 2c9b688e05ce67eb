/*
 * Describes what the presenter needs from the menu view: measurements used to compute the arc and
 * fan size, plus commands to place and bind items, size the clickable fan area, prepare
 * animations, and expand or collapse.
 */
package com.midelin.app.fab

import android.view.ViewGroup

/**
 * Small interface of the FAM component's view, used by its presenter.
 */
interface FloatingActionMenu {
    val fabMarginLayoutParams: ViewGroup.MarginLayoutParams
    val itemToCenterDistance: Float
    val menuRadius: Float
    val itemRadius: Float
    val itemMarginForTwoItems: Float
    val itemMargin: Float
    val windowWidth: Int
    val windowHeight: Int
    val fanPadding: Float

    fun removeIfExists(viewId: Int)
    fun placeItem(item: FloatingActionMenuItemView, centerRelativeToFab: Coord, itemCenterHorizontalShift: Float, itemCenterVerticalShift: Float)
    fun setClickableAreaOnFan(fanSize: Float)
    fun expandView()
    fun collapseView()
    fun prepareAnimations(fanSize: Int)
    fun bindItems(items: List<FloatingActionMenuItemView>)
}
