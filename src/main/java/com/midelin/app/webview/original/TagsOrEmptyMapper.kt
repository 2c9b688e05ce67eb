/*
 * Returns the card's tags for any Unit input, substituting an empty list when they are null.
 */
package com.midelin.app.webview.original

import com.midelin.app.feed.data.OriginalCard
import com.midelin.app.feed.data.Tag

internal class TagsOrEmptyMapper(private val card: OriginalCard) : (Unit) -> List<Tag> {

    override fun invoke(unit: Unit): List<Tag> = card.tags.orEmpty()
}
