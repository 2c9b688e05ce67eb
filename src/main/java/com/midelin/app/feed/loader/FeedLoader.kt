/*
 * Base for feed loaders. Subclasses push FeedData into a shared BehaviorSubject, which replays the
 * latest snapshot to new observers. modifyCurrentData rewrites that snapshot in place.
 */
package com.midelin.app.feed.loader

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

abstract class FeedLoader {

    protected val itemsSubject = BehaviorSubject.create<FeedData>()

    fun itemsObservable(): Observable<FeedData> = itemsSubject

    fun modifyCurrentData(modifier: (FeedData) -> FeedData) {
        // Does nothing until a first snapshot has been emitted.
        val data = itemsSubject.value ?: return

        itemsSubject.onNext(modifier(data))
    }

    abstract fun loadInitData(slug: String)
    abstract fun refresh(slug: String)
    abstract fun requestNextPage()
    abstract fun isLoadingObservable(): Observable<Boolean>
}
