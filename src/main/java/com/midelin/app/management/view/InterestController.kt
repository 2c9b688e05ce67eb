/*
 * Contract a host screen fulfils for interest views: local interest and vertical streams, a
 * scroll-offset callback and the selection handler.
 */
package com.midelin.app.management.view

import com.midelin.app.interests.data.Vertical
import com.midelin.app.management.InterestSelectionInterface
import com.midelin.app.management.model.InterestViewModel
import io.reactivex.Observable

interface InterestController {
    fun localInterestObservable(): Observable<List<InterestViewModel>>
    fun localVerticalsObservable(): Observable<List<Vertical>>
    fun onScrollEventOffset(offset: Int)
    val interestSelectionInterface: InterestSelectionInterface

    /**
     * Defaults to false unless an implementer overrides it.
     */
    val isOnboarding: Boolean
        get() = false
}
