/*
 * Callbacks an interest list uses to follow, click and query interests, plus streams of selection
 * changes; selection mode is off unless overridden.
 */
package app.interests.presentation

import io.reactivex.Observable

interface InterestActions {
    fun follow(interestId: String, interestName: String, interestPosition: Int, sourceComponent: InterestSource)
    fun onInterestClicked(id: String) {}
    fun isFollowing(interestId: String): Boolean
    fun isSelectionEnabled(): Boolean = false
    val selections: Observable<Selection>
    val selectedIds: Observable<List<String>>
}
