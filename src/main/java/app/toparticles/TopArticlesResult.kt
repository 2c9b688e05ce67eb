/*
 * Outcome of a top-articles request: either Error, or Success carrying the fetched articles.
 */
package app.toparticles

import com.midelin.app.wiki.search.model.Article

sealed class TopArticlesResult {
  object Error : TopArticlesResult()

  data class Success(val items: List<Article>) : TopArticlesResult()
}
