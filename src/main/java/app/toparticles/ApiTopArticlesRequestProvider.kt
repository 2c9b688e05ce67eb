/*
 * Fetches up to ten top articles for one wiki through the session's service, limited to article
 * namespaces, and maps the HTTP response to a TopArticlesResult. Each returned item is reduced to
 * its id and title.
 */
package app.toparticles

import app.di20.ServiceProvider
import app.search.namespace.Namespaces
import com.midelin.app.wiki.api.model.TopArticlesResponse
import com.midelin.app.wiki.search.model.Article
import io.reactivex.Single
import retrofit2.Response

class ApiTopArticlesRequestProvider(
    private val wikiId: String,
    private val userSessionManager: ServiceProvider
) : TopArticlesRequestProvider {

  private object TopArticlesResponseMapper : (Response<TopArticlesResponse>) -> TopArticlesResult {
    override fun invoke(response: Response<TopArticlesResponse>): TopArticlesResult {
      val body = response.body()
      // A non-2xx status or a missing body both yield Error, so a successful status with a null
      // body is not treated as success.
      return if (!response.isSuccessful || body == null) {
        TopArticlesResult.Error
      } else {
        TopArticlesResult.Success(
            items = body.items.map {
              Article(
                  id = it.id,
                  title = it.title)
            }
        )
      }
    }
  }

  override fun fetch(): Single<TopArticlesResult> {
    return userSessionManager.fandomService
        .getTopArticles(
            wikiId = wikiId,
            limit = 10,
            namespaces = Namespaces.articlesOnly().joinNamespaces())
        .map(TopArticlesResponseMapper)
        .onErrorReturn { TopArticlesResult.Error }
  }
}
