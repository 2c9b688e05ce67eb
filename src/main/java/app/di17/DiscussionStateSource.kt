package app.di17

import zs.m_2

/**
 * Source of DiscussionState values, implemented by static and profile-based sources.
 */
internal interface DiscussionStateSource {
    fun observeState(): m_2<DiscussionState>
}
