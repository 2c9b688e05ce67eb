/*
 * Outcome of one network load: mapped adapter items with an optional next-page link, or a failure
 * flagged as network-caused or not.
 */
package com.cydanix.discussions.post.threadlist.domain

import com.cydanix.commons.recycler.adapter.AdapterItem

sealed class ThreadListNetworkResult {
    data class Success(val items: List<AdapterItem>, val nextPage: String?): ThreadListNetworkResult()
    data class Error(val isNetworkError: Boolean): ThreadListNetworkResult()
}
