/*
 * Chooses whether an action's click targets the whole row or a labeled button.
 */
package com.cydanix.commons.recycler.adapter

import androidx.annotation.StringRes

sealed class GenericActionType {

    object Fullscreen : GenericActionType()

    data class Button(@StringRes val textRes: Int) : GenericActionType()
}
