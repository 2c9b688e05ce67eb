/*
 * Describes where the next page starts: a remote token, a local token, both, a page number, or
 * nothing. The accessors flatten any variant into a string or number, so callers can test
 * hasNextPage without matching on variants.
 */
package com.midelin.app.shared.loader

import com.cydanix.commons.extensions.nullToEmpty

sealed class NextPage {
    object Empty: NextPage()
    data class Remote(val remote: String): NextPage()
    data class Local(val local: String): NextPage()
    data class Both(val remote: String, val local: String): NextPage()
    data class Page(val page: Int): NextPage()

    /**
     * Page(3) has a next page, but Page(0), Page(-1) and Empty do not.
     */
    fun hasNextPage() =
        remote().isNotEmpty() || local().isNotEmpty() || page() > 0

    fun hasRemote() = remote().isNotEmpty()

    fun hasLocal() = local().isNotEmpty()

    fun remote(): String {
        return when (this) {
            is Remote -> this.remote
            is Both -> this.remote
            else -> null
        }.nullToEmpty()
    }

    fun local(): String {
        return when (this) {
            is Local -> this.local
            is Both -> this.local
            else -> null
        }.nullToEmpty()
    }

    fun page(): Int {
        return when (this) {
            is Page -> this.page
            else -> 0
        }
    }

    companion object {
        /**
         * Picks the variant matching the given non-null arguments
         */
        fun build(remote: String? = null, local: String? = null, page: Int? = null): NextPage =
            when {
                // The checks run in this order, so remote and local outrank page: build(remote =
                // "a", page = 2) yields Remote("a") and the page is dropped.
                remote != null && local != null -> Both(remote, local)
                remote != null -> Remote(remote)
                local != null -> Local(local)
                page != null -> Page(page)
                else -> Empty
            }

        fun none(): NextPage = Empty
    }
}
