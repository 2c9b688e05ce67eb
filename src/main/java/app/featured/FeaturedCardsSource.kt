/*
 * Turns a fetched featured list into one interrupt result for slot `index`. The raw maps are
 * fetched, converted by FeaturedListMapper into a FeaturedSet, and then turned into either
 * InterruptLoaded or NoInterrupt.
 */
package app.featured

import app.featured3.FeaturedRepository
import app.interrupt.FeaturedResult
import app.interrupt.InterruptLoaded
import app.interrupt.InterruptSource
import app.interrupt.NoInterrupt
import featured.FeaturedSet
import io.reactivex.Observable

class FeaturedCardsSource
constructor(
    val index: Int = 5,
    private val provider: FeaturedRepository,
    private val mapper: FeaturedListMapper,
    private val topicSlug: String? = null
): InterruptSource {

    // Any upstream failure, including the mapper's empty-list exception, becomes NoInterrupt, so
    // subscribers receive a result instead of an error.
    override fun observe(): Observable<FeaturedResult> {
        // A null topicSlug falls back to the "featured" slug.
        return provider.fetchFeatured(topicSlug ?: "featured")
            .flatMap(mapper::map)
            .map<FeaturedResult> { featuredCard ->
                val category = featuredCard.items
                // Only sets with at least four items are shown, trimmed to five.
                if (category.size >= 4) {
                    // For example, seven items give InterruptLoaded(index, set of the first five),
                    // while three items give NoInterrupt.
                    InterruptLoaded(
                        index,
                        featuredCard.copy(category.take(5))
                    )
                } else NoInterrupt
            }
            .onErrorReturn { NoInterrupt }
            .toObservable()
    }
}
