package app.interests

import interests.model.InterestViewModel
import io.reactivex.Observable

interface InterestsLoader {

    /**
     * Emits interest lists; each implementation chooses its own data source and threading.
     */
    fun observe(): Observable<List<InterestViewModel>>
}
