/*
 * Loads pages of articles for one wiki category through the fandom service, filtered by the joined
 * namespaces. load fetches the first page. loadMore then takes the offset from an earlier Success
 * to fetch the next page. Both methods map items with the shared ListItemMapper. They turn
 * unsuccessful responses and stream errors into Error values that carry the mapper's message.
 */
package content

import app.di20.ServiceProvider
import app.discovery.ListItemMapper
import app.feed4.LoadResult
import app.search.namespace.Namespaces
import com.cydanix.commons.extensions.EMPTY
import io.reactivex.Single

class ArticlesListSource(
  private val wikiId: String,
  private val name: String,
  private val namespaces: Namespaces,
  private val userSessionManager: ServiceProvider,
  private val mapper: ListItemMapper,
) : ContentSource {
  override fun load(): Single<LoadResult> {
    return userSessionManager.fandomService.getArticlesList(
      wikiId = wikiId,
      category = name,
      namespaces = namespaces.joinNamespaces(),
    )
      .map {
        return@map if (it.isSuccessful && it.body() != null) {
          // The response offset is carried in Success so the caller can pass it to loadMore for
          // the next page.
          LoadResult.Success(mapper.mapArticleItems(it.body()!!.items), it.body()!!.offset)
        } else {
          val message = it.errorBody()?.string() ?: String.EMPTY
          // a "No members" error is not treated as a failure
          if (message.contains("No members")) {
            LoadResult.Idle
          } else {
            LoadResult.Error(mapper.errorMessage)
          }
        }
      }
      .onErrorReturn { LoadResult.Error(mapper.errorMessage) }
  }

  /**
   * Unlike load, loadMore reports every unsuccessful response as Error, with no "No members"
   * check.
   */
  override fun loadMore(offset: String): Single<LoadResult> {
    return userSessionManager.fandomService.getArticlesList(
      wikiId = wikiId,
      category = name,
      namespaces = namespaces.joinNamespaces(),
      offset = offset,
    ).map {
      return@map if (it.isSuccessful && it.body() != null) {
        LoadResult.Success(mapper.mapArticleItems(it.body()!!.items), it.body()!!.offset)
      } else {
        LoadResult.Error(mapper.errorMessage)
      }
    }.onErrorReturn { LoadResult.Error(mapper.errorMessage) }
  }

  private companion object
}
