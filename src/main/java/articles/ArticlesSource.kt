package articles

import feed.RecentlyChangedArticlesItem
import io.reactivex.Single

/**
 * The recently changed articles of one wiki, as one feed item.
 */
interface ArticlesSource {
    fun getRecentlyChangedArticles(wikiId: String): Single<RecentlyChangedArticlesItem>
}
