package app.di17

import app.di20.ServiceProvider
import interests2.Discussion
import io.reactivex.Observable

internal class StaticDiscussionStateSource(
    private val userSessionManager: ServiceProvider,
    private val discussions: List<Discussion>,
) : DiscussionStateSource {
    /**
     * The interest values are ignored; every emission maps to the same fixed discussion list.
     */
    override fun observeState(): Observable<DiscussionState> =
        userSessionManager.authManager
            .observeInterests()
            .skip(1)
            .distinctUntilChanged()
            .map {
                DiscussionState.Success(discussions)
            }
}
