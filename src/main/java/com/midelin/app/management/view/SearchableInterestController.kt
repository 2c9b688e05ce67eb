/*
 * An InterestController that also emits the user's search query text.
 */
package com.midelin.app.management.view

import io.reactivex.Observable

interface SearchableInterestController: InterestController {

    fun searchQueryObservable(): Observable<String>
}
