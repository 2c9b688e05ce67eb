/*
 * Matches only LOADING_ERROR rows and gives them a button labeled with the try_again string, whose
 * clicks run the given callback.
 */
package com.cydanix.commons.recycler.adapter

import com.cydanix.commons.R

class LoadingErrorAction(callback: () -> Unit) : GenericAction(callback) {

    override fun handles(item: GenericItem): Boolean {
        return item.type == GenericItemType.LOADING_ERROR
    }

    override fun getActionType(): GenericActionType.Button {
        return GenericActionType.Button(
            R.string.try_again
        )
    }
}
