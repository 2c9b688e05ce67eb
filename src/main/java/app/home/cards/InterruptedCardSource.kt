/*
 * Emits exactly one ProgressCard at fixed index 0 on subscription, with no loading or error path;
 * the comparator still sorts it last.
 */
package app.home.cards

import app.feed.card2.ProgressCard
import app.interrupt.FeaturedResult
import app.interrupt.InterruptLoaded
import app.interrupt.InterruptSource
import io.reactivex.Observable

class InterruptedCardSource : InterruptSource {

    val index: Int
        get() = 0

    override fun observe(): Observable<FeaturedResult> {
        return Observable.just(InterruptLoaded(index, ProgressCard()))
    }
}
