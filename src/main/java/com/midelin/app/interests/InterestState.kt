/*
 * Contract for an observable interest list that can be reloaded from the database, with local
 * updates to follow state and interaction time.
 */
package com.midelin.app.interests

import com.midelin.app.interests.data.Interest
import io.reactivex.Observable

interface InterestState {

    fun loadFromDatabase()

    fun observe(): Observable<List<Interest>>

    fun observeFollowed(): Observable<List<Interest>>

    fun get(): List<Interest>?

    fun find(interestId: String): Interest?

    fun updateFollowState(ids: List<String>, isFollowed: Boolean)

    fun updateInteractionDate(interestId: String)
}
