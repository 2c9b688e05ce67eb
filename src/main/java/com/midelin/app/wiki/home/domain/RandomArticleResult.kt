/*
 * Random-article outcome: title and path on success, connectivity flag on failure.
 */
package com.midelin.app.wiki.home.domain

sealed class RandomArticleResult {
    data class Success(val title: String, val path: String) : RandomArticleResult()
    data class Error(val hasConnection: Boolean) : RandomArticleResult()
}
