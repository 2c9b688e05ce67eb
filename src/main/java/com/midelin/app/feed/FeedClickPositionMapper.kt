/*
 * Returns a copy of a click payload with only its position replaced, using each data class's copy.
 * The when lists all five FeedClickInfo subtypes, so it needs no else branch, and adding a subtype
 * requires a new branch here.
 */
package com.midelin.app.feed

import javax.inject.Inject

class FeedClickPositionMapper @Inject constructor() {
    fun map(position: Int, clickInfo: FeedClickInfo): FeedClickInfo {
        return when (clickInfo) {
            is OriginalContentClickInfo -> clickInfo.copy(position = position)
            is UrlClickInfo -> clickInfo.copy(position = position)
            is VideoClickInfo -> clickInfo.copy(position = position)
            is AdClickInfo -> clickInfo.copy(position = position)
            is ImageClickInfo -> clickInfo.copy(position = position)
        }
    }
}
