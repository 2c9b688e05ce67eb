/*
 * Wraps the ordered list of items that make up a feed.
 */
package app.feed.card2

import app.list.ListItem

data class FandomFeed(val items: List<ListItem>)
