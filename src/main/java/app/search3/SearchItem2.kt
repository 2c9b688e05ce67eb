/*
 * Marker type for list items in search results; it adds no members to ListItem.
 */
package app.search3

import app.list.ListItem

interface SearchItem2 : ListItem
