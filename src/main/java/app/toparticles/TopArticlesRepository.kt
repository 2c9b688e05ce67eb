/*
 * Serves the top-articles list cache-first. A stored, non-empty list younger than one day is
 * returned directly. Otherwise the remote provider is queried, and a successful result is saved
 * together with the current time. A miss is signalled by throwing inside the local chain, which
 * makes onErrorResumeNext switch to the remote source. A remote Error or any failure ends in an
 * empty list.
 */
package app.toparticles

import app.device.DateUtils2
import com.midelin.app.wiki.search.model.Article
import com.midelin.app.wiki.search.toparticles.SearchTopArticlesList
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class TopArticlesRepository(
  private val topArticlesRequestProvider: TopArticlesRequestProvider,
  private val topArticlesStorage: TopArticlesStorage,
  private val timeProvider: DateUtils2
) {

  private object ArticleListSelector : (SearchTopArticlesList) -> List<Article> {
    override fun invoke(data: SearchTopArticlesList): List<Article> {
      val (articles, _) = data
      return articles
    }
  }

  private fun localTopArticles(): Single<List<Article>> {
    return topArticlesStorage.load()
        .doOnSuccess {
          val shouldFallback = it == null || it.articles.isEmpty()
          // Worked example: a list saved at time T and read at T plus 25 hours has an age above
          // CACHE_TTL_MILLIS (86,400,000 ms), so it is invalid and the remote source is used.
          val isValid = it != null && timeProvider.getNowMillis() - it.time < CACHE_TTL_MILLIS

          // Empty or expired cache counts as a miss so the remote source is used
          if (shouldFallback || !isValid) {
            throw IllegalStateException("No value cached")
          }
        }
        .map(ArticleListSelector)
  }

  private object IsSuccessPredicate : (TopArticlesResult) -> Boolean {
    override fun invoke(result: TopArticlesResult): Boolean {
      return result is TopArticlesResult.Success
    }
  }

  /**
   * Only applied after filtering with [IsSuccessPredicate].
   */
  private object SuccessItemsExtractor : (TopArticlesResult) -> List<Article> {
    override fun invoke(result: TopArticlesResult): List<Article> {
      return (result as TopArticlesResult.Success).items
    }
  }

  private fun remoteTopArticles(): Single<List<Article>> {
    return topArticlesRequestProvider.fetch()
        .filter(IsSuccessPredicate)
        .map(SuccessItemsExtractor)
        .doOnSuccess {
          val container = SearchTopArticlesList(it, timeProvider.getNowMillis())
          topArticlesStorage.save(container)
        }
        .toSingle()
  }

  fun getTopArticles(): Single<List<Article>> {
    return localTopArticles()
        .onErrorResumeNext(remoteTopArticles())
        .onErrorReturnItem(listOf<Article>())
  }

  companion object {
    private val CACHE_TTL_MILLIS = TimeUnit.DAYS.toMillis(1)
  }
}
