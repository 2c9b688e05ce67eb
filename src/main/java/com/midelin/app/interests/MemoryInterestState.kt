/*
 * Keeps the latest interest list in a BehaviorSubject fed from the interest store. Callers can
 * observe the list, read it synchronously, or apply local edits that are pushed to observers
 * without being written back to the store.
 */
package com.midelin.app.interests

import com.midelin.app.interests.data.Interest
import com.midelin.app.interests.data.InterestStore
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.extensions.replace
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.Date

open class MemoryInterestState(
    private val interestStore: InterestStore,
    private val schedulerProvider: SchedulerProvider
) : InterestState {

    private val interestsSubject: BehaviorSubject<List<Interest>> = BehaviorSubject.create()

    init {
        loadFromDatabase()
    }

    /**
     * Reads on the io scheduler and emits into the subject on main. Until the store first emits,
     * get returns null.
     */
    final override fun loadFromDatabase() {
        interestStore.observerInterests()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe {
                interestsSubject.onNext(it)
            }
    }

    override fun observe(): Observable<List<Interest>> = interestsSubject.distinctUntilChanged()

    /**
     * The filter runs on every emission, and distinctUntilChanged drops repeats when a change left
     * the followed subset as it was.
     */
    override fun observeFollowed(): Observable<List<Interest>> = interestsSubject
        .map { list -> list.filter { it.isFollowed } }
        .distinctUntilChanged()

    override fun get(): List<Interest>? = if (interestsSubject.hasValue()) interestsSubject.value else null

    override fun find(interestId: String): Interest? = get()?.firstOrNull { it.id == interestId }

    override fun updateFollowState(ids: List<String>, isFollowed: Boolean) {
        val interests = get()?.toMutableList() ?: mutableListOf()
        // With no list yet, or an empty one, there is nothing to update and nothing is emitted.
        if (interests.isEmpty()) {
            return
        }

        interests.replace {
            if (ids.contains(it.id)) {
                // Matching interests also get the current time as their interaction date.
                it.copy(isFollowed = isFollowed, lastInteractionDate = Date())
            } else {
                it
            }
        }

        interestsSubject.onNext(interests)
    }

    override fun updateInteractionDate(interestId: String) {
        val interests = get()?.toMutableList() ?: mutableListOf()
        if (interests.isEmpty()) {
            return
        }

        interests.replace {
            if (interestId == it.id) {
                it.copy(lastInteractionDate = Date())
            } else {
                it
            }
        }

        interestsSubject.onNext(interests)
    }
}
