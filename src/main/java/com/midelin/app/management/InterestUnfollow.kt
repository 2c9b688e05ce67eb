/*
 * An unfollow event that carries the interest's id, its position and the component it came from.
 */
package com.midelin.app.management

data class InterestUnfollow(
    val interestId: String,
    val interestPosition: Int,
    val sourceComponent: ComponentType
) : InterestEvent()
