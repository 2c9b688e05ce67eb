/*
 * Converts raw featured maps into a FeaturedSet stamped with the current time, and rejects an
 * empty conversion.
 */
package app.featured

import app.device.DateUtils2
import featured.FeaturedSet
import app.featured3.FeaturedMapper
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Single

class FeaturedListMapper
constructor(
    private val featuredDTOConverter: FeaturedMapper,
    private val schedulerProvider: SchedulerProvider,
    private val timeProvider: DateUtils2
) {

    fun map(featured: List<Map<String, Any>>): Single<FeaturedSet> {
        // The conversion runs lazily for each subscription on the io scheduler, and the result is
        // delivered on main.
        return Single.fromCallable {
            featuredDTOConverter.mapFeatured(featured)
        }
            .map {
                // Throwing here fails the Single, which FeaturedCardsSource turns into
                // NoInterrupt.
                if (it.isEmpty()) {
                    throw IllegalStateException("Featured list must not be empty")
                }
                // The timestamp is read when mapping runs, not when map() is called.
                FeaturedSet(it, timeProvider.nowMillis)
            }
            .observeOn(schedulerProvider.main())
            .subscribeOn(schedulerProvider.io())
    }

}
