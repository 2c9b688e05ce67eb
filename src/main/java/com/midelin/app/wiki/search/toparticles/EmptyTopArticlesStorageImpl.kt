/*
 * Storage that keeps nothing: reads yield an empty list with time 0, and saves are discarded.
 */
package com.midelin.app.wiki.search.toparticles

import io.reactivex.Single

class EmptyTopArticlesStorageImpl : TopArticlesStorage {
    override fun getArticles(): Single<SearchTopArticlesList> {
        return Single.just(SearchTopArticlesList(emptyList(), 0))
    }

    override fun saveArticles(articles: SearchTopArticlesList) {
        // empty
    }
}
