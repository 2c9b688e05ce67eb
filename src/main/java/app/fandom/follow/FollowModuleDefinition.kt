/*
 * Registers the follow feature's Koin definitions. The chosen-fandom holder is an app-wide single
 * and the FAB view model is global, while everything else is tied to the HomeFandomFragment scope
 * and lives only as long as that scope.
 */
package app.fandom.follow

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal object ModuleDefinition {

    fun Module.defineModule() {
        single(definition = ChosenFandomHolderFactory)

        viewModel(definition = FollowViewModelFactory)

        // The scoped use cases, flow and mapper here are what the two view models below resolve
        // through s.get().
        scope<HomeFandomFragment> {
            scoped(definition = ScopedBinderFactory)
            scoped(definition = ScopedInterestsRepositoryFactory)
            scoped(definition = ScopedInterestRepositoryFactory)
            scoped(definition = ScopedFollowedFandomMapperFactory)
            scoped(definition = ScopedControllerFactory)
            scoped(definition = ScopedSelectionFactory)
            scoped(definition = ScopedSetCurrentFollowedFandomFactory)
            scoped(definition = ScopedDefaultFactory)
            viewModel(definition = FollowViewModelProvider)
            viewModel(definition = FandomScreenViewModelFactory)
        }
    }
}
