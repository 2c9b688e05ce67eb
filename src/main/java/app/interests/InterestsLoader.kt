/*
 * Supplies a stream of interest view model lists, which the cached and remote loaders implement.
 */
package app.interests

import interests2.InterestViewModel
import io.reactivex.Observable

interface InterestsLoader {

    fun observe(): Observable<List<InterestViewModel>>
}
