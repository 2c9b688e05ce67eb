package app.di17

import app.di20.ServiceProvider
import interests2.Discussion
import zs.m_2

internal class StaticDiscussionStateSource(
    private val userSessionManager: ServiceProvider,
    private val discussions: List<Discussion>,
) : DiscussionStateSource {
    /**
     * The interest values are ignored; every emission maps to the same fixed discussion list.
     */
    override fun observeState(): m_2<DiscussionState> =
        userSessionManager.authManager
            .observeInterests()
            .z0(1)
            .C()
            .k0 {
                DiscussionState.Success(discussions)
            }
}
