/*
 * Records a tap on an original-content card with what opening it needs: the card, transition data
 * and view-name pairs. Its feedEvent reports the ORIGINAL type with the card's fandom URL and
 * title. Being a data class with an Array field, its equality compares views by reference.
 */
package com.midelin.app.feed

import android.view.View

import androidx.core.util.Pair

import com.midelin.app.feed.data.OriginalCard
import com.midelin.app.tracking.domain.FeedEvent
import com.midelin.app.tracking.domain.FeedType
import com.midelin.app.webview.original.data.TransitionData

data class OriginalContentClickInfo(
        val originalCard: OriginalCard,
        val transitionData: TransitionData,
        val views: Array<Pair<View, String>>,
        val position: Int,
        val source: String? = null
) : FeedClickInfo(position) {
    override val feedEvent: FeedEvent
        get() = FeedEvent(FeedType.ORIGINAL.value,
                originalCard.fandomUrl,
                originalCard.title,
                source)
}
