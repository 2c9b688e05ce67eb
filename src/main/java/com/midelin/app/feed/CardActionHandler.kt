/*
 * Contract through which feed cards reach their handler: observers for retry, item, topic and
 * interest clicks, plus an observable of feed scroll events; FeedPresenter implements it with
 * subjects.
 */
package com.midelin.app.feed

import com.midelin.app.interests.data.Interest
import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent

import io.reactivex.Observable
import io.reactivex.Observer

interface CardActionHandler {
    fun retryClickObserver(): Observer<Boolean>
    fun feedScrollEventsObservable(): Observable<RecyclerViewScrollEvent>
    fun itemClickObserver(): Observer<FeedClickInfo>
    fun topicClickObserver(): Observer<String>
    fun interestItemClickObserver(): Observer<Interest>
}
