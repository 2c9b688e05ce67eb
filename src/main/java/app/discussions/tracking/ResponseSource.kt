package app.discussions.tracking

import zs.u_2

/**
 * Looks up the response for requestId; the wrapped payload type is Unit.
 */
interface ResponseSource {
    fun fetchResponse(requestId: String): u_2<Unit>
}
