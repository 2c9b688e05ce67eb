package app.interest

import app.interrupt.FeaturedResult
import app.interrupt.InterruptLoaded
import app.interrupt.InterruptSource
import app.interrupt.NoInterrupt
import articles.ArticlesSource
import io.reactivex.Observable

/**
 * Puts the wiki's recently changed articles into a thread list at index; an empty list or a
 * failure gives NoInterrupt.
 */
class InterestInterruptSource(
    private val index: Int = 2,
    private val interestRepository: ArticlesSource,
    private val siteId: String
) : InterruptSource {

    override fun observe(): Observable<FeaturedResult> {
        return interestRepository.getRecentlyChangedArticles(siteId)
            .map<FeaturedResult> { articles ->
                if (articles.items.isNotEmpty()) InterruptLoaded(index, articles) else NoInterrupt
            }
            .onErrorReturn { NoInterrupt }
            .toObservable()
    }
}
