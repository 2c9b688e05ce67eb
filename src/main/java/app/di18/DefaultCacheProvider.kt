package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import app.navigation.NavigationStrategyFactory
import routing.TransitionResolver

internal class DefaultCacheProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, NavigationStrategyFactory> {


    /**
     * Each invocation builds a new TransitionResolver; neither argument is used.
     */
    override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): NavigationStrategyFactory {
        return TransitionResolver()
    }
}
