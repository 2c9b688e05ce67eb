/*
 * Dagger subcomponent in FeedFragmentScope that builds FeedFragment's dependencies from three
 * modules; inject fills its fields.
 */
package com.midelin.app.feed.di

import com.midelin.app.feed.FeedFragment
import com.midelin.app.tracking.di.FeedTrackingModule
import com.midelin.app.tracking.di.SendEndListModule
import dagger.Subcomponent

@FeedFragmentScope
@Subcomponent(modules = [FeedFragmentModule::class, SendEndListModule::class, FeedTrackingModule::class])
interface FeedFragmentComponent {
    fun inject(feedFragment: FeedFragment)
}
