package app.interests.ui

import io.reactivex.Observable

interface InterestsSearchSource : FieldValidator {
    /**
     * Emits the search query; field validation comes from FieldValidator.
     */
    fun observeQuery(): Observable<String?>
}
