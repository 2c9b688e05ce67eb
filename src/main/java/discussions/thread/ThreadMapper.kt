/*
 * A one-item transform over list items; mapAll applies it to every entry.
 */
package discussions.thread

import app.list.ListItem

interface ThreadMapper {
    fun transform(adapterItem: ListItem): ListItem
}
