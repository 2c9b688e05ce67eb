/*
 * Holds the latest FeedData in a BehaviorSubject that subclasses write to, and exposes it
 * read-only as feedStream. updateFeed rewrites the current value, and does nothing before a first
 * emission.
 */
package app.feed6

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

abstract class FeedStore {

    protected val feedSubject: BehaviorSubject<FeedData> = BehaviorSubject.create()

    val feedStream: Observable<FeedData>
        get() = feedSubject

    abstract fun loadFeed(category: String)

    abstract fun loadMore()

    abstract fun refreshFeed(category: String)

    fun updateFeed(modifier: (FeedData) -> FeedData) {
        feedSubject.value
            ?.let(modifier)
            ?.let(feedSubject::onNext)
    }
}
