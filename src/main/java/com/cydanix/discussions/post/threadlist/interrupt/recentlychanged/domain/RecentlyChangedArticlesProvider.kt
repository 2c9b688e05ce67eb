/*
 * Supplies the recently changed articles item, fetched once per call for the given key.
 */
package com.cydanix.discussions.post.threadlist.interrupt.recentlychanged.domain

import com.cydanix.discussions.adapter.RecentlyChangedArticlesItem
import io.reactivex.Single

interface RecentlyChangedArticlesProvider {
    /**
     * The interrupt passes its wikiId here, and the Single yields one item or fails.
     */
    fun provideArticles(domain: String): Single<RecentlyChangedArticlesItem>
}
