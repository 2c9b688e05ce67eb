/*
 * Marks items of type NO_CONNECTION as handled by this action and reports its action type as
 * fullscreen.
 */
package com.cydanix.commons.recycler.adapter

class NoConnectionAction(callback: () -> Unit) : GenericAction(callback) {
    override fun handles(item: GenericItem): Boolean {
        return item.type == GenericItemType.NO_CONNECTION
    }

    override fun getActionType(): GenericActionType.Fullscreen {
        return GenericActionType.Fullscreen
    }
}
