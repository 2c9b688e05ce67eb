/*
 * Dagger subcomponent for the single-vertical interests screen, which injects the activity. Its
 * module is built with the vertical and the onboarding flag, so the caller supplies the module
 * instance when it creates the subcomponent. The module builds one scoped presenter. The adapter
 * gets that same presenter as the handler for interest items, so item taps and selection checks
 * reach the presenter that loads the list.
 */
package com.midelin.app.management.vertical.di

import com.midelin.app.interests.data.Vertical
import com.midelin.app.management.ComponentSeeAll
import com.midelin.app.management.adapter.InterestItemManager
import com.midelin.app.management.domain.LoadLocalInterestsUseCase
import com.midelin.app.management.domain.SelectionStateRepository
import com.midelin.app.management.vertical.InterestVerticalActivity
import com.midelin.app.vignette.Vignette
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.recycler.adapter.Adapter
import com.cydanix.commons.recycler.adapter.GenericItemManager
import com.cydanix.commons.utils.DurationProvider
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@Subcomponent(modules = [InterestVerticalActivityComponent.InterestVerticalActivityModule::class])
@InterestVerticalActivityScope
interface InterestVerticalActivityComponent {

    fun inject(activity: InterestVerticalActivity)

    /**
     * The constructor takes values known only at runtime, so Dagger cannot create this module
     * itself.
     */
    @Module
    class InterestVerticalActivityModule(
        private val vertical: Vertical,
        private val isFromOnboarding: Boolean
    ) {

        // The scope makes the activity and the adapter's InterestItemManager share one presenter
        // instance for each component.
        @InterestVerticalActivityScope
        @Provides
        fun providePresenter(
            selectionStateRepository: SelectionStateRepository,
            useCase: LoadLocalInterestsUseCase,
            schedulerProvider: SchedulerProvider
        ): InterestVerticalPresenter {
            return InterestVerticalPresenter(vertical, isFromOnboarding, selectionStateRepository, useCase, schedulerProvider)
        }

        // Interest items are tagged with a ComponentSeeAll built from the vertical's slug. Other
        // item types go to GenericItemManager.
        @InterestVerticalActivityScope
        @Provides
        fun provideAdapter(
            vignette: Vignette,
            presenter: InterestVerticalPresenter,
            durationProvider: DurationProvider
        ) = Adapter(
            listOf(
                InterestItemManager(presenter, vignette, ComponentSeeAll(vertical.slug)),
                GenericItemManager(durationProvider)
            )
        )
    }
}
