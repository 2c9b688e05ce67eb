/*
 * Click handler tied to the items it accepts, with a presentation style.
 */
package com.cydanix.commons.recycler.adapter

abstract class GenericAction(val callback: () -> Unit) {

    abstract fun getActionType(): GenericActionType

    abstract fun handles(item: GenericItem): Boolean
}
