/*
 * Dagger subcomponent that builds the carousel screen's presenter and adapter and injects them
 * into InterestCarouselFragment. The module keeps the InterestController passed in when it is
 * created and hands it to the presenter. The adapter's item manager is wired to that same
 * presenter, both for its scroll stream and as a direct argument.
 */
package com.midelin.app.management.di

import com.midelin.app.management.adapter.FeaturedInterestItemManager
import com.midelin.app.management.domain.VerticalToInterestsMerger
import com.midelin.app.management.view.InterestCarouselFragment
import com.midelin.app.management.view.InterestCarouselPresenter
import com.midelin.app.management.view.InterestController
import com.midelin.app.shared.CommunityAppHelper
import com.midelin.app.vignette.Vignette
import com.cydanix.commons.recycler.adapter.Adapter
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@InterestCarouselFragmentScope
@Subcomponent(modules = arrayOf(InterestCarouselFragmentComponent.InterestCarouselFragmentModule::class))
interface InterestCarouselFragmentComponent {

    @Module
    class InterestCarouselFragmentModule(private val interestController: InterestController) {

        /**
         * Scoped, so each request within one subcomponent instance, including the adapter provider
         * below, receives the same presenter.
         */
        @InterestCarouselFragmentScope
        @Provides
        fun provideInterestCarouselPresenter(merger: VerticalToInterestsMerger, communityAppHelper: CommunityAppHelper):
                InterestCarouselPresenter {

            return InterestCarouselPresenter(interestController, merger, communityAppHelper)
        }

        @InterestCarouselFragmentScope
        @Provides
        fun provideInterestCarouselAdapter(vignette: Vignette,
                                           presenter: InterestCarouselPresenter): Adapter {
            // scrollObservable() is called once, when the adapter is built, and the manager keeps
            // that one stream.
            return Adapter(listOf(
                    FeaturedInterestItemManager(presenter.scrollObservable(), presenter, vignette)
            ))
        }
    }

    fun inject(fragment: InterestCarouselFragment)
}
