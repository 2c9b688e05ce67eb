/*
 * Ignores the click Unit and returns the bound card's fandomUrl for sharing.
 */
package app.feed.card

import app.feed.card3.Card

internal class ItemTextSelector(private val item: Card) :
    Function1<Unit, String> {
    override fun invoke(unit: Unit) = item.fandomUrl
}
