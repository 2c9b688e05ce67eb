/*
 * Keeps the top-articles list as one JSON string in TopArticlesPrefs, using the Moshi adapter to
 * convert in both directions. load() reads the stored string only when the Single is subscribed
 * and then decodes it. If nothing is stored or the data is unreadable, load() emits an empty list
 * with time 0 instead of failing. save() serializes and writes on the io scheduler in a
 * fire-and-forget subscription, so the caller never waits for the write.
 */
package app.toparticles

import com.midelin.core.scheduler.SchedulerProvider
import com.midelin.app.wiki.search.toparticles.SearchTopArticlesList
import com.squareup.moshi.JsonAdapter
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.concurrent.Callable

class JsonTopArticlesStorage(
  private val sharedPreferences: TopArticlesPrefs,
  private val jsonAdapter: JsonAdapter<SearchTopArticlesList>,
  private val schedulerProvider: SchedulerProvider
): TopArticlesStorage {

  private fun jsonDecoder(): Function<String, SearchTopArticlesList> {
    return Function { decodeOrEmpty(it) }
  }

  private fun decodeOrEmpty(json: String): SearchTopArticlesList {
    return if (json.isEmpty()) {
      // This empty list with time 0 is the "nothing stored" value, and TopArticlesRepository
      // treats an empty list as a cache miss.
      SearchTopArticlesList(
          articles = listOf(),
          time = 0
      )
    } else {
      (try { jsonAdapter.fromJson(json) } catch (e: Exception) { null }) ?: SearchTopArticlesList(
          articles = listOf(),
          time = 0
      )
    }
  }

  private fun readJsonCallable(): Callable<String> {
    return Callable { readFromPrefs() }
  }

  private fun readFromPrefs(): String {
    return sharedPreferences.readContent()
  }

  private fun saveAction(): Consumer<String> {
    return Consumer { persistJson(it) }
  }

  private fun persistJson(json: String) {
    sharedPreferences.writeContent(json)
  }

  private fun serializer(): Function<SearchTopArticlesList, String> {
    return Function { serializeList(it) }
  }

  private fun serializeList(data: SearchTopArticlesList): String {
    return jsonAdapter.toJson(data)
  }

  override fun load(): Single<SearchTopArticlesList> {
    return Single.fromCallable(readJsonCallable())
        .map(jsonDecoder())
  }

  private object NullOnError : Function<Throwable, String?> {
    override fun apply(t: Throwable): String? {
      return null
    }
  }

  override fun save(articles: SearchTopArticlesList) {
    // The chain runs on a subscription made here, so nothing is written until subscribe() is
    // called at the end.
    Observable.just(articles)
        .map(serializer())
        .doOnNext(saveAction())
        .onErrorReturn(NullOnError)
        .subscribeOn(schedulerProvider.io())
        .subscribe()
  }
}
