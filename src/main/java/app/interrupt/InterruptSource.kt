/*
 * A producer of featured results, each either loaded or empty.
 */
package app.interrupt

import io.reactivex.Observable

interface InterruptSource {
    fun observe(): Observable<FeaturedResult>
}
