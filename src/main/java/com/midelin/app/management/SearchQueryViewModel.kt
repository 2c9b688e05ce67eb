/*
 * Forwards search text from updateQuery to subscribers. Because it uses a PublishSubject, queries
 * sent before a subscription are not replayed.
 */
package com.midelin.app.management

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class SearchQueryViewModel : ViewModel() {

    private val searchQuerySubject = PublishSubject.create<String>()

    fun updateQuery(text: String) {
        searchQuerySubject.onNext(text)
    }

    fun searchQueryObservable(): Observable<String> = searchQuerySubject
}
