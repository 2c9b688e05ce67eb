/*
 * Persists top-article lists: load() emits the stored list, and save() stores one without
 * returning a result.
 */
package app.toparticles

import com.midelin.app.wiki.search.toparticles.SearchTopArticlesList
import io.reactivex.Single

interface TopArticlesStorage {
  fun load(): Single<SearchTopArticlesList>
  fun save(articles: SearchTopArticlesList)
}
