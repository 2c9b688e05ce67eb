/*
 * Identifies where the next page starts: a page number, a remote cursor, a local cursor, both
 * cursors, or none. The accessors read every kind the same way and return empty or zero when that
 * part is absent.
 */
package app.paging

import app.ui.extensions.orEmpty

sealed class PageKey {
    data class Page(val page: Int) : PageKey()

    data class Remote(val remote: String) : PageKey()
    data class Local(val local: String) : PageKey()
    data class Both(val remote: String, val local: String) : PageKey()

    object EmptyKey : PageKey()

    companion object Factory {
        /**
         * Two cursors win over one, and any cursor wins over a page; e.g. create(remote = "a",
         * page = 2) gives Remote("a"), and all nulls give EmptyKey.
         */
        fun create(remote: String? = null, local: String? = null, page: Int? = null): PageKey {
            return when {
                remote != null && local != null -> Both(remote, local)
                remote != null -> Remote(remote)
                local != null -> Local(local)
                page != null -> Page(page)
                else -> EmptyKey
            }
        }

        fun empty(): PageKey = EmptyKey
    }

    fun hasRemote(): Boolean {
        return remoteKey().isNotEmpty()
    }

    fun hasLocal(): Boolean {
        return localKey().isNotEmpty()
    }

    /**
     * Page(0) counts as having no key.
     */
    fun hasKey(): Boolean {
        return remoteKey().isNotEmpty() || localKey().isNotEmpty() || pageNumber() > 0
    }

    fun pageNumber() = when (this) {
        is Page -> page
        else -> 0
    }

    fun localKey(): String = (this as? Local)?.local ?: (this as? Both)?.local.orEmpty()

    fun remoteKey(): String = (this as? Remote)?.remote ?: (this as? Both)?.remote.orEmpty()
}
