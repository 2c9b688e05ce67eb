/*
 * Action for GenericItems of type NO_ITEMS, such as GenericItemFactory's empty tag state. It shows
 * a button labelled with the create-post string and hands its callback to GenericAction.
 */
package com.cydanix.discussions.adapter

import com.cydanix.commons.recycler.adapter.GenericAction
import com.cydanix.commons.recycler.adapter.GenericActionType
import com.cydanix.commons.recycler.adapter.GenericItem
import com.cydanix.commons.recycler.adapter.GenericItemType
import com.cydanix.discussions.R

class NoItemsAction(callback: () -> Unit): GenericAction(callback) {
    override fun handles(item: GenericItem): Boolean = item.type === GenericItemType.NO_ITEMS
    override fun getActionType(): GenericActionType.Button = GenericActionType.Button(R.string.create_post)
}
