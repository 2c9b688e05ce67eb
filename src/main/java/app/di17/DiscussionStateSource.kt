/*
 * Contract for anything that emits discussion states as an RxJava Observable.
 */
package app.di17

import io.reactivex.Observable

interface DiscussionStateSource {
    fun observeState(): Observable<DiscussionState>
}
