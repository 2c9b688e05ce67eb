/*
 * Models a load outcome as one of three cases: idle, success with list items and an optional
 * offset string, or error with a message.
 */
package app.feed4

import app.list.ListItem

sealed class LoadResult {

    @Suppress("unused")
    object Idle : LoadResult()

    @Suppress("unused")
    data class Success(val items: List<ListItem>, val offset: String?) : LoadResult()

    @Suppress("unused")
    data class Error(val message: String) : LoadResult()
}
