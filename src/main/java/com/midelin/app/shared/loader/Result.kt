/*
 * The outcome of one page load: either the items and the next-page cursor, or the failure.
 */
package com.midelin.app.shared.loader

import com.cydanix.commons.recycler.adapter.AdapterItem

sealed class Result {
    data class Success(val items: List<AdapterItem>, val nextPage: NextPage?): Result()
    data class Error(val throwable: Throwable): Result()
}
