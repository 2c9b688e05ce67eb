/*
 * Re-emits one fixed discussion list as Success whenever the repository's interests change.
 */
package app.di17

import app.di20.ServiceProvider
import interests2.Discussion
import io.reactivex.Observable
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.rx3.asFlow

internal class StaticDiscussionStateSource(
    private val serviceProvider: ServiceProvider,
    private val discussions: List<Discussion>,
) : DiscussionStateSource {
    /**
     * skip(1) drops the first interests value, so nothing is emitted until a later, different
     * value arrives.
     */
    override fun observeState(): Observable<DiscussionState> =
        serviceProvider.interestsRepository
            .observeInterests()
            .asFlow()
            .asObservable()
            .skip(1)
            .distinctUntilChanged()
            .map {
                DiscussionState.Success(discussions)
            }
}
