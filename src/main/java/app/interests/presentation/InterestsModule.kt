package app.interests.presentation

import org.koin.dsl.module

val interestsModule = module {
    // Each injection builds a new presenter; the selection-limit flag comes from injection
    // parameters.
    factory { params ->
        InterestSelectionPresenter(
            interestSelectionStateRepository = get(),
            serviceProvider = get(),
            schedulerProvider = get(),
            loadLocalInterestsUseCase = get(),
            loadVerticalsUseCase = get(),
            loadFollowingIdsUseCase = get(),
            shouldLimitNumberOfSelections = params.get()
        )
    }
}
