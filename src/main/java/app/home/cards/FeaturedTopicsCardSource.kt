/*
 * Produces a featured-topics card at a fixed index from the featured repository, or NoInterrupt
 * when the current topic is "featured" or loading fails.
 */
package app.home.cards

import app.featured2.FeaturedListMapper
import app.featured2.FeaturedListRepository
import app.interrupt.FeaturedResult
import app.interrupt.InterruptLoaded
import app.interrupt.InterruptSource
import app.interrupt.NoInterrupt
import io.reactivex.Observable

class FeaturedTopicsCardSource(
        val index: Int,
        private val featuredProvider: FeaturedListRepository,
        private val featuredMapper: FeaturedListMapper,
        private val currentTopicSlug: String?) : InterruptSource {

    override fun observe(): Observable<FeaturedResult> {
        // On the "featured" topic itself the card is skipped, with a single NoInterrupt emitted
        // immediately.
        if (currentTopicSlug == "featured") {
            return Observable.just(NoInterrupt)
        }
        // Errors from fetching or mapping become NoInterrupt, so subscribers never receive a
        // failure from this source.
        return featuredProvider.getFeatured()
                .flatMap(featuredMapper::toFeaturedList)
                .map({ featuredCard -> InterruptLoaded(index, featuredCard) as FeaturedResult })
                .onErrorReturn({ NoInterrupt })
                .toObservable()
    }
}
