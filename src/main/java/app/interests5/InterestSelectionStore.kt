package app.interests5

import io.reactivex.subjects.PublishSubject
import app.ui.extensions.symmetricDifference
import app.interests.presentation.InterestEvent
import app.interests.presentation.InterestFollow
import app.interests.presentation.InterestSelectionComplete
import app.interests.presentation.InterestSource
import app.interests.presentation.InterestUnfollow
import app.analytics2.FollowEventTracker
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Owns the interest selection state and queues follow/unfollow requests for toggled interests.
 */
class InterestSelectionStore(
    followUseCase: InterestFollowRepository,
    loadSelectedInterestIds: FollowedIdsProvider,
    interestManagementTracker: FollowEventTracker
) {

    private val tracker: FollowEventTracker = interestManagementTracker

    private val selectionEvents: PublishSubject<InterestEvent> = PublishSubject.create()
    private val refreshEvents: PublishSubject<InterestEvent> = PublishSubject.create()

    private val idsSubject: PublishSubject<List<String>> = PublishSubject.create()

    /** Ids whose follow/unfollow request is still in flight. */
    private val selectedIds: MutableList<String> = ArrayList()

    /** Currently selected interest ids, in insertion order. */
    private val selectedIdSet: MutableSet<String> = LinkedHashSet()

    init {
        refreshEvents.flatMapSingle { event ->
            when (event) {
                is InterestFollow -> {
                    // The id is recorded before the request so applyRemoteSelection skips it until
                    // a result arrives.
                    selectedIds.add(event.interestId)
                    followUseCase.follow(idsToFollow = listOf(event.interestId))
                }
                is InterestUnfollow -> {
                    selectedIds.add(event.interestId)
                    followUseCase.follow(idsToUnfollow = listOf(event.interestId))
                }
                is InterestSelectionComplete -> {
                    Single.never()
                }
            }
        }
            .doOnNext { result ->
                when (result) {
                    is ResultSuccess -> {
                        // Only one copy per id is dropped, so an id toggled twice while in flight
                        // stays in the list until its last result arrives.
                        result.followedIds.forEach { selectedIds.remove(it) }
                        result.unfollowedIds.forEach { selectedIds.remove(it) }
                    }
                    is ResultError -> {
                        // On error the ids are dropped too, so the next remote list can again
                        // override them.
                        result.idsToFollow.forEach { selectedIds.remove(it) }
                        result.idsToUnfollow.forEach { selectedIds.remove(it) }
                    }
                }
            }
            .subscribe()
        loadSelectedInterestIds.followedIds()
            .distinctUntilChanged()
            .doAfterNext { newIds -> applyRemoteSelection(newIds) }
            .subscribe()
    }

    /**
     * Takes over the remote selection when it differs from the local one in ids
     * that have no request in flight, and emits those differing ids.
     */
    private fun applyRemoteSelection(serverFollowedIds: List<String>) {
        // Ids differing between server and local, minus those with a request in flight. Example:
        // server [a, b], local {a, c}, in flight [c] gives {b, c} minus c, so {b}.
        val mayShowDialog = serverFollowedIds.symmetricDifference(selectedIdSet).toMutableSet()
        mayShowDialog.removeAll(selectedIds)
        // Nothing changes or is emitted when every difference is still in flight, so a pending
        // toggle isn't overwritten by an older server list.
        if (mayShowDialog.isNotEmpty()) {
            selectedIdSet.clear()
            selectedIdSet.addAll(serverFollowedIds)
            selectedIdSet.addAll(selectedIds)
            idsSubject.onNext(mayShowDialog.toList())
        }

    }

    private fun createEvent(
        selected: Boolean,
        id: String,
        position: Int,
        component: InterestSource
    ) = if (selected) {
        InterestUnfollow(id, position, component)
    } else {
        InterestFollow(id, position, component)
    }

    /**
     * Flips the selection of [id], tracks the change, emits the selection event
     * and, if [refreshNetwork] is true, queues the follow/unfollow request.
     *
     * Returns the new selected state.
     */
    fun toggleInterest(
        id: String,
        name: String,
        position: Int,
        component: InterestSource,
        refreshNetwork: Boolean = true
    ): Boolean {
        val newSelected = !selectedIdSet.contains(id)
        // createEvent takes the old state: an id that was selected yields an unfollow event.
        val event = createEvent(!newSelected, id, position, component)
        if (newSelected) {
            selectedIdSet.add(id)
            tracker.trackFollow(true, id, name, component)
        } else {
            selectedIdSet.remove(id)
            tracker.trackFollow(false, id, name, component)
        }
        selectionEvents.onNext(event)
        // With refreshNetwork false no request is queued and the id is never marked in flight.
        if (refreshNetwork) {
            refreshEvents.onNext(event)
        }
        return newSelected
    }

    /** Clears the selection state - doesn't touch server state or the view. */
    fun clearSelection() {
        // Ids with a request in flight are kept.
        selectedIdSet.clear()
    }

    fun snapshotSelected(): List<String> = selectedIdSet.toList()

    fun hasSelection(): Boolean = selectedIdSet.isNotEmpty()


    fun reset(interestCount: Int) {
        clearSelection()
        selectionEvents.onNext(InterestSelectionComplete(interestCount))
    }

    fun getIdsObservable(): Observable<List<String>> = idsSubject
    fun getEventsObservable(): Observable<InterestEvent> = selectionEvents
}
