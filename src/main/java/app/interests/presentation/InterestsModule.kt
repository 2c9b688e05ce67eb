package app.interests.presentation

import org.koin.dsl.module

val interestsModule = module {
    // Each injection builds a new presenter; the onboarding flag comes from injection
    // parameters.
    factory { params ->
        InterestSelectionPresenter(
            selectionStateRepository = get(),
            userSessionManager = get(),
            schedulerProvider = get(),
            loadLocalInterestsUseCase = get(),
            loadVerticalsUseCase = get(),
            followInterestsUseCase = get(),
            isOnBoarding = params.get()
        )
    }
}
