package app.interests.ui

import io.reactivex.Observable

interface InterestsSearchSource : InterestController {
    /**
     * Emits the search query; the rest comes from InterestController.
     */
    fun observeQuery(): Observable<String>
}
