package com.midelin.app.wiki.search.toparticles

import com.midelin.app.wiki.search.model.Article

/**
 * Result of a top-articles request; Error carries no cause.
 */
sealed class TopArticlesResult {
    data class Success(val items: List<Article>) :
        TopArticlesResult()

    object Error : TopArticlesResult()
}
