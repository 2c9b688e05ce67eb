/*
 * Turns the first interest change that callers push into a single update event, and records in the
 * store that the interrupt was displayed.
 */
package app.feed5

import app.language.interrupt.InterruptStore
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.PublishSubject

class InterestChangeStore(private val store: InterruptStore) {

    private val changes = PublishSubject.create<Unit>()
    private val updates = PublishSubject.create<Unit>()

    init {
        // Only the first change marks the interrupt as shown and notifies listeners
        changes.firstElement().subscribe {
            store.markInterruptDisplayed()
            updates.onNext(it)
        }
    }

    /**
     * This is exposed as an Observer, so callers can push changes but cannot subscribe to them.
     */
    fun getChangeEvents(): Observer<Unit> = changes
    fun getUpdateEvents(): Observable<Unit> = updates
    fun isReady() = store.wasInterruptDisplayed()
}
