/*
 * Event carrying an interest count, which the presenter maps to an ignored selection.
 */
package com.midelin.app.management

data class InterestSelectionComplete(
    val interestCount: Int
) : InterestEvent()
