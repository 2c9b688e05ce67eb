/*
 * Keeps the set of selected interest ids in memory and toggles it as the user follows or
 * unfollows. Each toggle goes out on a local event stream and, optionally, to a follow request.
 * The follow request marks the id as pending in idsToSync until its result comes back. Remotely
 * loaded selections rebuild the set, but only for ids that are not pending, and the changed ids go
 * out on a rebind stream.
 */
package com.midelin.app.management.domain

import com.midelin.app.management.ComponentType
import com.midelin.app.management.InterestEvent
import com.midelin.app.management.InterestFollow
import com.midelin.app.management.InterestSelectionComplete
import com.midelin.app.management.InterestUnfollow
import com.midelin.app.management.tracker.InterestManagementTracker
import com.cydanix.commons.extensions.uniqueItems

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SelectionStateRepository @Inject constructor(
    followUseCase: FollowInterestsUseCase,
    loadSelectedInterestIds: LoadSelectedInterestIds,
    private val interestManagementTracker: InterestManagementTracker
) {
    private val subject: PublishSubject<InterestEvent> = PublishSubject.create()
    private val networkSubject: PublishSubject<InterestEvent> = PublishSubject.create()
    private val rebindSubject: PublishSubject<List<String>> = PublishSubject.create()
    /**
     * A list rather than a set, so toggling one id twice adds it twice; each result then removes
     * one occurrence.
     */
    private val idsToSync: MutableList<String> = mutableListOf()
    private val selectedIds: MutableSet<String> = mutableSetOf()

    init {
        networkSubject
            .flatMapSingle {
                // InterestSelectionComplete maps to Single.never(), so it makes no request and
                // emits no result.
                when (it) {
                    is InterestFollow -> {
                        idsToSync.add(it.interestId)
                        followUseCase.follow(
                            idsToFollow = listOf(it.interestId)
                        )
                    }

                    is InterestUnfollow -> {
                        idsToSync.add(it.interestId)
                        followUseCase.follow(
                            idsToUnfollow = listOf(it.interestId)
                        )
                    }

                    is InterestSelectionComplete -> Single.never()
                }
            }
            .doOnNext { result ->
                when (result) {
                    is ResultSuccess -> {
                        // On success the confirmed ids leave the pending list.
                        result.followedIds.forEach { id -> idsToSync.remove(id) }
                        result.unfollowedIds.forEach { id -> idsToSync.remove(id) }
                    }

                    is ResultError -> {
                        // On error the requested ids are removed too, so a failed id is no longer
                        // treated as pending.
                        result.idsToFollow.forEach { id -> idsToSync.remove(id) }
                        result.idsToUnfollow.forEach { id -> idsToSync.remove(id) }
                    }
                }
            }
            .subscribe()

        loadSelectedInterestIds
            .load()
            .distinctUntilChanged()
            .doAfterNext { newIds -> rebindIds(newIds) }
            .subscribe()
    }

    private fun rebindIds(newIds: List<String>) {
        // Ids that changed remotely, ignoring those still waiting for a sync
        val ids = newIds.uniqueItems(selectedIds).toMutableSet()
        // Pending ids are dropped here so a remote load cannot undo a change whose request has not
        // finished.
        ids.removeAll(idsToSync)
        if (ids.isNotEmpty()) {
            // The set is rebuilt as the remote ids plus every id still in idsToSync; if nothing is
            // left after filtering, the set stays untouched.
            selectedIds.clear()
            selectedIds.addAll(newIds)
            selectedIds.addAll(idsToSync)

            rebindSubject.onNext(ids.toList())
        }
    }

    fun hasAnySelectedItem(): Boolean {
        return selectedIds.isNotEmpty()
    }

    /**
     * Toggles id: for example, an absent id becomes an InterestFollow, is added, is tracked as a
     * follow, and the method returns true.
     */
    fun changeSelection(
        id: String,
        name: String,
        position: Int,
        component: ComponentType,
        refreshNetwork: Boolean = true
    ): Boolean {
        val containsId = selectedIds.contains(id)
        val event = createEvent(containsId, id, position, component)

        if (containsId) {
            selectedIds.remove(id)
            interestManagementTracker.trackFandomFollows(
                isFollow = false,
                id = id,
                name = name,
                componentType = component
            )
        } else {
            selectedIds.add(id)
            interestManagementTracker.trackFandomFollows(
                isFollow = true,
                id = id,
                name = name,
                componentType = component
            )
        }
        subject.onNext(event)

        // With refreshNetwork false, only local subscribers see the event and no follow request is
        // made.
        if (refreshNetwork) {
            networkSubject.onNext(event)
        }

        return containsId.not()
    }

    private fun createEvent(
        containsId: Boolean,
        id: String,
        position: Int,
        component: ComponentType
    ): InterestEvent {
        return if (containsId) {
            InterestUnfollow(id, position, component)
        } else {
            InterestFollow(id, position, component)
        }
    }

    /**
     * Returns a new list, so later toggles do not change what callers hold.
     */
    fun getSelectedItems(): List<String> = selectedIds.toList()

    fun selectionChanges(): Observable<InterestEvent> = subject

    fun rebindChanges(): Observable<List<String>> = rebindSubject

    fun markSelectionAsCompleted(followedCount: Int) {
        // Clearing comes first, so subscribers reacting to the completion event already see an
        // empty selection; idsToSync is not cleared.
        clearState()
        subject.onNext(InterestSelectionComplete(followedCount))
    }

    fun clearState() {
        selectedIds.clear()
    }
}
