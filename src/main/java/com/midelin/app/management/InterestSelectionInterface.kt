/*
 * Contract between interest list items and their host for toggling, querying and observing
 * selection. By default items are not clickable and opening an interest does nothing.
 */
package com.midelin.app.management

import io.reactivex.Observable

interface InterestSelectionInterface {
    val isClickable: Boolean
        get() = false
    fun rebindObservable(): Observable<List<String>>
    fun changeSelection(id: String, name: String, position: Int, component: ComponentType)
    fun isSelected(interestId: String): Boolean
    fun selectionChanges(): Observable<Selection>
    fun openInterest(id: String) = Unit
}
