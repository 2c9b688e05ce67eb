/*
 * Results the thread list can receive: items with an optional scroll position, or one of three
 * distinct failure kinds.
 */
package com.cydanix.discussions.post.threadlist.domain

import com.cydanix.commons.recycler.adapter.AdapterItem

sealed class ThreadListResult {
    data class Items(val items: List<AdapterItem>, val positionToScroll: Int? = null): ThreadListResult()
    object Error: ThreadListResult()
    object NoConnection: ThreadListResult()
    object ErrorMessage: ThreadListResult()
}
