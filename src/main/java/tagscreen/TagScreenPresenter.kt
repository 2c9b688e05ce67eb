/*
 * Contract for the tag screen list: one item stream, preview and paging triggers, filtering and
 * lookup delegated per item, and teardown.
 */
package tagscreen

import app.list.ListItem
import discussions.thread.ThreadMapper
import io.reactivex.Observable

interface TagScreenPresenter {

    fun observeItems(): Observable<List<ListItem>>

    fun applyModifier(modifier: ThreadMapper)

    fun refresh()

    fun loadPreview()

    fun dispose()

    fun filterItems(predicate: (ListItem) -> Boolean)

    fun findItem(predicate: (ListItem) -> Boolean): ListItem?
}
