/*
 * Fulfils RecentlyChangedArticlesProvider with no content: whatever domain is given, it returns a
 * Single that emits a RecentlyChangedArticlesItem with an empty list straight away.
 */
package com.cydanix.discussions.post.threadlist.domain

import com.cydanix.discussions.adapter.RecentlyChangedArticlesItem
import com.cydanix.discussions.post.threadlist.interrupt.recentlychanged.domain.RecentlyChangedArticlesProvider
import io.reactivex.Single

class EmptyRecentlyChangedArticlesProvider : RecentlyChangedArticlesProvider {
    override fun provideArticles(domain: String): Single<RecentlyChangedArticlesItem> =
            Single.just(
                    RecentlyChangedArticlesItem(emptyList())
            )
}
