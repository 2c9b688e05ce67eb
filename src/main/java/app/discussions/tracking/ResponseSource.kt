/*
 * Fetches a response by request id, signalling completion as Single<Unit>.
 */
package app.discussions.tracking

import io.reactivex.Single

interface ResponseSource {
    fun fetchResponse(requestId: String): Single<Unit>
}
