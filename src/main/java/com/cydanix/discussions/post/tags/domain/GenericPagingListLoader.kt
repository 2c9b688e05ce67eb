/*
 * Contract for a paged list of adapter items exposed as a stream. It also loads the first and next
 * pages, finds, removes or modifies items, and releases resources.
 */
package com.cydanix.discussions.post.tags.domain

import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.discussions.shared.DiscussionItemModifier
import io.reactivex.Observable

interface GenericPagingListLoader {
    fun itemsObservable(): Observable<List<AdapterItem>>
    fun loadFirstPage()
    fun loadNextPage()
    fun findItem(predicate: (AdapterItem) -> Boolean): AdapterItem?
    fun removeItem(predicate: (AdapterItem) -> Boolean)
    fun modifyItem(modifier: DiscussionItemModifier)
    fun dispose()
}
