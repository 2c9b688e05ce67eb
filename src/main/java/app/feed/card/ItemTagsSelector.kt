/*
 * Ignores the click Unit and returns the bound card's tags, which may be null.
 */
package app.feed.card

import app.feed.card3.Card
import com.midelin.app.feed.data.Tag

internal class ItemTagsSelector(private val item: Card) :
    Function1<Unit, List<Tag>?> {
    override fun invoke(unit: Unit): List<Tag>? = item.tags
}
