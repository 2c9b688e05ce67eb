/*
 * A featured result that carries a list item and its target index.
 */
package app.interrupt

import app.list.ListItem

data class InterruptLoaded(val index: Int, val item: ListItem) : FeaturedResult()
