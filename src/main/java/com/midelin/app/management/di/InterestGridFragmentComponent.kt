/*
 * Dagger subcomponent for the interest grid screen. Its module builds a presenter from the
 * SearchableInterestController given at module creation, a scheduler provider and the
 * local-interests use case. It then builds an adapter whose interest manager uses that presenter.
 * Both bindings are scoped, so the fragment injected through inject gets the same presenter the
 * adapter holds.
 */
package com.midelin.app.management.di

import com.midelin.app.management.ComponentSearch
import com.midelin.app.management.adapter.InterestItemManager
import com.midelin.app.management.domain.LoadLocalInterestsUseCase
import com.midelin.app.management.view.InterestGridFragment
import com.midelin.app.management.view.InterestGridPresenter
import com.midelin.app.management.view.SearchableInterestController
import com.midelin.app.vignette.Vignette
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.recycler.adapter.Adapter
import com.cydanix.commons.recycler.adapter.GenericItemManager
import com.cydanix.commons.utils.DurationProvider
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@InterestGridFragmentScope
@Subcomponent(modules = arrayOf(InterestGridFragmentComponent.InterestGridFragmentModule::class))
interface InterestGridFragmentComponent {

    @Module
    class InterestGridFragmentModule(private val interestController: SearchableInterestController) {

        @InterestGridFragmentScope
        @Provides
        fun provideInterestGridPresenter(
                schedulerProvider: SchedulerProvider,
                loadLocalInterestsUseCase: LoadLocalInterestsUseCase) = InterestGridPresenter(interestController, schedulerProvider, loadLocalInterestsUseCase)

        @InterestGridFragmentScope
        @Provides
        fun provideInterestGridAdapter(vignette: Vignette,
                                       presenter: InterestGridPresenter,
                                       durationProvider: DurationProvider): Adapter = Adapter(listOf(
                InterestItemManager(presenter, vignette, ComponentSearch),
                GenericItemManager(durationProvider)
        ))
    }

    fun inject(fragment: InterestGridFragment)
}
