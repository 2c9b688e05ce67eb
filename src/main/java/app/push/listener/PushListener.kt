/*
 * Receives either a batch of list items or an error message text.
 */
package app.push.listener

import app.list.ListItem

interface PushListener {
    fun onItems(items: List<ListItem>)
    fun onError(message: String)
}
