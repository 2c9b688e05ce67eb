/*
 * Event for a followed interest, carrying its list position and source component.
 */
package com.midelin.app.management

data class InterestFollow(
    val interestId: String,
    val interestPosition: Int,
    val sourceComponent: ComponentType
) : InterestEvent()
