/*
 * Reads and saves the top-articles list together with its save time.
 */
package com.midelin.app.wiki.search.toparticles

import io.reactivex.Single

interface TopArticlesStorage {
    fun getArticles(): Single<SearchTopArticlesList>
    fun saveArticles(articles: SearchTopArticlesList)
}
