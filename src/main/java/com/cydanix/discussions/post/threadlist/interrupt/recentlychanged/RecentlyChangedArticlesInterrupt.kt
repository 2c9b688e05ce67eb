/*
 * Turns the recently-changed-articles provider into a thread-list interrupt. One provider fetch
 * for wikiId becomes a single status emission: loaded at this interrupt's index when articles
 * exist, an error status otherwise.
 */
package com.cydanix.discussions.post.threadlist.interrupt.recentlychanged

import com.cydanix.commons.interrupt.Interrupt
import com.cydanix.commons.interrupt.InterruptError
import com.cydanix.commons.interrupt.InterruptLoaded
import com.cydanix.commons.interrupt.InterruptStatus
import com.cydanix.discussions.post.threadlist.interrupt.recentlychanged.domain.RecentlyChangedArticlesProvider
import io.reactivex.Observable

class RecentlyChangedArticlesInterrupt(
    override val index: Int = JUST_UPDATED_ARTICLES_POSITION,
    private val provider: RecentlyChangedArticlesProvider,
    private val wikiId: String
) : Interrupt {

    override fun observable(): Observable<InterruptStatus> {
        return provider.provideArticles(wikiId)
            .map { response ->
                return@map when (response.items.isNotEmpty()) {
                    true -> InterruptLoaded(index, response)
                    false -> InterruptError
                }
            }
            .onErrorReturn {
                // Any provider failure, or one thrown in the mapping, becomes InterruptError, so
                // the stream never ends with an error.
                InterruptError
            }
            .toObservable()
    }

    private companion object {
        /**
         * Default index used when the caller passes none.
         */
        @Deprecated("")
        const val JUST_UPDATED_ARTICLES_POSITION = 2
    }
}
