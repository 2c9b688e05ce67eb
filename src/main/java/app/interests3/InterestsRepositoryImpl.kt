/*
 * Keeps the latest interest list in a BehaviorSubject fed by the store and lets callers edit
 * follow state in memory. subscribeToStore, run from init, replaces any earlier store subscription
 * and pushes each emission on the main scheduler. The edit methods copy the current list, replace
 * matching items and emit the copy; nothing here writes edits back to interestStore, so the next
 * store emission replaces them.
 */
package app.interests3

import android.annotation.SuppressLint
import app.extensions.mapInPlace
import app.interests4.InterestRepository
import com.midelin.core.scheduler.SchedulerProvider
import com.midelin.app.interests.data.Interest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Date

open class InterestsRepositoryImpl(
    private val interestStore: InterestRepository,
    private val schedulerProvider: SchedulerProvider,
) : InterestsRepository {

    private var subscription: Disposable? = null
    /**
     * Holds the last list; get() and both edit methods read its value, so before the first store
     * emission they return null or do nothing.
     */
    private val interestsSubject = BehaviorSubject.create<List<Interest>>()

    override fun observeInterests(): Observable<List<Interest>> {
        return interestsSubject.distinctUntilChanged()
    }

    override fun markInterestFollowed(
        interestId: String,
        date: Date,
    ) {
        val interests = get()?.toMutableList() ?: mutableListOf()

        // An empty or not-yet-loaded list is left as it is, and nothing is emitted.
        if (interests.isEmpty()) return

        // The lambda copies only the item whose id matches; all others are returned unchanged.
        interests.mapInPlace { interest ->
            if (interestId == interest.id) {
                interest.copy(lastInteractionDate = date)
            } else {
                interest
            }
        }
        // If no id matched, the emitted list equals the previous one and distinctUntilChanged in
        // the observe methods suppresses it.
        interestsSubject.onNext(interests)
    }

    override fun updateSubscriptions(
        interestIds: List<String>,
        state: Boolean,
    ) {
        val interests = get()?.toMutableList() ?: mutableListOf()

        if (interests.isEmpty()) return

        interests.mapInPlace { interest ->
            if (interestIds.contains(interest.id)) {
                // Every matching item gets the same state and one fresh timestamp, e.g. ids [a, b]
                // with state false unfollows both; ids not in the list are ignored.
                interest.copy(isFollowed = state, lastInteractionDate = Date())
            } else {
                interest
            }
        }
        interestsSubject.onNext(interests)
    }

    /**
     * Emits only when the followed subset changes; a timestamp change on a followed item still
     * counts, because that item no longer equals its old copy.
     */
    override fun observeSubscribedInterests(): Observable<List<Interest>> {
        return interestsSubject
            .map { interests -> interests.filter { it.isFollowed } }
            .distinctUntilChanged()
    }

    @SuppressLint("CheckResult")
    final override fun subscribeToStore() {
        // Disposing first means repeated calls, such as from InterestsUpdater, never leave two
        // store streams feeding the subject.
        subscription?.dispose()
        subscription = interestStore.observerInterests()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe { interests ->
                interestsSubject.onNext(interests)
            }
    }

    override fun findInterest(interestId: String): Interest? {
        return get()?.find {
            it.id == interestId
        }
    }

    override fun get(): List<Interest>? {
        return if (interestsSubject.hasValue()) {
            interestsSubject.value
        } else {
            null
        }
    }

    /**
     * Runs after the property initializers above, so interestsSubject already exists when the
     * store starts emitting into it.
     */
    init {
        subscribeToStore()
    }
}
