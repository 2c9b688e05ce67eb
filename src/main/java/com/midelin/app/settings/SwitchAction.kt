/*
 * A switch tap: which switch, its prior state, and a setter for the result.
 */
package com.midelin.app.settings

data class SwitchAction(
    val item: SwitchActionType,
    val oldValue: Boolean,
    val newValueSetter: ((Boolean) -> Unit)
)
