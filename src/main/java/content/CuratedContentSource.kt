/*
 * Loads one curated section of a wiki through the fandom service as a single result with no
 * further pages. Items are mapped with ListItemMapper, and any failure becomes an Error.
 */
package content

import app.di20.ServiceProvider
import app.discovery.ListItemMapper
import app.feed4.LoadResult
import io.reactivex.Single

class CuratedContentSource(
  private val wikiId: String,
  private val name: String,
  private val userSessionManager: ServiceProvider,
  private val mapper: ListItemMapper,
) : ContentSource {
  override fun load(): Single<LoadResult> {
    return userSessionManager.fandomService.getCuratedContent(
      wikiId = wikiId,
      section = name,
    ).map {
      return@map if (it.isSuccessful && it.body() != null) {
        // A null offset gives the caller nothing to pass to loadMore.
        LoadResult.Success(mapper.mapCuratedItems(it.body()!!.items), null)
      } else {
        LoadResult.Error(mapper.errorMessage)
      }
    }.onErrorReturn { LoadResult.Error(mapper.errorMessage) }
  }

  override fun loadMore(offset: String): Single<LoadResult> {
    // Single.never neither emits nor completes, so a subscriber to loadMore waits indefinitely.
    return Single.never()
  }
}
